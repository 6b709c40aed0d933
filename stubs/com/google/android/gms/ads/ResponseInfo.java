// Stand-in for Google Mobile Ads' ResponseInfo (v20 API). The test ads come through no mediation
// adapter, so the adapter class name is null.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
