package com.duapps.ad;

import android.widget.ImageView;

/** Stand-in for the DU Ad Platform SDK's ImageLoader (not in the repository): called members only. Loads nothing. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
    }
}
