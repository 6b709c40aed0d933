/*
 * Checks RemoteConfigHelper against Firebase Remote Config with no remote fetch, so the defaults
 * each test sets decide what the helper reads. The tests cover the built-in set-as ad defaults and
 * per-type capping through AdsCap, the fallback when a remote value cannot be used, and what
 * initRemoteConfig registers.
 */
package com.landetor.core.firebase

import android.app.Activity
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landetor.core.firebase.json.dataclasses.AdsCap
import com.landetor.core.firebase.json.dataclasses.AdsCap.AdCapType
import com.landetor.core.sharedprefs.SharedPrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigAdsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun noRemoteValues() {
        // Empty defaults, so the helper falls back to its own built-in values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun setAsCapFollowsTheCappingOfTheDefaults() {
        val remoteConfigHelper = RemoteConfigHelper(context)
        val setAs = remoteConfigHelper.getAdsOnSetAsConfiguration()
        assertTrue(setAs.isEnabled)
        assertTrue(setAs.adIDS.interstitial.isNotEmpty() && setAs.adIDS.native.isNotEmpty())

        val prefs = SharedPrefsManager(context)
        // The limit is the set-as capping for SET_AS and 0 for every other type.
        val maxImpressions = { type: AdCapType ->
            if (type == AdCapType.SET_AS) remoteConfigHelper.getAdsOnSetAsConfiguration().capping else 0
        }
        // Each allowed impression passes and is then counted; with the default capping of 10 that
        // makes ten passes, and the next check fails.
        repeat(setAs.capping) {
            val cap = AdsCap(AdCapType.SET_AS, maxImpressions, prefs)
            assertTrue(cap.checkIfImpressionIsAllowed())
            cap.incrementNumberOfImpressions()
        }
        // the count is kept per type, so a new AdsCap of the same type is capped too
        assertFalse(AdsCap(AdCapType.SET_AS, maxImpressions, prefs).checkIfImpressionIsAllowed())
        // SCREEN_CHANGE keeps its own count, still zero, under a limit of 1.
        assertTrue(AdsCap(AdCapType.SCREEN_CHANGE, { 1 }, prefs).checkIfImpressionIsAllowed())
    }

    @Test
    fun unusableRemoteValuesFallBackToTheDefaults() {
        // Unparseable JSON, an ads value whose entry lacks adID, and a valid premium list.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "ads_onSetAs" to "{not json",
                "ads_RingtoneList" to """{"isEnabled":false,"adIDS":[{"position":1}]}""",
                "premium_cats" to """["c1","c2"]"""
            )
        )
        val remoteConfigHelper = RemoteConfigHelper(context)

        // 10 is the built-in capping, used because the remote value is not JSON.
        assertEquals(10, remoteConfigHelper.getAdsOnSetAsConfiguration().capping)
        // an entry without adID drops the whole remote value, not just the entry
        assertTrue(remoteConfigHelper.getAdsRingtoneListConfiguration().isEnabled)
        // A valid remote value is used as it stands.
        assertEquals(listOf("c1", "c2"), remoteConfigHelper.getPremiumCats().premiumCatIDS)
    }

    @Test
    fun initRemoteConfigRegistersTheUnlockWithChoiceDefault() {
        // initRemoteConfig takes an activity, so a real one is built and set up.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val remoteConfigHelper = RemoteConfigHelper(context)
        // False before initRemoteConfig; the check after it shows that the default it registers
        // turns this to true.
        assertFalse(remoteConfigHelper.getUnlockWithChoice())

        remoteConfigHelper.initRemoteConfig(activity)
        // Runs what initRemoteConfig posted to the main looper before reading the values back.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(remoteConfigHelper.getUnlockWithChoice())
        assertEquals(100, remoteConfigHelper.getMaxCacheValue())
    }
}
