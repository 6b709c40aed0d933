package com.landetor.core.database.livewallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperUnlockedCategories

/**
 * Category with its name plus an optional unlocked row; null means no unlocked row matched the
 * category id.
 */
data class LWCategoryFullData(
    @Embedded val catName: LWCategoryWithName,
    @Relation(
        parentColumn = LiveWallpaperCategoryNameConstants.CAT_NAME_ID,
        entityColumn = LWCategoryFavoritesConstants.UNLOCKED_CAT_ID
    )
    val unlockedCategory: LiveWallpaperUnlockedCategories?
) : Comparable<LWCategoryFullData> {
    /**
     * Never returns 0, so equal sorting_order values compare as greater both ways and ties keep no
     * stable order.
     */
    override fun compareTo(other: LWCategoryFullData): Int {
        return if (this.catName.category.sorting_order >= other.catName.category.sorting_order) {
            1
        } else {
            -1
        }
    }
}
