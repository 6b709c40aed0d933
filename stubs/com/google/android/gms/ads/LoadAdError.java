// Stand-in for Google Mobile Ads' LoadAdError (v20 API). The stand-in's loads do not fail, so only
// the callers' error paths name it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
