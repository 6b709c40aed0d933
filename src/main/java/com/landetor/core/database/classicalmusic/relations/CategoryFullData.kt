/*
 * Adds to a name-and-category pair the unlocked-category row whose unlockedCatId equals catNameId,
 * and makes results sortable by the category's sorting_order.
 */
package com.landetor.core.database.classicalmusic.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.classicalmusic.entity.ClassicalMusicUnlockedCategories

/**
 * unlockedCategory stays null when no matching unlocked row exists.
 */
data class CategoryFullData(
    @Embedded val catName: CMCategoryWithName,
    @Relation(parentColumn = "catNameId", entityColumn = "unlockedCatId")
    val unlockedCategory: ClassicalMusicUnlockedCategories?,

) : Comparable<CategoryFullData> {
    /**
     * Ascending, so sorting_order 1 comes before 3; the unlocked row plays no part.
     */
    override fun compareTo(other: CategoryFullData): Int {
        // Orders by the category's sorting_order. Equal values return 0.
        return this.catName.category.sorting_order.compareTo(other.catName.category.sorting_order)
    }
}
