package com.landetor.core.exoplayer

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * Media made for the tests: a 440 Hz tone (half a second unless a test asks for more) as a 16-bit mono WAV (ExoPlayer reads WAV
 * without a codec, so it really plays under Robolectric), served over HTTP from this machine.
 */
object TestMedia {

    fun wav(millis: Int = 500): ByteArray {
        val rate = 8000
        val samples = rate * millis / 1000
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate)
            .putInt(rate * 2).putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) buffer.putShort((Math.sin(i * 2 * Math.PI * 440 / rate) * 8000).toInt().toShort())
        return buffer.array()
    }

    /** Serves the tone at every path; the caller stops the server. */
    fun serve(millis: Int = 500): HttpServer {
        val data = wav(millis)
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, data.size.toLong())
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }
}
