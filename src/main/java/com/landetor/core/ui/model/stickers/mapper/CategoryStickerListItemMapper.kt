/*
 * Turns a live stream of category rows into a live stream of sticker-pack display items,
 * rebuilding the whole list on each emission. Each item takes its category fields, and its final
 * flag is true when an unlocked-category record is attached.
 */
package com.landetor.core.ui.model.stickers.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.stickers.relations.StickersCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.stickers.data.StickerPackItem

class CategoryStickerListItemMapper : Mapper<LiveData<List<StickersCategoryFullData>>, LiveData<List<StickerPackItem>>> {

    override suspend fun map(from: LiveData<List<StickersCategoryFullData>>): LiveData<List<StickerPackItem>> {
        // The transform runs only while the returned LiveData is observed and the source emits,
        // and a row with a null category name throws here.
        return from.map {
            it.map { data ->
                StickerPackItem(
                    data.catName.category.id,
                    data.catName.category.package_link,
                    data.catName.catName.catName!!,
                    data.catName.category.image_url,
                    data.catName.category.lock_type,
                    data.catName.category.number_of_items,
                    data.catName.category.order,
                    data.unlockedCategory != null
                )
            }
        }
    }
}
