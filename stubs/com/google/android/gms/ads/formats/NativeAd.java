// Stand-in for Google Mobile Ads' old formats.NativeAd (pre-v20 native API): the base of the
// app-install and content ads, and their image type.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
