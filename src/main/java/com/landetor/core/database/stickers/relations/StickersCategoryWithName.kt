package com.landetor.core.database.stickers.relations

import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack

/**
 * Pairs a sticker pack with its category name entry.
 */
data class StickersCategoryWithName(
    val catName: StickerCategoryName,
    val category: StickerPack,
)
