// Stand-in for UMP's ConsentInformation (com.google.android.ump). No consent server: an info update
// succeeds on the main thread; consent is "not required" and no form is available, unless a test
// calls setConsentRequired(true): then the status is REQUIRED and a form is available until the
// form is answered (status OBTAINED).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private boolean consentRequired;
    private int consentStatus = ConsentStatus.UNKNOWN;

    /** For tests: whether the user's region asks for consent. Resets the status to UNKNOWN. */
    public static void setConsentRequired(boolean required) {
        INSTANCE.consentRequired = required;
        INSTANCE.consentStatus = ConsentStatus.UNKNOWN;
    }

    /**
     * The activity and parameters are ignored, and onFailure is never called, whereas the SDK
     * fetches the status from its server and reports errors through onFailure.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!consentRequired) consentStatus = ConsentStatus.NOT_REQUIRED;
            else if (consentStatus != ConsentStatus.OBTAINED) consentStatus = ConsentStatus.REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return consentRequired;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    void consentObtained() {
        consentStatus = ConsentStatus.OBTAINED;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
