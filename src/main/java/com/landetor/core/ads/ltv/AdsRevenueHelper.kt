/*
 * Converts revenue reported in micro units into dollars and reports it to analytics. It keeps a
 * persisted lifetime total plus two in-memory per-session sums. setTotalRevenueForUser adds to
 * both the stored total and revenuePerSession, then fires a one-time event for each lifetime
 * threshold reached. setAdsRevenue adds to adsRevenue and logs a precision event. The instance
 * observes the process lifecycle, and on each ON_PAUSE it sends both session sums to Firebase,
 * also sends ad revenue to AppsFlyer, and resets the sums to zero, so session sums cover only the
 * time since the last pause.
 */
package com.landetor.core.ads.ltv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.ParameterObject
import com.landetor.core.sharedprefs.SharedPrefsManager
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AdsRevenueHelper @Inject constructor(
    val sharedPrefsManager: SharedPrefsManager,
    private val appEventsHelper: AppEventsHelper
) : LifecycleObserver {

    /**
     * Session sums live only in memory and are not written to preferences. adsRevenue is public,
     * so it can be read or changed from outside.
     */
    private var revenuePerSession = 0f
    var adsRevenue = 0f


    /**
     * ProcessLifecycleOwner requires observers to be added on the main thread, so this singleton
     * must be created there.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@AdsRevenueHelper)
        Timber.tag(AdsRevenueHelper::class.java.name)
    }

    /**
     * Example: with a stored total of 0.04, a newRevenue of 25000 converts to 25000 / 1000000 =
     * 0.025. The method writes 0.065 back, logs ltv_0005, and does not reach ltv_0010. The session
     * sum grows by the same converted amount.
     */
    fun setTotalRevenueForUser(newRevenue: Double) {
        Timber.v("revenue before editing -> $newRevenue")
        val currentRevenue = getTotalRevenueForUser()
        val convertedRevenue = convertMicroTotalRevenueToRealRevenue(newRevenue)
        setRevenuePerSession(convertedRevenue.toFloat())

        Timber.v("revenue currentRevenue-> $currentRevenue")
        Timber.v("revenue convertedRevenue-> $convertedRevenue")

        val totalRevenueForUser = currentRevenue + convertedRevenue.toFloat()
        sharedPrefsManager.sharedPreferences.edit()
            .putFloat(TOTAL_REVENUE_FOR_USER_PREFS_KEY, totalRevenueForUser).apply()
        tryToSendPaidEventOnFirebase(totalRevenueForUser)
    }

    fun setAdsRevenue(newRevenue: Double, precisionType: Int) {
        val convertedRevenue = convertMicroTotalRevenueToRealRevenue(newRevenue)
        setAdsRevenuePerSession(convertedRevenue.toFloat())
        logPrecisionAdRevenue(value = convertedRevenue, precisionType = precisionType)
    }

    private fun tryToSendPaidEventOnFirebase(currentRevenue: Float) {
        setFirebaseUserTotalRevenueProperty(currentRevenue)
        Timber.v("tryToSendPaidEventOnFirebase-> $currentRevenue")

        var index = 0
        // Walks the thresholds from the smallest and stops at the first one not yet reached, which
        // works only while ltvEvents stays in ascending order. On every update, each threshold
        // already passed is logged again, with oneTimeLogEvent = true.
        while (index < ltvEvents.size && currentRevenue >= ltvEvents[index].value) {
            ltvEvents[index].logEventIfNeeded()
            index++
        }
    }

    private fun setFirebaseUserTotalRevenueProperty(currentRevenue: Float) {
        appEventsHelper.setFirebaseUserProperty(
            AppEventsHelper.UserPropertyType.TotalRevenue,
            currentRevenue.toString()
        )
    }

    /**
     * One lifetime threshold: name is the Firebase event logged once the stored total reaches
     * value.
     */
    data class LtvEvent(
        val name: String,
        val value: Float, //1 == 1$
        val appEventsHelper: AppEventsHelper
    ) {
        fun logEventIfNeeded() {
            Timber.v("logEventIfNeeded-> $name")
            appEventsHelper.logEvent(
                analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.Firebase),
                oneTimeLogEvent = true,
                eventName = name,
            )
        }
    }

    private fun getTotalRevenueForUser(): Float {
        return sharedPrefsManager.sharedPreferences.getFloat(TOTAL_REVENUE_FOR_USER_PREFS_KEY, 0f)
    }

    /**
     * Both events carry the session sum, not the stored lifetime total printed above, and they are
     * sent even when that sum is zero.
     */
    private fun logTotalRevenuePerUser() {
        Timber.v("logTotalRevenuePerUser-> ${getTotalRevenueForUser().toDouble()}")

        appEventsHelper.logEvent(
            analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.Firebase),
            oneTimeLogEvent = false,
            eventName = "ltv_total",
            ParameterObject(parameterKey = "value", parameterValue = getRevenuePerSession().toDouble()),
            ParameterObject(parameterKey = "currency", parameterValue = "USD"),
        )

        appEventsHelper.logEvent(
            analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.Firebase),
            oneTimeLogEvent = false,
            eventName = "ltv_total_full",
            ParameterObject(parameterKey = "value", parameterValue = getRevenuePerSession().toDouble()),
            ParameterObject(parameterKey = "currency", parameterValue = "USD"),
        )

        // The reset runs only after both events are built, so both read the same session value.
        resetRevenuePerSession()
    }

    private fun logAdsRevenuePerUser() {
        appEventsHelper.logEvent(
            analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.Firebase),
            oneTimeLogEvent = false,
            eventName = "ltv_adrevenue",
            ParameterObject(parameterKey = "value", parameterValue = getAdsRevenuePerSession().toDouble()),
            ParameterObject(parameterKey = "currency", parameterValue = "USD"),
        )

        appEventsHelper.logEvent(
            analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.AppsFlyer),
            oneTimeLogEvent = false,
            eventName = "ltv_adrevenue",
            ParameterObject(parameterKey = "af_revenue", parameterValue = getAdsRevenuePerSession().toDouble()),
            ParameterObject(parameterKey = "af_currency", parameterValue = "USD"),
        )

        resetAdsRevenue()
    }

    /**
     * Total session revenue is logged before the ad revenue sum, and each helper resets its own
     * sum after logging.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        logTotalRevenuePerUser()
        logAdsRevenuePerUser()
    }

    private fun logPrecisionAdRevenue(value: Double, precisionType: Int) {
        // Maps the precision code to a parameter key, for example 3 gives value_precise, and codes
        // outside 0 to 3 map to value_undefined. The amount is sent under this key and also under
        // value.
        val precisionKey: String = when (precisionType) {
            1 -> "value_estimated"
            2 -> "value_publisher_provided"
            3 -> "value_precise"
            0 -> "value_unknown"
            else -> "value_undefined"
        }

        appEventsHelper.logEvent(
            analyticsTypeList = listOf(AppEventsHelper.AnalyticsType.Firebase),
            oneTimeLogEvent = false,
            eventName = "ltv_adrevenue_precision",
            ParameterObject(parameterKey = precisionKey, value),
            ParameterObject(parameterKey = "value", parameterValue = value),
            ParameterObject(parameterKey = "currency", parameterValue = "USD"),
        )
    }

    /**
     * billion holds 1000000 and the division is done in Double, so 1500000 becomes 1.5.
     */
    private fun convertMicroTotalRevenueToRealRevenue(revenue: Double): Double {
        return revenue / billion
    }

    private fun getAdsRevenuePerSession() = adsRevenue

    private fun getRevenuePerSession() = revenuePerSession

    private fun resetAdsRevenue() {
        adsRevenue = 0f
    }

    private fun resetRevenuePerSession() {
        revenuePerSession = 0f
    }

    private fun setAdsRevenuePerSession(currentRevenue: Float) {
        adsRevenue += currentRevenue
    }

    private fun setRevenuePerSession(revenue: Float) {
        revenuePerSession += revenue
    }

    companion object {
        const val TOTAL_REVENUE_FOR_USER_PREFS_KEY = "TOTAL_REVENUE_FOR_USER_PREFS_KEY"

        const val billion = 1000000
    }

    /**
     * Declared after the init block, so it is initialized only after observer registration. The
     * values are dollar thresholds in ascending order, which the loop in
     * tryToSendPaidEventOnFirebase depends on.
     */
    private val ltvEvents = arrayOf(
        LtvEvent(name = "ltv_0005", value = 0.05f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_0010", value = 0.1f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_0050", value = 0.5f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_0100", value = 1f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_0500", value = 5f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_1000", value = 10f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_2000", value = 20f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_3000", value = 30f, appEventsHelper = appEventsHelper),
        LtvEvent(name = "ltv_5000", value = 50f, appEventsHelper = appEventsHelper)
    )

}
