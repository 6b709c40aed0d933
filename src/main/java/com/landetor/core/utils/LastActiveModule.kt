/*
 * Since values are stored by name, renaming a constant changes what gets written.
 */
package com.landetor.core.utils

/**
 * The section the user was in last. Stored by name (Utils.storeLastActiveModule).
 */
enum class LastActiveModule {
    RINGTONE_MODULE,
    WALLPAPER_MODULE,
    CALL_SCREEN_MODULE,
    LIVE_WALLPAPER_MODULE,
    WHATS_APP_STICKERS,
    UNIT_CONVERTER_MODULE,
    CLASSICAL_MUSIC
}
