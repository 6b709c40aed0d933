/*
 * Room result embedding a wallpaper row with the favorites row whose wallpaperId equals its id;
 * wallpaperFavorites is null when the wallpaper has no such row.
 */
package com.landetor.core.database.wallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperFavorites

data class WallpaperFullData (

    @Embedded val wallpaper:Wallpaper,
    @Relation(
        parentColumn = "id",
            entityColumn = "wallpaperId",
    )
    val wallpaperFavorites: WallpaperFavorites?
)
