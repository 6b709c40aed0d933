/*
 * Room entity holding one localized name per row, linked to a category through catNameId and a
 * language code.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "callscreen_category_names")
class CallScreenCategoryName (
    @ColumnInfo(name = "language")
    var language: String = "en",
    var catNameId: String? = null,
    @ColumnInfo(name = "catName")
    var catName: String? = null,
) {
    /**
     * A null id makes Room generate a new key, so inserts never collide on it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
