/*
 * Copies one song row and its optional favorites record into a SongItem for the UI.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.SongItem

class SingleSongMapper : Mapper<SongFullData, SongItem> {
    override suspend fun map(from: SongFullData): SongItem {
        // Every field comes from from.song except favorite. Favorite stays null when no favorites
        // row was joined and otherwise carries that row's value, so callers can tell a missing row
        // from a stored value.
        return SongItem(
            id = from.song.id,
            categoryID = from.song.categoryID,
            name = from.song.name,
            song_url = from.song.song_url,
            image_url = from.song.image_url,
            licence = from.song.licence,
            licence_url = from.song.licence_url,
            author = from.song.author,
            author_url = from.song.author_url,
            bio = from.song.bio,
            compositor = from.song.compositor,
            sorting_order = from.song.sorting_order,
            favorite = from.songFavorites?.favorite
        )
    }

}
