package com.duapps.ad;

/** Stand-in for the DU Ad Platform SDK's AdRequestPlacement (not in the repository): called members only. */
public class AdRequestPlacement {
}
