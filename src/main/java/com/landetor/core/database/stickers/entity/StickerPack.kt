/*
 * One category row; lock_type starts at 0 until the DAO sets 1, 3 or 4, and order sorts category
 * lists.
 */
package com.landetor.core.database.stickers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories_table")
class StickerPack(
    @PrimaryKey
    var id: String = "",

    var package_link: String = "",
    var image_url: String,
    var number_of_items: Int = 0,
    var lock_type: Int = 0,
    var order: Int = 0
)
