/*
 * Makes a sine-tone WAV, serves it over a local HTTP server and drives Robolectric's main looper
 * for the player tests. idleUntil is the loop every test waits in. Hold sends the player a message
 * that parks its playback thread on a latch at the start of an item, so a test sees the player
 * still playing until letGo opens the latch.
 */
package com.landetor.core.exoplayer

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * Media made for the tests: a 440 Hz tone (half a second unless a test asks for more) as a 16-bit mono WAV (ExoPlayer reads WAV
 * without a codec, so it really plays under Robolectric), served over HTTP from this machine.
 */
object TestMedia {

    fun wav(millis: Int = 500): ByteArray {
        val rate = 8000
        // At 8,000 samples a second, 500 ms gives 4,000 samples and a buffer of 44 + 8,000 bytes;
        // rate * millis is Int arithmetic and stays in range up to 268,435 ms.
        val samples = rate * millis / 1000
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8-byte header: 36 header bytes plus the
        // sample bytes.
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // The fmt chunk is 16 bytes long and holds format 1 (PCM), one channel, the rate, a byte
        // rate of rate * 2, a block align of 2 and 16 bits per sample.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate)
            .putInt(rate * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        // The amplitude is 8000 within the 16-bit range, so samples never clip.
        for (i in 0 until samples) buffer.putShort((Math.sin(i * 2 * Math.PI * 440 / rate) * 8000).toInt().toShort())
        return buffer.array()
    }

    /** Serves the tone at every path; the caller stops the server. */
    fun serve(millis: Int = 500): HttpServer {
        val data = wav(millis)
        // Port 0 lets the system pick a free port, and url reads that port back from the server's
        // address.
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, data.size.toLong())
                // Every request gets the same bytes whatever the path, with the exact length sent
                // in the headers.
                exchange.responseBody.use { it.write(data) }
            }
            start()
        }
    }

    fun url(server: HttpServer, name: String) = "http://127.0.0.1:${server.address.port}/$name.wav"

    /**
     * Runs the main looper, advancing the clock that the player's own thread schedules by, until
     * the condition holds or ten (real) seconds have passed.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Each step advances 10 ms of looper time and sleeps 2 ms of real time so the playback
            // thread can run between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    /**
     * Holds [player]'s own (playback) thread once it has started to play item [mediaItemIndex] of
     * the next playlist set on the player, for tests that need the player still playing when they
     * look: the tone runs ahead of the clock, and that thread could otherwise rebuffer or end it
     * at its next step. It stops at the first step that finds playback past the item's first
     * millisecond, before that step renders, so the last state it reported is "playing".
     * Make it before the playlist is set; [letGo] before the player is released (release waits for
     * that thread).
     */
    class Hold(private val player: ExoPlayer, mediaItemIndex: Int = 0) {
        private val held = CountDownLatch(1)
        private val gate = CountDownLatch(1)

        init {
            player.addListener(object : Player.Listener {
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    if (reason != Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) return
                    // Removed at once, so only the first playlist change after construction is
                    // targeted.
                    player.removeListener(this)
                    // delivered on the playback thread (the default); a latch, as Robolectric's
                    // pause() called on a looper's own thread keeps a lock that unPause() needs
                    player.createMessage { _, _ -> held.countDown(); gate.await() }
                        .setPosition(mediaItemIndex, 1).send()
                }
            })
        }

        /** Runs the main looper until the player plays with its thread held. */
        fun await() = idleUntil { held.count == 0L && player.isPlaying }

        /**
         * Opens the gate so the playback thread goes on; calling it again does nothing.
         */
        fun letGo() = gate.countDown()
    }
}
