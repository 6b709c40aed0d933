/*
 * Converts a LiveData stream of call-screen database rows, each joined with an optional favorites
 * record, into a LiveData stream of UI items. The suspend map returns at once with a derived
 * LiveData. Its transform runs again on every emission of the source and rebuilds the whole list.
 * Grid and pager thumbnails come from the stored preview image URL, and the full-quality and
 * preview video URLs come from the stored video URL, all through Utils helpers.
 */
package com.landetor.core.ui.model.callscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.callscreen.relations.CallScreenFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.utils.Utils

/**
 * Declared open so that subclasses can override map.
 */
open class CallScreenItemMapper : Mapper<LiveData<List<CallScreenFullData>>, LiveData<List<CallScreenItem>>> {
    override suspend fun map(from: LiveData<List<CallScreenFullData>>): LiveData<List<CallScreenItem>> {
        // The lambda runs on each value the source emits, and an empty source list yields an empty
        // item list.
        return from.map { importantInfoList ->
            val list = arrayListOf<CallScreenItem>()
            importantInfoList.forEach {
                // Each row becomes one item, in source order. favorite is true only when the
                // joined favorites record is non-null. frame_preview_url, fake_call_name and
                // fake_phone_number are copied into fields with other names.
                list.add(
                    CallScreenItem(
                        id = it.callScreen.id,
                        categoryID = it.callScreen.categoryID,
                        grid_image_thumb_url = Utils.returnImageUrlForGridThumb(it.callScreen.preview_image_url),
                        viewpager_thumb_url = Utils.returnImageUrlForViewPagerThumb(it.callScreen.preview_image_url),
                        video_url_max_quality = Utils.returnVideoUrlForAppropriateFullResolution(it.callScreen.video_url),
                        video_url_preview = Utils.returnVideoUrlForPreview(it.callScreen.video_url),
                        name = it.callScreen.name,
                        frame_mask_url = it.callScreen.frame_mask_url,
                        licence = it.callScreen.licence,
                        licence_url = it.callScreen.licence_url,
                        author = it.callScreen.author,
                        author_url = it.callScreen.author_url,
                        sorting_order = it.callScreen.sorting_order,
                        favorite = it.callScreenFavorites != null,
                        accept_icon_url = it.callScreen.accept_icon_url,
                        decline_icon_url = it.callScreen.decline_icon_url,
                        frame_icon_url = it.callScreen.frame_icon_url,
                        frame_preview_drawable_name = it.callScreen.frame_preview_url,
                        preview_name = it.callScreen.fake_call_name,
                        priview_phone_num = it.callScreen.fake_phone_number
                    )
                )
            }
            // This list becomes the value of the returned LiveData.
            list
        }
    }
}
