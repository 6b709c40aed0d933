/*
 * A row inserted with a null id gets a new SQLite-assigned id, so a REPLACE insert adds a row and
 * never overwrites one.
 */
package com.landetor.core.database.stickers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_names_table")
class StickerCategoryName(
    var language: String = "en",
    var catNameId: String? = null,
    var catName: String? = null
) { @PrimaryKey(autoGenerate = true) var id: Int? = null }
