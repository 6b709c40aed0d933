/*
 * Room entity holding one localized name for a category, looked up by category_id and
 * localization.
 */
package com.landetor.core.database.ringtones.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * CASCADE removes a category's names when the category row is deleted, and follows any change to
 * its id.
 */
@Entity(tableName = "category_names", foreignKeys = arrayOf(ForeignKey(entity = Category::class, parentColumns = arrayOf("category_id"), childColumns = arrayOf("category_id"), onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)))
class CategoryName (

    @ColumnInfo(name = "localization")
    var language: String = "en",

    @ColumnInfo(name = "category_id", index = true)
    var catId: String? = null,

    @ColumnInfo(name = "category_name")
    var catName: String? = null

) {
    // A null id lets SQLite assign the next rowid on insert, so many names can share a category_id
    // and localization.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int? = null
}
