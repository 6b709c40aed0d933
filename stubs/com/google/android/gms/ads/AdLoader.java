// Stand-in for Google Mobile Ads' AdLoader (native ads, v20 API). No ad network: a load hands an
// empty test native ad to the OnNativeAdLoadedListener on the main thread (old API: an empty test
// app-install ad, else content ad, to its listener).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdLoadedListener;
    private NativeContentAd.OnContentAdLoadedListener contentAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener, AdListener adListener) {
        this.nativeAdLoadedListener = nativeAdLoadedListener;
        this.adListener = adListener;
    }

    /**
     * Unlike Google Mobile Ads, no request is made and the AdListener never hears of a failure:
     * each load posts one empty ad to the first listener set, native before app-install before
     * content.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdLoadedListener != null)
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adListener));
            else if (appInstallAdLoadedListener != null)
                appInstallAdLoadedListener.onAppInstallAdLoaded(new NativeAppInstallAd());
            else if (contentAdLoadedListener != null)
                contentAdLoadedListener.onContentAdLoaded(new NativeContentAd());
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdLoadedListener;
        private NativeContentAd.OnContentAdLoadedListener contentAdLoadedListener;

        /**
         * Both arguments are ignored; Google Mobile Ads sends the ad unit id with each request.
         */
        public Builder(Context context, String adUnitId) {
        }

        // old native API
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallAdLoadedListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            AdLoader loader = new AdLoader(nativeAdLoadedListener, adListener);
            loader.appInstallAdLoadedListener = appInstallAdLoadedListener;
            loader.contentAdLoadedListener = contentAdLoadedListener;
            return loader;
        }
    }
}
