/*
 * Bundles a song with its favorites row, matched where songId equals the song's id, and parcelizes
 * both so they can travel in a Bundle.
 */
package com.landetor.core.database.classicalmusic.relations

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.parcelize.Parcelize

import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongFavorites

/**
 * songFavorites is null when the song has no favorites row.
 */
@Parcelize
data class SongFullData(
    @Embedded
    var song: Song,

    @Relation(
        parentColumn = "id",
        entityColumn = "songId"
    )
    var songFavorites: SongFavorites?
) : Parcelable
