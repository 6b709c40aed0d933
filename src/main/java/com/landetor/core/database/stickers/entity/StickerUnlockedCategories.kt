/*
 * A row for a category id makes isCategoryLocked emit true.
 */
package com.landetor.core.database.stickers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "unlocked_stickers_table")
class StickerUnlockedCategories(
    @PrimaryKey
    var unlockedCatId: String = ""
)
