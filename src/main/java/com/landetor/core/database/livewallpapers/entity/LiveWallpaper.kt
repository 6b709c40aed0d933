/*
 * Room entity for one live wallpaper row, holding its category id, preview and video URLs, licence
 * and author details, and display order.
 */
package com.landetor.core.database.livewallpapers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field but sorting_order has a default, so callers must always supply the order.
 */
@Entity(tableName = LIVE_WALLPAPERS)
class LiveWallpaper(
    @PrimaryKey var id: String = "",
    var categoryID: String = "",
    var name: String = "",
    var preview_image_url: String = "",
    var video_url: String = "",
    var licence: String = "",
    var licence_url: String = "",
    var author: String = "",
    var author_url: String = "",
    var sorting_order: Int
)
