/*
 * Assigns fixed integer view types to wallpaper, native ad and error rows; ImagePagerAdapter uses
 * them for its pages.
 */
package com.landetor.wallpapers.ui.adapter

/**
 * View types of a row of the wallpaper list (the RecyclerView view type).
 */
enum class WallpaperItemView(val type: Int) {
    WALLPAPER(0), NATIVE_AD(1), ERROR(2)
}
