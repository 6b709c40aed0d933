package com.landetor.core.database.stickers.relations

import com.landetor.core.database.stickers.entity.StickerUnlockedCategories

data class StickersCategoryFullData(
    val catName: StickersCategoryWithName,
    val unlockedCategory: StickerUnlockedCategories?
) : Comparable<StickersCategoryFullData> {

    /**
     * Orders by the pack's order field, ascending, so sorting puts lower order values first.
     */
    override fun compareTo(other: StickersCategoryFullData): Int {
        if (this.catName.category.order >= other.catName.category.order)
            return 1
        return -1
    }

}
