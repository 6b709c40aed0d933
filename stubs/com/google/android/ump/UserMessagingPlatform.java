// Stand-in for Google's User Messaging Platform (UMP consent SDK, com.google.android.ump), which is
// not served. No consent server: see ConsentInformation for what an update reports. A form loads only
// while ConsentInformation says one is available.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ConsentInformation.INSTANCE.isConsentFormAvailable())
                onSuccess.onConsentFormLoadSuccess(new ConsentForm());
            else
                onFailure.onConsentFormLoadFailure(new FormError(1, "No available form can be built."));
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
