// Stand-in for Google Mobile Ads' AdRequest (v20 API): a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    // old API: error code of onAdFailedToLoad(int)
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        // old API: test devices get test ads; every ad here is one
        public Builder addTestDevice(String deviceId) {
            // The id is ignored; Google Mobile Ads records it in the built request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
