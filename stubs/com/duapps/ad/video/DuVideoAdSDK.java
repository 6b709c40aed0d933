package com.duapps.ad.video;

/** Stand-in for the DU video SDK's DuVideoAdSDK (not in the repository): called members only. */
public class DuVideoAdSDK {
    public static boolean debug;
    public static boolean adNetworkAvailable;

    public interface Callback {
        void onClick(int slotId, String channel);
    }

    public static String getAdmobTestDeviceId() {
        return null;
    }
}
