package com.duapps.ad.entity.video;

/** Stand-in for the DU Ad Platform SDK's DuVideoController (not in the repository): called members only. */
public class DuVideoController {
    private final int keyMillis;

    public DuVideoController(int keyMillis) {
        this.keyMillis = keyMillis;
    }

    public int getKeyMillis() {
        return keyMillis;
    }
}
