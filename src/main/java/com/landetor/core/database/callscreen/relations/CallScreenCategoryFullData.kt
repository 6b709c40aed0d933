/*
 * Loads a category name with its category row and an optional unlocked-category row, all matched
 * through catNameId, and sorts results by the category's sorting_order.
 */
package com.landetor.core.database.callscreen.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.database.callscreen.entity.CallScreenUnlockedCategories

/**
 * unlockedCategory is null when no unlocked row has unlockedCatId equal to catNameId.
 */
data class CallScreenCategoryFullData
    (
        @Embedded val catWithName: CallScreenCategoryWithName,
        @Relation(parentColumn = "catNameId", entityColumn = "unlockedCatId")
        val unlockedCategory: CallScreenUnlockedCategories?,
): Comparable<CallScreenCategoryFullData> {
        // Resolves category by matching its id to the name's catNameId.
        data class CallScreenCategoryWithName(
                @Embedded() val catName: CallScreenCategoryName,
                @Relation(
                        parentColumn = "catNameId",
                        entityColumn = "id"
                )
                val category: CallScreenCategory,
        )
        // Orders by sorting_order ascending; equal orders compare as 0.
        override fun compareTo(other: CallScreenCategoryFullData): Int {
                /**
                 * Example: orders 2 and 5 give a negative result, so the entry with order 2 sorts
                 * first.
                 */
                return catWithName.category.sorting_order.compareTo(other.catWithName.category.sorting_order)
        }
}
