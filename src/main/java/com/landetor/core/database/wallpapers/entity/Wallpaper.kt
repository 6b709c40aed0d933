/*
 * Room entity for one wallpaper_table row, keyed by a string id and holding the owning categoryID,
 * display name, image URLs, licence and author fields.
 */
package com.landetor.core.database.wallpapers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sorting_order has no default, so every instance must supply it; searchWallpapers orders its
 * results by it, descending.
 */
@Entity(tableName = "wallpaper_table")
class Wallpaper (
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "categoryID")
    var categoryID: String = "",

    @ColumnInfo(name = "name")
    var name: String = "",

    @ColumnInfo(name = "preview_image_url")
    var preview_image_url: String = "",

    @ColumnInfo(name = "full_image_url")
    var full_image_url: String = "",

    @ColumnInfo(name = "licence")
    var licence: String = "",

    @ColumnInfo(name = "licence_url")
    var licence_url: String = "",

    @ColumnInfo(name = "author")
    var author: String = "",

    @ColumnInfo(name = "author_url")
    var author_url: String = "",

    @ColumnInfo(name = "sorting_order")
    var sorting_order: Int
)
