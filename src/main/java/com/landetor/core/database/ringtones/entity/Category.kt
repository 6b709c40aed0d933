/*
 * Room entity for one catalog category, keyed by its text id, holding an image URL, a color, a
 * lock type, a ringtone count and a sort order. Names in each language live in category_names and
 * point back here.
 */
package com.landetor.core.database.ringtones.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
class Category (

    @PrimaryKey
    @ColumnInfo(name = "category_id")
    var id: String = "",

    @ColumnInfo(name = "category_image_url")
    var image_url: String,

    @ColumnInfo(name = "category_lock_type", defaultValue = "0")
    var lock_type: Int = 0,

    @ColumnInfo(name = "number_of_ringtones", defaultValue = "1")
    var number_of_ringtones: Int = 1,

    @ColumnInfo(name = "category_color")
    var category_color: String,

	@ColumnInfo(name = "sorting_order")
	var sorting_order: Int

) {
    /**
     * Declared in the body, so the constructor does not set it. Room still maps it to a column,
     * and setCategoriesAsFeatured sets it to 1.
     */
    @ColumnInfo(name = "featured", defaultValue = "0")
    var featured: Int = 0
}
