package io.presage.common.tracking;

import android.util.Log;

/** Stand-in for the Presage (Ogury) SDK's EventTracker (logs the event; sends nothing) (not served): called members only. */
public class EventTracker {
    public static void track(AdEvent event) {
        Log.d("EventTracker", event.name);
    }
}
