// Stand-in for Google Mobile Ads' old formats.NativeAdOptions (pre-v20 native API): called members only.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static final int ORIENTATION_LANDSCAPE = 2;

    public static class Builder {
        private boolean returnUrlsForImageAssets;
        private int imageOrientation;

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public Builder setImageOrientation(int orientation) {
            this.imageOrientation = orientation;
            return this;
        }

        /**
         * build() drops both settings, whereas the SDK's options carry them to the ad loader.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
