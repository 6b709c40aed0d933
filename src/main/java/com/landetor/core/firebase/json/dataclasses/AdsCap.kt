/*
 * Reads and writes two prefs entries per cap type, a count and the day it belongs to, through
 * SharedPrefsManager. The count grows only through incrementNumberOfImpressions.
 */
package com.landetor.core.firebase.json.dataclasses

import com.landetor.core.sharedprefs.SharedPrefsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Daily impression cap of one ad placement. The count of the current day is kept in prefs per
 * type, so every AdsCap of the same type shares it; maxImpressions gives the remote-config
 * capping of a type. A new day starts the count from 0.
 */
class AdsCap(
    private val adCapType: AdCapType,
    private val maxImpressions: (AdCapType) -> Int,
    private val sharedPrefsManager: SharedPrefsManager
) {
    enum class AdCapType {
        SET_AS,
        ON_RESUME,
        CATEGORY_UNLOCK,
        SCREEN_CHANGE
    }

    private val countKey = "ADS_CAP_IMPRESSIONS_${adCapType.name}"
    private val dayKey = "ADS_CAP_DAY_${adCapType.name}"

    /**
     * Local calendar day in a fixed locale, so the stored string matches all day and changes at
     * local midnight.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun numberOfImpressionsToday(): Int {
        val prefs = sharedPrefsManager.getSharedPreferences()
        // Only a count stored with today's day string is used; for example, a count of 3 saved
        // yesterday reads as 0.
        return if (prefs.getString(dayKey, null) == today()) prefs.getInt(countKey, 0) else 0
    }

    fun checkIfImpressionIsAllowed(): Boolean {
        // With a cap of 2, counts 0 and 1 allow an impression and 2 blocks it. A cap of 0 or less
        // always blocks.
        return numberOfImpressionsToday() < maxImpressions(adCapType)
    }

    fun incrementNumberOfImpressions() {
        // Count and day are written together, so the first impression of a new day stores 1 along
        // with today's day.
        sharedPrefsManager.getSharedPreferences().edit()
            .putInt(countKey, numberOfImpressionsToday() + 1)
            .putString(dayKey, today())
            .apply()
    }
}
