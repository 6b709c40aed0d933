/*
 * Broadcast receiver that unlocks a wallpaper category and may announce it. onReceive stores the
 * context and the notification ID in fields, finds the category by the wallpaper_cat_id extra in
 * the map from Utils, and then calls FireNotif, which relies on those fields. FireNotif marks the
 * category unlocked and broadcasts an unlock action before any further check, then builds a
 * notification that names the category. The notification is posted, and an event logged, only when
 * the wallpapers section has been opened before and the category's locked-for-days count is
 * positive. Otherwise the unlock still happens with no notification.
 */
package com.helper.notifs.wallpapers;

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

import com.landetor.template.AppClass;
import com.landetor.template.R;
import com.landetor.wallpapers.models.WallapersCategoryModel;
import com.helper.utils.Utils;

public class NotifReceiverWallpapersCategory extends BroadcastReceiver {

    /**
     * These fields carry state from onReceive into FireNotif, and each receive sets them before
     * FireNotif reads them.
     */
    WallapersCategoryModel wallapersCategoryModel=null;
    Context context;
    int notifID=100;


    @Override
    public void onReceive(Context context_, Intent intent) {
        context=context_;

        // If the extra is missing the ID is 100, so repeated sends without it replace each other's
        // notification.
        notifID= intent.getIntExtra("notif_ID_wallpaper_cat", 100);
        int wallapersIdentifier = intent.getIntExtra("wallpaper_cat_id",-1);


        //find category and then show notification...
        if(Utils.ReturnFinalHashMapWallapersCategories(context) == null)
            return;

        // An identifier with no entry gives null and the method returns, so the category is not
        // unlocked.
        wallapersCategoryModel= Utils.ReturnFinalHashMapWallapersCategories(context).get(wallapersIdentifier);

        if(wallapersCategoryModel == null)
            return;

        FireNotif();


    }

    private void FireNotif(){

        // The unlock and its broadcast happen before the notification conditions further down and
        // do not depend on them.
        wallapersCategoryModel.SetCategoryUnlocked();

        //announce that the category was unlocked

        Intent intent = new Intent();
        // Listeners have to register for this exact action string. The intent carries no extras,
        // so listeners learn only that some category was unlocked.
        intent.setAction("ACTION_WALLPER_CATEGORY_UNLOCKEDcom.bestringtonesapps.newringtones");
        context.sendBroadcast(intent);


        int lockedForDays = wallapersCategoryModel.getLockedForDays();


        String categoryName = wallapersCategoryModel.getCategoryName(Utils.GetTwoLetterCurrentLocale(context));

        /* ** Intent for clicking notifications *********** */
        Intent intent_ = new Intent(context, NotifClickedWallpaperCategoryReceiver.class);
        // The day count is added to the click intent only when it is positive, so the click
        // receiver sees no extra for 0 or less.
        if(lockedForDays > 0)
            intent_.putExtra("notif_wallpaper_day_num", lockedForDays);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent_, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String notif_text="";
        // Every {{CATEGORY_NAME}} in the string resource is replaced with the category name for
        // the current two-letter locale.
        notif_text = context.getString(R.string.notif_category_wallpaper_added).replace("{{CATEGORY_NAME}}",categoryName);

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

        // For example, with the section opened and lockedForDays 3, the notification is posted and
        // the event name ends in day_3_sent. With lockedForDays 0 nothing is posted, even though
        // the builder and channel were already prepared.
        if(AppClass.getSharedPreferences().getBoolean("wallpapers_section_opened", false)) {
            if (lockedForDays>0){
                mNotificationManager.notify(notifID, notifBuilder.build());
                AppClass.LogEventUsingFirebase(context, "wallpapers_notif_pack_day_" + lockedForDays + "_sent");
            }

        }

    }



}
