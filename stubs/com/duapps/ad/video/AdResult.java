package com.duapps.ad.video;

import android.os.Bundle;

/** Stand-in for the DU Ad Platform SDK's AdResult (not in the repository): called members only. */
public class AdResult {
    private final boolean completed;
    private final boolean clicked;
    private final Bundle reward;

    public AdResult(boolean completed, boolean clicked) {
        this(completed, clicked, null);
    }

    public AdResult(boolean completed, boolean clicked, Bundle reward) {
        this.completed = completed;
        this.clicked = clicked;
        this.reward = reward;
    }
}
