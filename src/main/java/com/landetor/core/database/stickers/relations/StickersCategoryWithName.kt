/*
 * Loads a category-name row together with the StickerPack whose id equals its catNameId, so a name
 * and its pack are read as one object.
 */
package com.landetor.core.database.stickers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack

data class StickersCategoryWithName(
    @Embedded val catName: StickerCategoryName,
    @Relation(parentColumn = "catNameId", entityColumn = "id")
    val category: StickerPack,
)
