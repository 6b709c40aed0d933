// Stand-in for Google Mobile Ads' AdRequest (v20 API): a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
