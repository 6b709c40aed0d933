/*
 * Room entity for one category row; its localized names are joined from
 * wallpaper_category_name_table on catId = id.
 */
package com.landetor.core.database.wallpapers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * number_of_wallpapers maps to column number_of_wallpaper and category_color to category_colors;
 * lock_type starts at 0 until the DAO sets it to 1, 2 or 3.
 */
@Entity(tableName = "wallpaper_category_table")
class WallpaperCategory(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "image_url")
    var image_url: String,

    @ColumnInfo(name = "lock_type")
    var lock_type: Int = 0,

    @ColumnInfo(name = "number_of_wallpaper")
    var number_of_wallpapers: Int = 1,

    @ColumnInfo(name = "category_colors")
    var category_color: String,

    @ColumnInfo(name = "sorting_order")
    var sorting_order: Int
)
