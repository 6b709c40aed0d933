/*
 * Localized name of a category in one language. Room generates id on insert when it is null, and
 * catId is indexed for the join.
 */
package com.landetor.core.database.unitconverter.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "UnitConverterCategoryName", indices = [Index("catId")])
class UnitConverterCategoryName(
    var language: String = "en",
    var catId: String? = null,
    var catName: String? = null
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
