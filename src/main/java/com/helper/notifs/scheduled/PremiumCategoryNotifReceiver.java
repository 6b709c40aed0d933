/*
 * Broadcast receiver that tells the user about a premium category. It needs both a
 * PREMIUM_CATEGORY_ID extra and a NOTIF_ID extra. It looks the category up in the category map
 * from Utils and stops if the map or the entry is missing. It then posts a notification with a
 * fixed text whose tap sends the category ID to NotifClickedReceiver. After that it sets a shown
 * flag in the app-wide preferences and logs an event keyed by the name from
 * Utils.ReturnEnShortenedNameForCategory.
 */
package com.helper.notifs.scheduled;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.template.AppClass;
import com.landetor.template.R;
import com.helper.utils.Utils;

public class PremiumCategoryNotifReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra("PREMIUM_CATEGORY_ID")){

            // If the extra exists but is not an int, this gives -1, and the lookup below finds
            // nothing unless the map has a -1 key.
            int premium_category_id = intent.getIntExtra("PREMIUM_CATEGORY_ID", -1);

            if(intent.hasExtra("NOTIF_ID")){
                int notif_id = intent.getIntExtra("NOTIF_ID", -1);

                CategoryModel cat = null;
                // The null check and the containsKey check both run before get. A missing map or a
                // missing key leaves cat null, and the method returns without posting or setting
                // the flag.
                if(Utils.ReturnFinalHashMapCategories(context)!=null)
                    if(Utils.ReturnFinalHashMapCategories(context).containsKey(premium_category_id)) {
                        cat = Utils.ReturnFinalHashMapCategories(context).get(premium_category_id);
                    }

                if(cat==null)
                    return;

                /* Create Notification 	*/
                NotificationCompat.Builder notifBuilder;

                // The message is the same for every category; the category itself travels only in
                // the click intent and the log event.
                String notif_text = context.getString(R.string.premium_category_dialog_title);


                PendingIntent pendingIntent;
                Intent intent_ = new Intent(context, NotifClickedReceiver.class);
                intent_.putExtra("premium_category_notif", "true");
                intent_.putExtra("premium_category_ID", premium_category_id);
                // Request code 0 with FLAG_UPDATE_CURRENT means a newer notification's extras
                // replace those of an older pending intent, and FLAG_ONE_SHOT allows a single
                // delivery.
                pendingIntent = PendingIntent.getBroadcast(context, 0,
                        intent_, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                /* Create Notification 	*/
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

                // The NOTIF_ID chosen by the sender decides whether this notification replaces an
                // earlier one or appears beside it.
                mNotificationManager.notify(notif_id, notifBuilder.build());

                //creates flag that it is shown!
                AppClass.getSharedPreferences().edit().putBoolean("PREMIUM_NOTIF_SHOWN_PREFS_KEY", true).apply();

                // This line is reached only after a category was found, so cat is non-null here,
                // and the event follows both the notify call and the flag write.
                Utils.LogPremiumCategoryNotifEvent(context, Utils.ReturnEnShortenedNameForCategory(cat), false);

            }
        }
    }
}
