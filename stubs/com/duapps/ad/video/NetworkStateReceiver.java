package com.duapps.ad.video;

/** Stand-in for the DU video SDK's NetworkStateReceiver (not in the repository): called members only. */
public class NetworkStateReceiver {
    public static boolean networkAvailable;
}
