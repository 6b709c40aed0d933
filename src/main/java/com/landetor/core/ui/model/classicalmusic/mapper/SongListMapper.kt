package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.SongItem

/**
 * Maps an already loaded list of songs one-to-one, keeping its order. An empty input gives an
 * empty list.
 */
class SongListMapper : Mapper<List<SongFullData>, List<SongItem>> {
    override suspend fun map(from: List<SongFullData>): List<SongItem> {
        return from.map {

            SongItem(
                id = it.song.id,
                categoryID = it.song.categoryID,
                songName = it.song.name,
                songUrl = it.song.song_url,
                imageUrl = it.song.image_url,
                licence = it.song.licence,
                licenceUrl = it.song.licence_url,
                authorName = it.song.author,
                authorUrl = it.song.author_url,
                bio = it.song.bio,
                compositor = it.song.compositor,
                sortingOrder = it.song.sorting_order,
                isFavorite = it.songFavorites?.favorite
            )
        }
    }

}
