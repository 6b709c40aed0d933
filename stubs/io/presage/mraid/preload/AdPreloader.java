package io.presage.mraid.preload;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Presage (Ogury) SDK's AdPreloader (not served): called members only. */
public class AdPreloader {
    private static final List<PreloadedAd> PRELOADED = new ArrayList<>();

    public static synchronized void register(PreloadedAd ad) {
        PRELOADED.add(ad);
    }
}
