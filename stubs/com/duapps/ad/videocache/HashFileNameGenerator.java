package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's HashFileNameGenerator (not in the repository): called members only. */
public class HashFileNameGenerator {
}
