/*
 * Holds up to four wallpapers as one list row; two rows are equal when each matching slot holds
 * the same wallpaper id or is null in both.
 */
package com.landetor.wallpapers.ui.adapter

import com.landetor.core.database.wallpapers.entity.Wallpaper

class WallpaperQuartet(
    var wllp1: Wallpaper? = null,
    var wllp2: Wallpaper? = null,
    var wllp3: Wallpaper? = null,
    var wllp4: Wallpaper? = null
) {
    override fun equals(other: Any?): Boolean {
        return other != null && (other is WallpaperQuartet)
                && wllp1?.id == other.wllp1?.id
                && wllp2?.id == other.wllp2?.id
                && wllp3?.id == other.wllp3?.id
                && wllp4?.id == other.wllp4?.id
    }
}
