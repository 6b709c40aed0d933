// Stand-in for Google Mobile Ads' old formats.NativeAppInstallAdView (pre-v20 native API): the view that
// holds a native app-install ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
    private NativeAppInstallAd nativeAd;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    /**
     * This stub only stores the ad, whereas the SDK view also tracks its impressions and clicks.
     */
    public void setNativeAd(NativeAppInstallAd ad) {
        this.nativeAd = ad;
    }
}
