/*
 * Robolectric tests of VideoSdkCore.init. One feeds a three-entry placement JSON and reads each id
 * back, both per pid and globally; the other checks that an empty config is refused.
 */
package com.duapps.ad.videocache

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoSdkCoreTest {

    @Test
    fun initStoresEachPlacementsIdsUnderItsPidAndTheCommonIdsOnce() {
        VideoSdkCore.init(
            RuntimeEnvironment.getApplication(),
            """{"video":[
                {"pid":12,"fbid":"fb12","amid":"am12","vg_pid":"vg12","ut_gid":"ut-old"},
                {"pid":13,"vg_pid":"vg13","ut_gid":"ut-new","vg_app_id":"vgapp"},
                {"fbid":"no-pid"}
            ]}"""
        )

        assertEquals("fb12", VideoSdkCore.getFbid(12))
        assertEquals("am12", VideoSdkCore.getAmid(12))
        // Entry 13 has no fbid, so its lookup gives null rather than another placement's value.
        assertNull(VideoSdkCore.getFbid(13))
        assertEquals("vg13", VideoSdkCore.getVgid(13))
        // an entry without a pid gives no placement
        assertEquals(setOf(12, 13), VideoSdkCore.getPids())
        // common ids are global: the later entry wins
        assertEquals("ut-new", VideoSdkCore.getUtGid())
        assertEquals("vgapp", VideoSdkCore.getVgAppId())
        // The vg_pid values come back as an array, in entry order.
        assertArrayEquals(arrayOf("vg12", "vg13"), VideoSdkCore.getAllVgids())
    }

    @Test
    fun initRefusesAnEmptyPlacementConfig() {
        // runCatching keeps the throw as a value, so its type can be checked.
        val thrown = runCatching { VideoSdkCore.init(RuntimeEnvironment.getApplication(), "") }.exceptionOrNull()

        assertTrue(thrown is IllegalArgumentException)
    }
}
