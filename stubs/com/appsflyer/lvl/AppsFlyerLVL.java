/*
 * Stand-in for AppsFlyer's optional licence-verification module (com.appsflyer:lvl, not served).
 * The AppsFlyer SDK references it; the licence service cannot be reached here, so every check is
 * refused through onLvlFailure.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence service not available"));
    }
}
