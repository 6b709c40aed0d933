/*
 * Drives itself with one Runnable reposted on a main-looper Handler. start() resets the base time
 * and posts it, and cancel() clears both the flag and any pending post.
 */
package com.landetor.core.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Calls onTick on the main thread every tick interval from start() until durationMs has passed,
 * with the time elapsed since start (pauses not counted out).
 */
abstract class CountUpTimer(private val durationMs: Long, private val intervalMs: Long = 1000L) {

    private val handler = Handler(Looper.getMainLooper())
    private var startTime = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // Uses elapsedRealtime, so wall-clock changes do not affect it. With durationMs 3000
            // and an interval of 1000, ticks come at roughly 0, 1000, 2000 and 3000, and the first
            // tick at or past 3000 ends the run.
            val elapsedTime = SystemClock.elapsedRealtime() - startTime
            onTick(elapsedTime)
            if (elapsedTime < durationMs)
                handler.postDelayed(this, intervalMs)
            else
                running = false
        }
    }

    abstract fun onTick(elapsedTime: Long)

    fun start() {
        // Removing first stops a restart from running two tick chains at once.
        handler.removeCallbacks(tick)
        startTime = SystemClock.elapsedRealtime()
        running = true
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    // Stops the timer and forgets its start, so the next start() counts from zero again
    fun resetTimer() {
        cancel()
        startTime = 0L
    }
}
