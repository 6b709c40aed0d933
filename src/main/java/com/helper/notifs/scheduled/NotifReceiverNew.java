/*
 * Broadcast receiver for scheduled reminder notifications that rotate through stored message
 * slots. It acts only when NOTIF_ID is one of three accepted values. It then reads a slot index
 * from default shared preferences, picks a text, saves the next index, and posts a notification
 * whose tap goes to NotifClickedReceiver with the index attached. For the ID the code treats as
 * Friday, it first clears the Friday-scheduled flag and then reschedules both the Friday and
 * Saturday notifications through Utils. The index is also used as the notification ID.
 */
package com.helper.notifs.scheduled;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.landetor.template.R;
import com.helper.utils.Utils;

public class NotifReceiverNew extends BroadcastReceiver{
    /**
     * Preference key for the next slot index. The modulo below always stores a value from 0 to 2.
     */
    private final String NOTIF_FOR_SCHEDULE_INDEX_KEY = "NOTIF_FOR_SCHEDULE_INDEX_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (intent.hasExtra("NOTIF_ID")) {

            // A missing or non-matching ID, including the default -1, fails the check below and
            // nothing happens.
            int notif_id = intent.getIntExtra("NOTIF_ID", -1);
            boolean isFriday = notif_id == 65234;

            if(notif_id == 65123 || isFriday || notif_id == 65345) {

                if(isFriday) {
                    // The flag is cleared before the two scheduling calls, so the stored state no
                    // longer marks this notification as pending when they run.
                    pref.edit().putBoolean("FRIDAY_NOTIF_SCHEDULED_PREFS_KEY", false).apply();
                    Utils.ScheduleFridayNotif(context);
                    Utils.ScheduleSaturdayNotif(context);
                }

                int notificationCounter = pref.getInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, 0);

                // A stored 1 becomes 2, so the order runs 0, then 2, then 0 again. With 0 stored,
                // the code shows notif_text2 and saves 1. On the next run that 1 becomes 2, the
                // code shows notif_text3 and saves (2+1)%3 = 0.
                if(notificationCounter==1)
                    notificationCounter=2;

                String notif_text = "";
                switch(notificationCounter)
                {
                    case 0:
                        notif_text = context.getResources().getString(R.string.notif_text2);
                        break;
                    case 1:
                        notif_text = context.getResources().getString(R.string.notif_text1);
                        break;
                    case 2:
                        notif_text = context.getResources().getString(R.string.notif_text3);
                        break;

                    // This branch is reached only if the stored value is outside 0 to 2.
                    default:
                        notif_text = context.getString(R.string.app_name);
                }

                // The next index comes from the adjusted counter, not from the raw stored value.
                int nextNotificationCounter = (notificationCounter + 1) % 3;

                pref.edit().putInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, nextNotificationCounter).apply();

                    PendingIntent pendingIntent;

                    Intent intent_ = new Intent(context, NotifClickedReceiver.class);
                    // The click receiver gets the same index that chose the text, plus a marker
                    // extra when this was the Friday notification.
                    intent_.putExtra("notifikacija_id", notificationCounter);
                    if(isFriday)
                        intent_.putExtra("friday_notif_clicked", "friday_notif_type");

                    // Extras do not take part in intent matching. So request code 0 with
                    // FLAG_UPDATE_CURRENT means a newer broadcast PendingIntent to
                    // NotifClickedReceiver overwrites the extras of a pending older one.
                    pendingIntent = PendingIntent.getBroadcast(context, 0,
                            intent_, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                /* Create Notification 	*/
                NotificationCompat.Builder notifBuilder;

                notifBuilder = new NotificationCompat.Builder(context, "com.bestringtonesapps.newringtones")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.small_image)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.large_image))
                        .setColor(Color.parseColor("#d09e56"))
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(notif_text)
                        .setContentIntent(pendingIntent)
                        .setChannelId("com.bestringtonesapps.newringtones");

                notifBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                /* Creating System Notification Manger 	*/
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        NotificationChannel channel = new NotificationChannel("com.bestringtonesapps.newringtones", "com.bestringtonesapps.newringtones", NotificationManager.IMPORTANCE_HIGH);
                        mNotificationManager.createNotificationChannel(channel);
                    }
                    catch (Exception e){
                    }
                }

                // Because the index is the ID, posting index 2 replaces an earlier index 2
                // notification but leaves an index 0 notification visible.
                mNotificationManager.notify(notificationCounter, notifBuilder.build());

                // This log call runs after posting and reports the index that was shown.
                Utils.LogNotifEvent(context, notificationCounter, false);
            }
        }
    }
}
