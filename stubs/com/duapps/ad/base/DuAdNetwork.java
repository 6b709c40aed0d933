package com.duapps.ad.base;

/** Stand-in for the DU Ad Platform SDK's DuAdNetwork (not in the repository): called members only; no channel or test device is set. */
public class DuAdNetwork {
    public static String getChannel() {
        return null;
    }

    public static String getAdmobTestDeviceId() {
        return null;
    }
}
