/*
 * Converts a plain list of category rows into sticker-pack items once, in the same order, with the
 * same field choice as the LiveData-based category mapper but with no observation.
 */
package com.landetor.core.ui.model.stickers.mapper

import com.landetor.core.database.stickers.relations.StickersCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.stickers.data.StickerPackItem

class StickerPackItemMapper : Mapper<List<StickersCategoryFullData>, List<StickerPackItem>> {

    override suspend fun map(from: List<StickersCategoryFullData>): List<StickerPackItem> {
        // A row with a null category name stops the whole conversion with a NullPointerException,
        // and unlocked is true only when an unlocked-category record is present.
        return from.map {
            StickerPackItem(
                it.catName.category.id,
                it.catName.category.package_link,
                it.catName.catName.catName!!,
                it.catName.category.image_url,
                it.catName.category.lock_type,
                it.catName.category.number_of_items,
                it.catName.category.order,
                it.unlockedCategory != null
            )
        }
    }
}
