/*
 * Holds up to three wallpapers as one list row; two trios are equal when every slot pairs the same
 * wallpaper id or is null on both sides.
 */
package com.landetor.wallpapers.ui.adapter

import com.landetor.core.database.wallpapers.entity.Wallpaper

class WallpaperTrio(
    var wllp1: Wallpaper? = null,
    var wllp2: Wallpaper? = null,
    var wllp3: Wallpaper? = null
) {
    override fun equals(other: Any?): Boolean {
        return other != null && (other is WallpaperTrio)
                && wllp1?.id == other.wllp1?.id
                && wllp2?.id == other.wllp2?.id
                && wllp3?.id == other.wllp3?.id
    }
}
