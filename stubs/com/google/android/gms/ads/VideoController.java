// Stand-in for Google Mobile Ads' VideoController (v20 API): the test ads hold no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
