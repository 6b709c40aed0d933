/*
 * Wraps a LiveData stream of joined song records so observers receive SongItem lists rebuilt each
 * time the source emits.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.SongItem

class SongMapper : Mapper<LiveData<List<SongFullData>>, LiveData<List<SongItem>>> {
    override suspend fun map(from: LiveData<List<SongFullData>>): LiveData<List<SongItem>> {
        // The transformation is lazy: nothing is mapped until the returned LiveData is observed,
        // and then each new list is mapped on the main thread.
        return from.map {
            // The inner it shadows the outer list and names one SongFullData; favorite is null
            // when no favorites row exists.
            it.map {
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
}
