/*
 * Room entity for one localized category name, tied to a category by catId and to the app language
 * by language.
 */
package com.landetor.core.database.wallpapers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallpaper_category_name_table")
class WallpaperCategoryName(
    @ColumnInfo(name = "language")
    var language: String = "en",
    @ColumnInfo(name = "catId")
    var catId: String? = null,
    @ColumnInfo(name = "category_name")
    var catName: String? = null
) {
    /**
     * When left null, Room assigns a new id on insert, so REPLACE never conflicts for these rows.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
