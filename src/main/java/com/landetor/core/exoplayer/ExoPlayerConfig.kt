package com.landetor.core.exoplayer

object ExoPlayerConfig {

    internal const val MIN_BUFFER_DURATION = 1024

    internal const val MAX_BUFFER_DURATION = 5120 * 2

    //Buffer size to start playing ringtone
    internal const val MIN_PLAYBACK_START_BUFFER = 1

    //Buffer size when resuming playback after a stop
    internal const val MIN_PLAYBACK_RESUME_BUFFER = 1

    /**
     * Cache size in bytes: 100 * 1024 * 1024 = 104857600, which is 100 MiB.
     */
    internal const val CACHE_SIZE = (100 * 1024 * 1024).toLong()

    /**
     * Twice the default cache, 200 MiB, used when playback runs in a foreground service.
     */
    internal const val CACHE_SIZE_FOR_FOREGROUND_SERVICE = (200 * 1024 * 1024).toLong()
}
