package com.duapps.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AdConfigManager (not in the repository): called members only. */
public class AdConfigManager {
    private static AdConfigManager instance;

    public final List<String> sourceIds = new ArrayList<>();

    public static synchronized AdConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /** The placements the app registered; nothing registers one here. */
    private final HashSet<Integer> registeredSlots = new HashSet<>();

    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    public HashSet<Integer> getRegisteredSlots() {
        return registeredSlots;
    }

    public boolean isVideoSlot(int sid) {
        return false;
    }
}
