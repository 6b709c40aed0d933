/*
 * Room entity holding one category name for one language, linked to its category by catNameId.
 */
package com.landetor.core.database.livewallpapers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LIVE_WALLPAPERS_CATEGORY_NAMES)
class LiveWallpaperCategoryName (
    var language: String = "en",
    var catNameId: String? = null,
    var catName: String? = null
) {
    /**
     * Left null outside the constructor so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
