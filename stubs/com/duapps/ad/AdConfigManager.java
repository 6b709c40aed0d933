package com.duapps.ad;

import android.content.Context;

import java.util.ArrayList;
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
}
