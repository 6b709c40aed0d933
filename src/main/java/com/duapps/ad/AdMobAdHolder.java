/*
 * Wraps one native ad from Google Mobile Ads, either a content ad or an app-install ad depending
 * on the constructor used; the two has-methods tell callers which field is set.
 */
package com.duapps.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdMobAdHolder {
    public final boolean hasAppInstallAd() {
        return this.appInstallAd != null;
    }

    public final boolean hasContentAd() {
        return this.contentAd != null;
    }

    public AdMobAdHolder(NativeContentAd contentAd) {
        this.contentAd = contentAd;
    }

    public AdMobAdHolder(NativeAppInstallAd appInstallAd) {
        this.appInstallAd = appInstallAd;
    }

    public NativeAppInstallAd appInstallAd;
    public NativeContentAd contentAd;
}
