/*
 * Room relation result combining a live wallpaper with its favorites row, matched by wallpaper id.
 */
package com.landetor.core.database.livewallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.livewallpapers.entity.LiveWallpaper
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperFavorites

/**
 * liveWallpaperFavorites is null when no favorites row exists for that wallpaper id.
 */
data class LiveWallpaperFullData(
    @Embedded
    val liveWallpaper: LiveWallpaper,
    @Relation(
        parentColumn = NewLiveWallpapersConstants.ID,
        entityColumn = LiveWallpapersConstants.LIVE_WALLPAPERS_FAVORITES_ID
    )
    val liveWallpaperFavorites: LiveWallpaperFavorites?
)
