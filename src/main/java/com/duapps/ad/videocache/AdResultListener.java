/*
 * Callbacks for one ad request: the result, loading, failure and click.
 */
package com.duapps.ad.videocache;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;

public interface AdResultListener {
    void onAdResult(AdResult adResult);

    void onAdLoaded();

    void onAdError(AdError error);

    void onAdClicked();
}
