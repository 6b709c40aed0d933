/*
 * Looks up the song for the playing media item's id and stores its name and image URL on
 * MainActivity.
 */
package com.landetor.classes

import android.support.v4.media.MediaMetadataCompat

internal suspend fun MainActivity.updateCurrentSongInfo(mediaMetadata: MediaMetadataCompat) {
    // This throws if the metadata has no media id.
    val mediaId = mediaMetadata.description.mediaId!!
    val currentSong = classicalMusicRepository.getCurrentSongById(mediaId)
    currentSongName = currentSong.name
    currentSongImageUrl = currentSong.image_url
}
