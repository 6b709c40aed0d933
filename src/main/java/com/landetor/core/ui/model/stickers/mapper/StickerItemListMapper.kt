/*
 * Wraps a live list of sticker entities so that each emission becomes a list of sticker items,
 * each carrying the id and the image URL passed through Utils.returnImageUrlForPreview.
 */
package com.landetor.core.ui.model.stickers.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.stickers.data.StickerItem
import com.landetor.core.utils.Utils

class StickerItemListMapper : Mapper<LiveData<List<Sticker>>, LiveData<List<StickerItem>>> {

    override suspend fun map(from: LiveData<List<Sticker>>): LiveData<List<StickerItem>> {
        // The whole list is rebuilt on every emission, and an empty source list gives an empty
        // result.
        return from.map { list ->
            list.map { item ->
                StickerItem(
                    item.id,
                    Utils.returnImageUrlForPreview(item.image_url)
                )
            }
        }
    }
}
