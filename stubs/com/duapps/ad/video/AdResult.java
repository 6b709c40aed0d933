package com.duapps.ad.video;

/** Stand-in for the DU Ad Platform SDK's AdResult (not in the repository): called members only. */
public class AdResult {
}
