package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.SongItem

/**
 * Copies one song row into the UI item. SongListMapper and SongMapper copy the same fields, so
 * keep all three in step.
 */
class SingleSongMapper : Mapper<SongFullData, SongItem> {
    override suspend fun map(from: SongFullData): SongItem {
        return SongItem(
            id = from.song.id,
            categoryID = from.song.categoryID,
            songName = from.song.name,
            songUrl = from.song.song_url,
            imageUrl = from.song.image_url,
            licence = from.song.licence,
            licenceUrl = from.song.licence_url,
            authorName = from.song.author,
            authorUrl = from.song.author_url,
            bio = from.song.bio,
            compositor = from.song.compositor,
            sortingOrder = from.song.sorting_order,
            isFavorite = from.songFavorites?.favorite
        )
    }

}
