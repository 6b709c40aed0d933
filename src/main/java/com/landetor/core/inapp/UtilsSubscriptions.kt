/*
 * Keeps subscription flags and timestamps in SharedPreferences and derives remaining days and a
 * renewal date from a stored purchase time. Instance methods read and write through the injected
 * SharedPrefsManager, and each of the four set...Shown methods has an is...Shown reader on the
 * same key. The companion holds the preference keys, a process-wide LiveData for grace-period
 * notifications, and read/write helpers for the recovered-or-renewed id; those helpers open the
 * package-named preferences file directly. returnLeftDays and getSubscriptionRenewingDate read the
 * purchase time as a string under CURRENT_PURCHASE_TIME_PREFS_KEY.
 */
package com.landetor.core.inapp

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.landetor.core.sharedprefs.SharedPrefsManager
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UtilsSubscriptions @Inject constructor(val sharedPrefsManager: SharedPrefsManager) {
    /**
     * Maps each state to the numeric code carried in messages. The declaration order differs from
     * the code order, so compare by value, not by ordinal.
     */
    enum class SubscriptionState(val value: Int) {
        SUBSCRIPTION_CANCELED(3),
        SUBSCRIPTION_RECOVERED(1),
        SUBSCRIPTION_ON_HOLD(5),
        SUBSCRIPTION_IN_GRACE_PERIOD(6),
        SUBSCRIPTION_REFUND(12),
        SUBSCRIPTION_EXPIRED(13),
        SUBSCRIPTION_RENEWED(2);

        companion object {
            /**
             * Looks up a state by its code with first, which throws NoSuchElementException when no
             * constant has that value, for example valueOf(4).
             */
            fun valueOf(value: Int): SubscriptionState =
                values().first { it.value == value }
        }
    }

    private val TIME_WHEN_USER_LEAVE_THE_APP = "TIME_WHEN_USER_LEAVE_THE_APP"
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which fits in an Int.
     */
    private val min_time_for_show_subscription_recovered_dialog = 1000 * 60 * 60 * 24
    private val SUBSCRIPTION_RECOVERED_SHOWN = "SUBSCRIPTION_RECOVERED_SHOWN"
    private val SUBSCRIPTION_CANCEL_SHOWN = "SUBSCRIPTION_CANCEL_SHOWN"
    private val SUBSCRIPTION_GRACE_PERIOD_DIALOG_SHOWN = "SUBSCRIPTION_GRACE_PERIOD_DIALOG_SHOWN"
    private val SUBSCRIPTION_ON_HOLD_DIALOG_SHOWN = "SUBSCRIPTION_ON_HOLD_DIALOG_SHOWN"

    fun setTimeWhenUserLeaveTheApp() {
        val time = System.currentTimeMillis()
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putLong(TIME_WHEN_USER_LEAVE_THE_APP, time)
            .apply()
    }

    fun isTimeForShowingSubscriptionRecoveredDialog(): Boolean {
        val timeWhenUserLeaveTheApp =
            sharedPrefsManager.getSharedPreferences()
                .getLong(TIME_WHEN_USER_LEAVE_THE_APP, 0)
        val currentTime = System.currentTimeMillis()
        // True only within one day of the stored leave time. If no time was ever stored, the
        // default 0 makes the difference the whole current epoch time, so the result is false.
        return currentTime - timeWhenUserLeaveTheApp < min_time_for_show_subscription_recovered_dialog
    }

    fun setSubscriptionRecoveredDialogShown() {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putBoolean(SUBSCRIPTION_RECOVERED_SHOWN, true)
            .apply()
    }

    fun isSubscriptionRecoveresShown(): Boolean {
        return sharedPrefsManager.getSharedPreferences()
            .getBoolean(SUBSCRIPTION_RECOVERED_SHOWN, false)
    }

    fun setSubscriptionCancelDialogShown() {
        sharedPrefsManager.getSharedPreferences().edit()
            .putBoolean(SUBSCRIPTION_CANCEL_SHOWN, true)
            .apply()
    }

    fun isSubscriptionCancelShown(): Boolean {
        return sharedPrefsManager.getSharedPreferences()
            .getBoolean(SUBSCRIPTION_CANCEL_SHOWN, false)
    }

    fun setSubscriptionGracePeriodDialogShown() {
        sharedPrefsManager.getSharedPreferences().edit()
            .putBoolean(SUBSCRIPTION_GRACE_PERIOD_DIALOG_SHOWN, true)
            .apply()
    }

    fun isSubscriptionGracePeriodShown(): Boolean {
        return sharedPrefsManager.getSharedPreferences()
            .getBoolean(SUBSCRIPTION_GRACE_PERIOD_DIALOG_SHOWN, false)
    }

    fun setSubscriptionOnHoldDialogShown() {
        sharedPrefsManager.getSharedPreferences().edit()
            .putBoolean(SUBSCRIPTION_ON_HOLD_DIALOG_SHOWN, true)
            .apply()
    }

    fun isSubscriptionOnHoldShown(): Boolean {
        return sharedPrefsManager.getSharedPreferences()
            .getBoolean(SUBSCRIPTION_ON_HOLD_DIALOG_SHOWN, false)
    }

    fun returnLeftDays(subId: String): Int {
        var days = 0
        // The purchase time is a string of epoch milliseconds. A missing entry falls back to "0",
        // and a non-numeric value makes toLong throw NumberFormatException.
        val purchaseTime: Long = sharedPrefsManager.getSharedPreferences().getString(
            CURRENT_PURCHASE_TIME_PREFS_KEY,
            "0"
        )!!.toLong()
        val purchaseTimeInSeconds: Long = purchaseTime / 1000
        val currentTime = System.currentTimeMillis()
        val currentTimeInSeconds = currentTime / 1000
        // Month and year are fixed second counts: 30 days is 2,592,000 seconds and 364 days is
        // 31,449,600 seconds.
        val MONTH = 60 * 60 * 24 * 30
        val YEAR = 60 * 60 * 24 * 364
        when {
            subId == "" -> {
                // Elapsed seconds modulo the period give the position within the current cycle,
                // and the rest of that cycle divided by 86,400 gives whole days left. For example,
                // 10 days after purchase: 2,592,000 − 864,000 = 1,728,000 seconds, which is 20
                // days. Truncation turns 19.5 remaining days into 19.
                days = ((MONTH - (currentTimeInSeconds - purchaseTimeInSeconds) % MONTH).toInt() / (60 * 60 * 24))
            }
            subId == "" -> {
                days = ((YEAR - (currentTimeInSeconds - purchaseTimeInSeconds) % YEAR).toInt() / (60 * 60 * 24))
            }
        }
        // Stays 0 when no branch matches.
        return days
    }

    fun getSubscriptionRenewingDate(subId: String): String? {
        val purchaseTime: Long
        var date: String? = null
        // The Long literals keep YEAR * 1000 = 31,449,600,000 from overflowing Int arithmetic.
        val MONTH = 60 * 60 * 24 * 30L
        val YEAR = 60 * 60 * 24 * 364L
        purchaseTime = sharedPrefsManager.getSharedPreferences().getString(
            CURRENT_PURCHASE_TIME_PREFS_KEY, "0"
        )!!.toLong()
        when {
            subId == "" -> {
                // One period is added to the purchase instant only, so the result is the first
                // renewal after purchase, not the next one from today.
                date =  getDate(purchaseTime + MONTH * 1000)
            }
            subId == "" -> {
                date = getDate(purchaseTime + YEAR * 1000)
            }
        }
        // Null when no branch matches.
        return date
    }

    private fun getDate(milliSeconds: Long): String {
        // Formats as day/month/year with a 12-hour clock and an AM/PM marker. SimpleDateFormat and
        // Calendar use the device's default locale and time zone.
        val DATE_FORMAT = "dd/MM/yyyy 'at' hh:mm:ss a"
        val formatter = SimpleDateFormat(DATE_FORMAT)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    companion object {
        const val CURRENT_SUBS_STATE_PREFS_KEY = "CURRENT_SUBS_STATE_PREFS_KEY"
        const val CURRENT_EVENT_TIME_MILLIS_PREFS_KEY = "CURRENT_EVENT_TIME_MILLIS_PREFS_KEY"
        const val CURRENT_SUBS_ID_PREFS_KEY = "CURRENT_SUBS_ID_PREFS_KEY"
        const val CURRENT_PURCHASE_TIME_PREFS_KEY = "PURCHASE_TIME_PREFS_KEY"
        /**
         * A process-wide LiveData shared by every instance; FirebaseCloudMessagingService posts
         * true to it when a grace-period state arrives.
         */
        val scheduleGracePeriodNotification = MutableLiveData<Boolean>()
        private const val SUBSCRIPTION_RECOVERED_OR_RENEWED = "SUBSCRIPTION_RECOVERED_OR_RENEWED"

        /**
         * Stores the id under one key in the package-named file; a null id removes the entry.
         */
        fun SetSubscriptionRecoveredOrRenewedSKU(sku_id: String?, context: Context) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                )
            sharedPreferences.edit()
                .putString(SUBSCRIPTION_RECOVERED_OR_RENEWED, sku_id).apply()
        }

        fun recoveredOrRenewedSKU(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                )
            // Returns an empty string rather than null when nothing has been stored.
            return sharedPreferences.getString(SUBSCRIPTION_RECOVERED_OR_RENEWED, "")
        }
    }
}
