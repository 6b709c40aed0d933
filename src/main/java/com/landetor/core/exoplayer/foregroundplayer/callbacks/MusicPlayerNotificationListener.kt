package com.landetor.core.exoplayer.foregroundplayer.callbacks

import android.app.Notification
import android.content.Intent
import androidx.core.content.ContextCompat
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class MusicPlayerNotificationListener(
    private val musicService: ForegroundMusicService
) : PlayerNotificationManager.NotificationListener {

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        musicService.apply {
            // Order matters: leave the foreground first, then clear the flag, then stop, so the
            // service does not end while still foreground.
            stopForeground(true) //Stops the service from being in the foreground and removes the notification
            isForegroundService = false //No more notification showing
            stopSelf() //Stop the service completely
        }
    }

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        super.onNotificationPosted(notificationId, notification, ongoing)
        musicService.apply{
            // The `isForegroundService` boolean gives the state of the service (true means that there is a notification showing)
            if (ongoing && !isForegroundService) {
                // The service is started as well as bound so it keeps running once clients unbind.
                ContextCompat.startForegroundService(
                    this@apply,
                    Intent(applicationContext, this::class.java) //Start the service completely
                )
                // The same id must be used for every startForeground call so the posted
                // notification is replaced, not duplicated.
                startForeground(1234754, notification) //Start the service in the foreground
                isForegroundService = true //A notification is showing now
            }

        }

    }

}
