/*
 * Room entity marking a favorite; getFavorites includes a wallpaper whenever a row with its id
 * exists, whatever favorite holds.
 */
package com.landetor.core.database.wallpapers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallpaper_favorites_table")
class WallpaperFavorites(
    @PrimaryKey
    @ColumnInfo(name = "wallpaperId") var wallpaperId: String = "",
    @ColumnInfo(name = "favorite") var favorite: Boolean? = null
)
