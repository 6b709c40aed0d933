/*
 * Room relation result that nests a category name with its category and attaches the matching
 * unlocked-category row. Room fills unlockedCategory by matching the name's category id against
 * the unlocked id; null means no row matched.
 */
package com.landetor.core.database.livewallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperUnlockedCategories

data class LWCategoryFullData(
    @Embedded val catName: LWCategoryWithName,
    @Relation(
        parentColumn = LiveWallpaperCategoryNameConstants.CAT_NAME_ID,
        entityColumn = LWCategoryFavoritesConstants.UNLOCKED_CAT_ID
    )
    val unlockedCategory: LiveWallpaperUnlockedCategories?
) : Comparable<LWCategoryFullData> {
    /**
     * Orders by sorting_order; equal sorting_order values compare as 0.
     */
    override fun compareTo(other: LWCategoryFullData): Int {
        // Reaches through catName to its related category, so sorting uses only the category's own
        // order value.
        return this.catName.category.sorting_order.compareTo(other.catName.category.sorting_order)
    }
}
