package com.duapps.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU Ad Platform SDK's ClickHistory (not in the repository): called members only; the clicks handled in this process. */
public class ClickHistory {
    private static ClickHistory instance;
    private final List<AdClick> clicks = new ArrayList<>();

    public static synchronized ClickHistory getInstance(Context context) {
        if (instance == null) instance = new ClickHistory();
        return instance;
    }

    public synchronized void addClick(AdClick click) {
        clicks.add(click);
    }
}
