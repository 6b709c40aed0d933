/*
 * Receives Firebase Cloud Messaging data messages about subscription changes, stores their fields
 * and reacts to the new state. onMessageReceived passes a non-empty data map to
 * handleDataFromPubSub. That method first writes four fields into the package-named
 * SharedPreferences file, then branches on the state string. A canceled state may log analytics
 * events, a grace period posts to the shared LiveData in UtilsSubscriptions, and a recovered or
 * renewed state records the subscription id through UtilsSubscriptions. onNewToken forwards a
 * refreshed token to sendRegistrationToServer.
 */
package com.landetor.core.firebase.messaging

import android.content.SharedPreferences
import android.os.Bundle
import com.landetor.core.inapp.UtilsSubscriptions.Companion.CURRENT_EVENT_TIME_MILLIS_PREFS_KEY
import com.landetor.core.inapp.UtilsSubscriptions.Companion.CURRENT_PURCHASE_TIME_PREFS_KEY
import com.landetor.core.inapp.UtilsSubscriptions.Companion.CURRENT_SUBS_ID_PREFS_KEY
import com.landetor.core.inapp.UtilsSubscriptions.Companion.CURRENT_SUBS_STATE_PREFS_KEY
import com.landetor.core.inapp.UtilsSubscriptions.Companion.SetSubscriptionRecoveredOrRenewedSKU
import com.landetor.core.inapp.UtilsSubscriptions.Companion.scheduleGracePeriodNotification
import com.landetor.core.inapp.UtilsSubscriptions.SubscriptionState
import com.landetor.core.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    companion object {
        const val LOG_TAG = "messaging_service"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val messageData = remoteMessage.data
        // Notification-only messages carry an empty data map and are ignored here.
        if (messageData.isNotEmpty()) {
            handleDataFromPubSub(remoteMessage.data)
        }
    }

    private fun handleDataFromPubSub(data: Map<String, String>) {
        val subsState: String? = data["subs_state"]
        val eventTimeMillis: String? = data["eventTimeMillis"]
        val subsId: String? = data["subsId"]
        val purchaseTime: String? = data["purchase_time"]

        // This is the same file name and mode that SetSubscriptionRecoveredOrRenewedSKU opens, so
        // values written here and there share one preferences file.
        val sharedPreferences: SharedPreferences =
            getSharedPreferences(packageName, MODE_PRIVATE)
        with(sharedPreferences) {
            // A key absent from the message gives null, and putString with null removes the stored
            // entry, so a field from an earlier message does not survive. Each line applies its
            // own asynchronous edit.
            edit().putString(CURRENT_SUBS_STATE_PREFS_KEY, subsState).apply()
            edit().putString(CURRENT_EVENT_TIME_MILLIS_PREFS_KEY, eventTimeMillis).apply()
            edit().putString(CURRENT_SUBS_ID_PREFS_KEY, subsId).apply()
            edit().putString(CURRENT_PURCHASE_TIME_PREFS_KEY, purchaseTime).apply()
        }

        when {
            // The payload carries the state as a decimal string, so each enum's Int value is
            // turned into text for the comparison; for example SUBSCRIPTION_CANCELED matches "3".
            // States with no branch here, such as on hold, refund or expired, are only stored.
            subsState == SubscriptionState.SUBSCRIPTION_CANCELED.value.toString() -> {
                if (subsId == "") {
                    logEventMonthlyToFirebase()
                } else if (subsId == "") {
                    logEventYearlyToFirebase()
                }
            }
            subsState == SubscriptionState.SUBSCRIPTION_IN_GRACE_PERIOD.value.toString() -> {
                // postValue is used because this callback is not guaranteed to run on the main
                // thread; observers still receive true on the main thread.
                scheduleGracePeriodNotification.postValue(true)
            }
            subsState == SubscriptionState.SUBSCRIPTION_RECOVERED.value.toString() -> {
                SetSubscriptionRecoveredOrRenewedSKU(subsId, this)
            }
            subsState == SubscriptionState.SUBSCRIPTION_RENEWED.value.toString() -> {
                SetSubscriptionRecoveredOrRenewedSKU(subsId, this)
            }
        }
    }

    private fun logEventMonthlyToFirebase() {
        val timeInSeconds = Utils.getTotalTimeSpentInAppInSeconds()
        // Integer division truncates, so 125 seconds gives 2 minutes.
        val timeSpendInAppInMinutes = (timeInSeconds / 60)
        val daysForMonthlySUb = Utils.getTimeInDaysFromSubsPurchasedToSubsCancel(this)
        logEventToFirebaseWithParameter(
            "min_from_monthly_sub_to_cancel",
            timeSpendInAppInMinutes
        )
        logEventToFirebaseWithParameter("days_from_monthly_sub_to_cancel", daysForMonthlySUb)
    }

    private fun logEventYearlyToFirebase() {
        val timeInSeconds = Utils.getTotalTimeSpentInAppInSeconds()
        val timeSpendInAppInMinutes = (timeInSeconds / 60)
        val daysForMonthlySUb = Utils.getTimeInDaysFromSubsPurchasedToSubsCancel(this)
        logEventToFirebaseWithParameter(
            "min_from_yearly_sub_to_cancel",
            timeSpendInAppInMinutes
        )
        logEventToFirebaseWithParameter("days_from_yearly_sub_to_cancel", daysForMonthlySUb)
    }

    /**
     * Sends one analytics event whose only parameter is a Long under the key "value". Any
     * exception from getting the instance or logging is caught and dropped, so callers never see a
     * failure.
     */
    fun logEventToFirebaseWithParameter(eventName: String, value: Long) {
        try {
            val params = Bundle().apply {
                putLong("value", value)
            }
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent(eventName, params)

        } catch (exception: Exception) {

        }
    }

    private fun sendRegistrationToServer(token: String) {
    }
}
