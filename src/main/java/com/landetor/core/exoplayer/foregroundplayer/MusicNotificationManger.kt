/*
 * Builds the ExoPlayer PlayerNotificationManager once, in the constructor, and feeds it text
 * through a media controller bound to the session token. The notification therefore always shows
 * the metadata the session holds at that moment. Nothing is posted until showNotification hands
 * the manager a player. The listener passed in receives the manager's notification posted and
 * cancelled events.
 */
package com.landetor.core.exoplayer.foregroundplayer

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.landetor.core.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The player notification of ForegroundMusicService, on its channel and id; titles come from the
 * session's current song. newSongCallback runs whenever the notification reads a song's title.
 */
class MusicNotificationManger(
    context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val newSongCallback: () -> Unit
) {

    private val notificationManager: PlayerNotificationManager

    init {
        // A second controller on the same session. The adapter reads metadata and the session
        // activity from it on every update, not from a snapshot.
        val mediaController = MediaControllerCompat(context, sessionToken)
        notificationManager = PlayerNotificationManager.Builder(
            context,
            ForegroundMusicService.NOTIFICATION_ID,
            ForegroundMusicService.NOTIFICATION_CHANNEL_ID
        )
            .setChannelNameResourceId(R.string.music_notification_channel_name)
            .setChannelDescriptionResourceId(R.string.music_notification_channel_description)
            .setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
            .setNotificationListener(notificationListener)
            .build().apply {
                // Ties the media-style notification to the same session that the controller reads
                // from.
                setMediaSessionToken(sessionToken)
            }
    }

    fun showNotification(player: Player) {
        // Setting a player is what makes the manager post the notification. It then rebuilds the
        // notification from the adapter as that player's state changes.
        notificationManager.setPlayer(player)
    }

    private inner class DescriptionAdapter(
        private val mediaController: MediaControllerCompat
    ) : PlayerNotificationManager.MediaDescriptionAdapter {

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // Runs on every rebuild of the notification, not only on a song change, so one song
            // can trigger the callback many times.
            newSongCallback()
            return mediaController.metadata?.description?.title.toString()
        }

        /**
         * Tapping the notification opens the session's activity, or does nothing when the session
         * has none.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaController.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence? =
            mediaController.metadata?.description?.subtitle

        /**
         * No artwork is loaded. Returning null without ever using the callback leaves the
         * notification without a large icon.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? = null
    }
}
