/*
 * Room row for one category, keyed by a string id. Its display names live in
 * UnitConverterCategoryName rows linked through catId.
 */
package com.landetor.core.database.unitconverter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UnitConverterCategory")
class UnitConverterCategory(
    @PrimaryKey
    var id: String = "",
    var image_url: String,
    var number_of_units: Int = 1,
    var category_color: String,
    var sorting_order: Int
)
