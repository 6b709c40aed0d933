package io.presage.common.tracking;

import io.presage.common.network.models.Ad;

/** Stand-in for the Presage (Ogury) SDK's AdEvent (not served): called members only. */
public class AdEvent {
    public final String name;
    public final Ad ad;

    public AdEvent(String name, Ad ad) {
        this.name = name;
        this.ad = ad;
    }
}
