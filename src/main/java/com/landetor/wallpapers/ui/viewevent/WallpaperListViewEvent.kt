/*
 * Sealed navigation events that each open one wallpaper, told apart by where it was picked.
 */
package com.landetor.wallpapers.ui.viewevent

import com.landetor.core.database.wallpapers.entity.Wallpaper

sealed class WallpaperListViewEvent {
    data class OpenSingleWallpaper(val wallpaper: Wallpaper) : WallpaperListViewEvent()
    data class OpenFavoriteSingleWallpaper(val wallpaper: Wallpaper) : WallpaperListViewEvent()
    /**
     * lastSearchTerm is nullable, so this event may carry no search term.
     */
    data class OpenSingleWallpaperFromSearch(val wallpaper: Wallpaper, val lastSearchTerm : String?) : WallpaperListViewEvent()
}
