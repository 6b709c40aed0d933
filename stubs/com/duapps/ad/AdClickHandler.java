package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's AdClickHandler (not in the repository): called members only. */
public class AdClickHandler {
    private final Context context;

    public AdClickHandler(Context context) {
        this.context = context;
    }

    public void handleClick(AdClick click) {
        click.markClicked();
    }
}
