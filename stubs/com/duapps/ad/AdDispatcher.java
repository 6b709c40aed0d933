package com.duapps.ad;

import android.content.Context;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AdDispatcher (not in the repository): called members only. */
public class AdDispatcher {
    public static List<AdIdGenerator> removeExpired(Context context, List<AdIdGenerator> ads) {
        return ads;
    }
}
