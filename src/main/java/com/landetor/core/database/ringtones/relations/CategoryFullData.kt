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
     * Equal sorting_order values return 1, never 0, so each side of a tie compares as greater than
     * the other.
     */
    override fun compareTo(other: CategoryFullData): Int {
        return if(this.category.sorting_order >= other.category.sorting_order) {
            1
        } else {
            -1
        }
    }
}
