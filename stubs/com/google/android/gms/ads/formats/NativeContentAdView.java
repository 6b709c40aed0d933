// Stand-in for Google Mobile Ads' old formats.NativeContentAdView (pre-v20 native API): the view that
// holds a native content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private NativeContentAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    /**
     * This stub only stores the ad, whereas the SDK view also tracks its impressions and clicks.
     */
    public void setNativeAd(NativeContentAd ad) {
        this.nativeAd = ad;
    }
}
