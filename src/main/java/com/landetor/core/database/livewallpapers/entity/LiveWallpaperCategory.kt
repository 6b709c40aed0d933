/*
 * Room entity for one category row, holding its image, lock type, wallpaper count, color and
 * display order.
 */
package com.landetor.core.database.livewallpapers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * lock_type defaults to 0 and number_of_wallpapers to 1; the other non-key fields have no default.
 */
@Entity(tableName = LIVE_WALLPAPER_CATEGORIES)
class LiveWallpaperCategory(
    @PrimaryKey var id: String = "",
    var image_url: String,
    var lock_type: Int = 0,
    var number_of_wallpapers: Int = 1,
    var category_color: String,
    var sorting_order: Int
)
