/*
 * Converts one sticker entity into a sticker item, keeping its id and passing its image URL
 * through Utils.returnImageUrlForPreview.
 */
package com.landetor.core.ui.model.stickers.mapper

import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.stickers.data.StickerItem
import com.landetor.core.utils.Utils

class StickerItemMapper : Mapper<Sticker, StickerItem> {

    override suspend fun map(from: Sticker): StickerItem {
        return StickerItem(
            from.id,
            Utils.returnImageUrlForPreview(from.image_url)
        )
    }
}
