// Stand-in for Google Mobile Ads' OnPaidEventListener (v20 API).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
