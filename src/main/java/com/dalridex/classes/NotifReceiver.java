/*
 * Posts a rotating reminder notification each time its broadcast arrives, after having Utils
 * unschedule and reschedule the two-week notifications. A counter in default SharedPreferences
 * picks one of three texts, advances modulo 3 and is saved for the next run. The pre-increment
 * value serves as both the notification id and the extra handed to GlavnaActivity on tap. On
 * Android O and later a high-importance channel is created before notifying, and each send is
 * logged as an event.
 */
package com.dalridex.classes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.helper.util.Utils;

public class NotifReceiver extends BroadcastReceiver
{
    private final String NOTIF_FOR_SCHEDULE_INDEX_KEY = "NOTIF_FOR_SCHEDULE_INDEX_KEY";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String id = "com.bestringtonesapps.newringtones";

        Utils.UnscheduleTwoWeekNotifications(context);
        Utils.ScheuduleTwoWeekNotif(context);

        String message = "";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The index defaults to 0 on first run; any stored value outside 0 to 2 falls to the
        // default branch and shows the app name.
        int numberOfNotificationType = prefs.getInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, 0);
        switch (numberOfNotificationType)
        {
            case 0:
                message = context.getResources().getString(R.string.notif_text2);
                break;

            case 1:
                message = context.getResources().getString(R.string.notif_text1);
                break;

            case 2:
                message = context.getResources().getString(R.string.notif_text3);
                break;

            default:
                message = context.getString(R.string.app_name);
                break;
        }

        int _id = numberOfNotificationType;

        // Rotate to the next notification text for the following run.
        numberOfNotificationType++;
        // E.g. stored 2 shows notif_text3 with id 2, then (2 + 1) % 3 = 0 is saved, so the next
        // run shows notif_text2.
        numberOfNotificationType = numberOfNotificationType % 3;
        prefs.edit()
                .putInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, numberOfNotificationType)
                .apply();

        Intent myIntent = new Intent(context, GlavnaActivity.class);
        myIntent.putExtra("notifikacija_id", _id);

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with this
        // run's id; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setChannelId(id);

        notificationCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26, and the channel id here matches the setChannelId value
        // so the notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            try
            {
                NotificationChannel mChannel = new NotificationChannel(
                        id,
                        id,
                        NotificationManager.IMPORTANCE_HIGH);

                mNotificationManager.createNotificationChannel(mChannel);
            }
            catch (Exception e){}
        }

        // Since the id is the text index, at most three such notifications stand at once, and a
        // repeat replaces the earlier one with the same id.
        mNotificationManager.notify(_id, notificationCompat.build());

        try
        {
            //*************EVENT LOG REPORTING************
            FlurryAgent.logEvent("notif_id_" + Integer.toString(_id) + "_sent");
            Log.i("datumlog", "notif_id_" + Integer.toString(_id) + "_sent");
        }
        catch (Exception e){}
    }
}
