/*
 * Builds one LiveWallpaperItem per row, copying plain columns and passing the preview image and
 * video links through Utils helpers.
 */
package com.landetor.core.ui.model.livewallpapers.mapper

import com.landetor.core.database.livewallpapers.relations.LiveWallpaperFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.livewallpapers.data.LiveWallpaperItem
import com.landetor.core.utils.Utils

/**
 * A plain list of wallpaper rows (search results) to UI items, mapped like LiveWallpaperItemMapper.
 */
class LiveWallpaperListItemMapper : Mapper<List<LiveWallpaperFullData>, List<LiveWallpaperItem>> {

    override suspend fun map(from: List<LiveWallpaperFullData>): List<LiveWallpaperItem> {
        // The result keeps the order and size of the input.
        return from.map {
            // The one preview_image_url feeds both thumbnail fields, and the one video_url feeds
            // both video fields, each through a different Utils helper. favorite takes the joined
            // favorites row's own flag and is null when no such row exists, rather than being a
            // presence test.
            LiveWallpaperItem(
                id = it.liveWallpaper.id,
                categoryID = it.liveWallpaper.categoryID,
                grid_image_thumb_url = Utils.returnImageUrlForGridThumb(it.liveWallpaper.preview_image_url),
                viewpager_thumb_url = Utils.returnImageUrlForViewPagerThumb(it.liveWallpaper.preview_image_url),
                name = it.liveWallpaper.name,
                video_url = Utils.returnVideoUrlForAppropriateFullResolution(it.liveWallpaper.video_url),
                video_url_preview = Utils.returnVideoUrlForPreview(it.liveWallpaper.video_url),
                licence = it.liveWallpaper.licence,
                licence_url = it.liveWallpaper.licence_url,
                author = it.liveWallpaper.author,
                author_url = it.liveWallpaper.author_url,
                sorting_order = it.liveWallpaper.sorting_order,
                favorite = it.liveWallpaperFavorites?.favorite
            )
        }
    }
}
