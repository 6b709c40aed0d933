/*
 * Room result that pairs a CategoryName row with the Category row sharing its category_id, and is
 * Comparable so a list of these sorts by the category's sorting_order.
 */
package com.landetor.core.database.ringtones.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryName

data class CategoryFullData(
    @Embedded val catName: CategoryName,
    @Relation(parentColumn = "category_id", entityColumn = "category_id")
    val category: Category
):Comparable<CategoryFullData> {

    /**
     * Orders by sorting_order; equal sorting_order values compare as 0.
     */
    override fun compareTo(other: CategoryFullData): Int {
        // Only the Category half is compared, so two entries with different names but the same
        // sorting_order sort as equal.
        return this.category.sorting_order.compareTo(other.category.sorting_order)
    }
}
