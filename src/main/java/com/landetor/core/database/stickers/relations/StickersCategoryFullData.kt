/*
 * Pairs a named sticker category with its unlocked-category row, matched on catNameId; that row is
 * null when none exists. Pairs sort in ascending order of the pack's order value.
 */
package com.landetor.core.database.stickers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.stickers.entity.StickerUnlockedCategories

data class StickersCategoryFullData(
    @Embedded val catName: StickersCategoryWithName,
    @Relation(parentColumn = "catNameId", entityColumn = "unlockedCatId")
    val unlockedCategory: StickerUnlockedCategories?
) : Comparable<StickersCategoryFullData> {

    override fun compareTo(other: StickersCategoryFullData): Int {
        return this.catName.category.order.compareTo(other.catName.category.order)
    }

}
