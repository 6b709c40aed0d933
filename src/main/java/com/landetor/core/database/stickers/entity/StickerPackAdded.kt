/*
 * The presence of a row marks that category id as added.
 */
package com.landetor.core.database.stickers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "added_stickers_table")
class StickerPackAdded(
    @PrimaryKey
    var addedCatId: String = ""
)
