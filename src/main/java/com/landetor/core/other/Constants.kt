/*
 * Gathers compile-time names and version numbers for the app's local databases, plus file names
 * for the Picasso and ExoPlayer caches.
 */
package com.landetor.core.other

object Constants {

    /**
     * Because each value is a const val, it is a compile-time constant and can be used where
     * annotation arguments need constants.
     */
    const val WALLPAPERS_DATABASE_NAME = "wallpapers_db"
    const val WALLPAPERS_DATABASE_VERSION = 1

    const val CALL_SCREEN_DATABASE_NAME = "call_screen_db"
    const val CALL_SCREEN_DATABASE_VERSION = 1

    const val RINGTONES_DATABASE_NAME = "ringtones_db"
    /**
     * Ringtones is the only database here set past version 1.
     */
    const val RINGTONES_DATABASE_VERSION = 5

    const val CLASSICAL_MUSIC_DATABASE_NAME = "classical_music_db"
    const val CLASSICAL_MUSIC_DATABASE_VERSION = 1

    const val STICKERS_DATABASE_NAME = "stickers_db"
    const val STICKERS_DATABASE_VERSION = 1

    const val LIVE_WALLPAPERS_DATABASE_NAME = "live_wallpapers_db"
    const val LIVE_WALLPAPERS_DATABASE_VERSION = 1


    const val UNIT_CONVERTER_DATABASE_NAME = "unit_converter_db"
    const val UNIT_CONVERTER_DATABASE_VERSION = 1


    const val PURCHASES_DATABASE_NAME = "purchases_db"
    const val PURCHASES_DATABASE_VERSION = 1


    /**
     * The three ExoPlayer cache names differ, keeping general, video and foreground music player
     * caches apart.
     */
    const val PICASSO_CACHE_FILE_NAME = "picasso-cache"
    const val EXOPLAYER_CACHE_FILE_NAME = "exo_player_cache"
    const val EXOPLAYER_CACHE_FILE_NAME_VIDEO = "exo_player_cache_video"
    const val EXOPLAYER_CACHE_FILE_NAME_FOREGROUND_MUSIC_PLAYER = "exo_player_cache_foreground_player"
}
