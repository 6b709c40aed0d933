// Stand-in for Google Mobile Ads' old formats.NativeContentAd (pre-v20 native API): an empty test
// ad: empty texts and no images.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public CharSequence getHeadline() {
        return "";
    }

    public CharSequence getBody() {
        return "";
    }

    public CharSequence getCallToAction() {
        return "";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }
}
