/*
 * Receives a broadcast carrying a notification id, picks a message string for that id, posts a
 * notification that opens MainActivity, and logs an analytics event for some ids. Id 65124 also
 * clears a preference flag and schedules the Friday and Saturday notifications again through
 * NotificationsManager. The same id is used as the notification id, the PendingIntent request code
 * and an extra key on the launch intent. Because of this, each id replaces only its own earlier
 * notification and its own pending intent.
 */
package com.landetor.classes.notifications.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.landetor.classes.MainActivity
import com.landetor.classes.R
import com.landetor.classes.notifications.NotificationsManager
import com.landetor.core.events.AppEventsHelper
import timber.log.Timber

class NotificationReceiver : BroadcastReceiver() {

    init {
        Timber.tag(NotificationReceiver::class.java.name)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationsManager = context?.let { NotificationsManager(context = it) }
        var textToShow = ""
        val sharPrefs = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Broadcasts without the id extra are ignored entirely.
        if (intent != null && intent.hasExtra("NOTIF_BUNDLE_NOTIF_ID")) {

            val notifId = intent.getIntExtra("NOTIF_BUNDLE_NOTIF_ID", -1)

            // Only id 65124 triggers rescheduling; the preference flag is set to false before the
            // two schedule calls run.
            if (notifId == 65124) {
                sharPrefs.edit().putBoolean("FRIDAY_NOTIF_SCHEDULED_PREFS_KEY", false).apply()
                if (context != null) {
                    notificationsManager?.scheduleFridayNotif(context)
                }
                if (context != null) {
                    notificationsManager?.scheduleSaturdayNotif(context)
                }
            }

            if (context != null) {
                when (notifId) {
                    // Any id not listed leaves textToShow empty, so the notification shows only
                    // the app name as its title.
                    65123, 65124, 65125 -> {
                        textToShow = context.resources.getString(R.string.notif_text_1)
                    }
                    65126 -> {
                        textToShow = context.resources.getString(R.string.premium_category_unlock_notif)
                    }
                    65127 -> {
                        textToShow = context.resources.getString(R.string.subscription_update_payemnt_method)
                    }
                }
            }
            // SINGLE_TOP lets an already running MainActivity at the top of the stack get the
            // intent instead of a new instance being created.
            val launchIntent = Intent(context, MainActivity::class.java)
            launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The key is the id's decimal text, for example "65126" mapped to 65126, so the
            // activity can check for that key to find the id.
            launchIntent.putExtra(notifId.toString(), notifId)
            val premiumCategoryId = if (intent.hasExtra("NOTIF_BUNDLE_PREMIUM_CAT_ID")) {
                intent.getStringExtra("NOTIF_BUNDLE_PREMIUM_CAT_ID")
            } else null

            // The category id is forwarded only when it is present and non-empty.
            if (!premiumCategoryId.isNullOrEmpty()) {
                launchIntent.putExtra("NOTIF_BUNDLE_PREMIUM_CAT_ID", premiumCategoryId)
            }
            /*
            * Creating a pendingIntent so that notification has a land point
            * */
            val pendingIntent = PendingIntent.getActivity(
                context, notifId, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (context != null) {
                // Auto-cancel removes the notification once it is tapped, and the content intent
                // opens MainActivity with the extras above.
                val builder =
                    NotificationCompat.Builder(context, "LOUD_PHONE_RINGTONES_CHANNEL")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.small_image)
                        .setColor(ContextCompat.getColor(context, R.color.green))
                        .setContentTitle(context.resources.getString(R.string.app_name))
                        .setContentText(textToShow)
                        .setContentIntent(pendingIntent)
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

                // Show the notification
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Posting with an id that is already showing replaces that notification instead of
                // adding a second one.
                notificationManager.notify(notifId, builder.build())
                // Id 65127 posts a notification but logs no event here.
                when (notifId) {
                    65123, 65124, 65125 -> {
                        AppEventsHelper.logNotifEvent(context, "re_engage_notif_1_sent")
                    }
                    65126 -> {
                        AppEventsHelper.logNotifEvent(context, "unlock_for_free_notif_sent")
                    }
                }
            }
        }
    }
}
