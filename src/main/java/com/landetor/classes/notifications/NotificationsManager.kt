/*
 * Drives the system notification and alarm services for the app. The channels must be created
 * first, because from Android 8 a notification posted to a channel that doesn't exist is not
 * shown. The weekend reminders are booked as alarms whose broadcasts reach NotificationReceiver
 * with the notification id as an extra, and the revenue alarm reaches LtvEventReceiver after a
 * given delay. Alarms and notifications use the constants below as request codes and ids, so
 * booking or posting one again replaces the earlier one instead of adding another.
 */
package com.landetor.classes.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.landetor.classes.MainActivity
import com.landetor.classes.R
import com.landetor.classes.notifications.receivers.LtvEventReceiver
import com.landetor.classes.notifications.receivers.NotificationReceiver
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.LastActiveModule
import java.util.Calendar

/**
 * Local notifications of the app: the channels, the weekend re-engagement alarms that
 * NotificationReceiver shows, the alarm that sends the LTV revenue event, and the notice shown to
 * non-premium users when their music is paused on leaving the app.
 */
class NotificationsManager(
    private val context: Context,
    private val ringtonesRepository: RingtonesRepository? = null,
    private val userSettings: UserSettings? = null
) {

    companion object {
        /**
         * The channel ids act as keys that stay fixed once created. The numeric ids also serve as
         * PendingIntent request codes, which keeps each alarm and notification distinct.
         */
        const val LOUD_PHONE_RINGTONES_CHANNEL = "LOUD_PHONE_RINGTONES_CHANNEL"
        const val MUSIC_CHANNEL = "MUSIC_CHANNEL"
        const val FRIDAY_NOTIF_ID = 65124
        const val SATURDAY_NOTIF_ID = 65125
        const val NON_PREMIUM_MUSIC_NOTIF_ID = 656129
        const val LTV_EVENT_REQUEST_CODE = 65128
        const val FRIDAY_NOTIF_SCHEDULED_PREFS_KEY = "FRIDAY_NOTIF_SCHEDULED_PREFS_KEY"
    }

    /**
     * Looked up once at construction, so the context given then is used for every later
     * notification.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotificationChanel() {
        // Channels exist only from Android 8, and below that NotificationCompat ignores the
        // channel id. Creating an existing channel again keeps any importance the user has
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            notificationManager.createNotificationChannel(
                NotificationChannel(LOUD_PHONE_RINGTONES_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT)
            )
            // Low importance posts the music notice without sound.
            notificationManager.createNotificationChannel(
                NotificationChannel(MUSIC_CHANNEL, name, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    fun scheduleFridayNotif(context: Context) {
        // Reads the default preferences of the context passed in, not of the one this class holds.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Booked once a week: NotificationReceiver clears the flag when the Friday one fires.
        if (prefs.getBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, false)) {
            return
        }
        // The flag is written only when the alarm was actually booked, so while notifications are
        // off a later call tries again.
        if (scheduleWeekly(context, Calendar.FRIDAY, FRIDAY_NOTIF_ID)) {
            prefs.edit().putBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, true).apply()
        }
    }

    fun scheduleSaturdayNotif(context: Context) {
        // With no flag, each call books again. The same request code and intent give an equal
        // PendingIntent, so AlarmManager drops the earlier alarm for it.
        scheduleWeekly(context, Calendar.SATURDAY, SATURDAY_NOTIF_ID)
    }

    /** Books the notification for the next given weekday at 18:00; off when the user said so. */
    private fun scheduleWeekly(context: Context, dayOfWeek: Int, notifId: Int): Boolean {
        // Without UserSettings handed in (NotificationReceiver), the stored flag is read here.
        if (!(userSettings ?: UserSettings(SharedPrefsManager(context), context)).notificationsON) {
            // Returning false tells scheduleFridayNotif not to record the booking.
            return false
        }
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 18)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            // Starts at 18:00 today and moves on a day at a time until the weekday matches and the
            // time is still ahead. For Friday, a Wednesday call lands two days on, a Friday call
            // at 17:00 stays today, and a Friday call at 19:00 moves seven days on.
            while (get(Calendar.DAY_OF_WEEK) != dayOfWeek || timeInMillis <= System.currentTimeMillis()) {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        val intent = Intent(context, NotificationReceiver::class.java)
            .putExtra("NOTIF_BUNDLE_NOTIF_ID", notifId)
        // FLAG_UPDATE_CURRENT puts this intent's extras into an equal PendingIntent that already
        // exists, and from Android 12 a mutability flag is required.
        val pendingIntent = PendingIntent.getBroadcast(
            context, notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP wakes the device at the wall-clock time. set is inexact from Android 4.4, so
        // the system may deliver the alarm somewhat later.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, pendingIntent)
        return true
    }

    fun scheduleSendingFirebaseLTVEventReceiver(seconds: Int) {
        // The fixed request code keeps a single LTV alarm, so calling again moves it to the new
        // delay.
        val pendingIntent = PendingIntent.getBroadcast(
            context, LTV_EVENT_REQUEST_CODE, Intent(context, LtvEventReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // seconds times 1000L is done in Long, so large delays don't overflow Int: 3600 seconds
        // gives 3,600,000 ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent)
    }

    /**
     * Tells a non-premium user that the music stopped when they left the app; a tap opens
     * MainActivity with the go-premium id.
     */
    fun showNonPremiumMusicUser(
        module: LastActiveModule,
        songName: String?,
        imageUrl: String?,
        positionMs: Long?,
        durationMs: Long?
    ) {
        // SINGLE_TOP hands the intent to a MainActivity already on top instead of starting
        // another.
        val launchIntent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("GO_PREMIUM_MUSIC_SERVICE_BUNDLE_ID", NON_PREMIUM_MUSIC_NOTIF_ID)
        val pendingIntent = PendingIntent.getActivity(
            context, NON_PREMIUM_MUSIC_NOTIF_ID, launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Auto-cancel removes the notice once it is tapped.
        val builder = NotificationCompat.Builder(context, MUSIC_CHANNEL)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.small_image)
            .setColor(ContextCompat.getColor(context, R.color.green))
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(songName)
            .setContentIntent(pendingIntent)
        // Shows a determinate bar whose maximum is the duration: a 180000 ms piece at 60000 ms
        // shows one third. A missing value or a zero duration leaves the bar out.
        if (positionMs != null && durationMs != null && durationMs > 0) {
            builder.setProgress(durationMs.toInt(), positionMs.toInt(), false)
        }
        // Posting under the same id replaces the previous notice, so at most one is shown, and the
        // cancel method below removes it by that id.
        notificationManager.notify(NON_PREMIUM_MUSIC_NOTIF_ID, builder.build())
    }

    fun cancelAllNonPremiumMusicUserNotification() {
        notificationManager.cancel(NON_PREMIUM_MUSIC_NOTIF_ID)
    }
}
