/*
 * Robolectric tests of two delivery paths. The first checks that VideoAdManager routes a message
 * with code 256 for slot 71 to that slot's listener and calls only onAdLoaded. The second checks
 * that EventBus sync and async dispatch still deliver to every original listener when those
 * listeners register more listeners mid-delivery.
 */
package com.duapps.ad.videocache

import android.os.Message
import com.duapps.ad.AdError
import com.duapps.ad.video.AdResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoAdEventsTest {

    @Test
    fun aSlotThatHasNotStartedIsToldThatAnAdIsAvailable() {
        val calls = mutableListOf<String>()
        val manager = VideoAdManager.getInstance()
        manager.registerListener(71, object : AdResultListener {
            override fun onAdResult(adResult: AdResult?) { calls += "result" }
            override fun onAdLoaded() { calls += "loaded" }
            override fun onAdError(error: AdError?) { calls += "error" }
            override fun onAdClicked() { calls += "clicked" }
        })

        manager.handleMessage(Message.obtain(null, 256, VideoMessage(71, "fb", null)))

        assertEquals(listOf("loaded"), calls)
    }

    /** Each listener registers another for the same event while the event is being delivered. */
    @Test
    fun listenersRegisteredDuringADispatchLeaveTheDeliveryWhole() {
        for (async in listOf(false, true)) {
            // EventBus.instance is shared, so each mode gets its own event id and listeners added
            // in the sync pass never fire in the async pass.
            val event = if (async) 7002 else 7001
            val called = mutableListOf<Int>()
            for (n in 1..2) EventBus.instance.addListener(event) { _, _, _ ->
                called += n
                EventBus.instance.addListener(event) { _, _, _ -> true }
                true
            }

            if (async) {
                EventBus.instance.dispatchAsync(event, "msg", null)
                // Blocks on an empty task on the same worker, which the test relies on to let the
                // queued dispatch run first.
                EventBus.instance.worker.submit {}.get()
            } else {
                EventBus.instance.dispatch(event, "msg", null)
            }

            // Sorting drops any ordering from the check. The added listeners record nothing, so
            // each original listener must appear exactly once.
            assertEquals(listOf(1, 2), called.sorted())
        }
    }
}
