// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (v20 API).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
