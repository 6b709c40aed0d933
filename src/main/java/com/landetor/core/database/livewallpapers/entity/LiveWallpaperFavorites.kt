/*
 * Room entity keyed by live wallpaper id, holding a nullable favorite flag.
 */
package com.landetor.core.database.livewallpapers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LIVE_WALLPAPERS_FAVORITES)
class LiveWallpaperFavorites(
    @PrimaryKey var liveWallpaperId: String = "",
    var favorite: Boolean? = null
)
