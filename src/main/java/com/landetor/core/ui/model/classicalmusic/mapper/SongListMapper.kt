/*
 * Maps a loaded list of joined song records to SongItem values, copying fields the same way as the
 * single-song mapper.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.SongItem

class SongListMapper : Mapper<List<SongFullData>, List<SongItem>> {
    override suspend fun map(from: List<SongFullData>): List<SongItem> {
        // Yields one SongItem per record, in input order. Favorite is null for any song without a
        // joined favorites row, and an empty input gives an empty list.
        return from.map {

            SongItem(
                id = it.song.id,
                categoryID = it.song.categoryID,
                name = it.song.name,
                song_url = it.song.song_url,
                image_url = it.song.image_url,
                licence = it.song.licence,
                licence_url = it.song.licence_url,
                author = it.song.author,
                author_url = it.song.author_url,
                bio = it.song.bio,
                compositor = it.song.compositor,
                sorting_order = it.song.sorting_order,
                favorite = it.songFavorites?.favorite
            )
        }
    }

}
