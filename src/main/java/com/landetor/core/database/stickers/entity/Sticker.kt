/*
 * One stickers_table row; categoryID is what getAllStickersByCatId filters on, and sorting_order
 * has no default.
 */
package com.landetor.core.database.stickers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stickers_table")
class Sticker(
    @PrimaryKey
    var id: String = "",

    var categoryID: String = "",
    var image_url: String = "",
    var sorting_order: Int
)
