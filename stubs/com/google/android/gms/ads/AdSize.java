// Stand-in for Google Mobile Ads' AdSize (v20 API): the banner size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    /** Full screen width, height by screen (-1 and -2 as in the SDK). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
