// Stand-in for Google Mobile Ads' InitializationStatus (v20 API); the app reads none of it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
