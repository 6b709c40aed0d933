/*
 * Keeps one visit counter per RateLocation in the shared prefs file. The allowed and fired flags
 * are left to Utils, which checkRateCondition consults first and sets last.
 */
package com.landetor.core.utils

import android.content.Context
import com.landetor.core.sharedprefs.SharedPrefsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides when the "do you like the app" prompt is shown: once, at the RATE_AFTER_ACTIONS-th
 * time the user reaches a rate location (e.g. a finished set-as), while rating is still allowed.
 */
@Singleton
class RateHelper @Inject constructor(
    val sharedPrefsManager: SharedPrefsManager,
    @ApplicationContext val context: Context
) {
    enum class RateLocation {
        SET_AS
    }

    companion object {
        const val RATE_AFTER_ACTIONS = 2
    }

    /**
     * Counts this visit of rateLocation; true when the prompt is due now. Rating is then marked
     * as fired, so the prompt comes only once.
     */
    fun checkRateCondition(ctx: Context, rateLocation: RateLocation): Boolean {
        // While rating is not allowed, the visit is not counted.
        if (!Utils.isRateAllowed(ctx)) return false

        val key = "RATE_LOCATION_COUNT_${rateLocation.name}"
        // Read, increment, write. With RATE_AFTER_ACTIONS at 2, the first visit stores 1 and
        // returns false, and the second stores 2 and returns true.
        val count = sharedPrefsManager.getSharedPreferences().getInt(key, 0) + 1
        sharedPrefsManager.getSharedPreferences().edit().putInt(key, count).apply()

        if (count < RATE_AFTER_ACTIONS) return false

        Utils.markRateFired(ctx)
        return true
    }
}
