/*
 * Posts one system notification saying that a category download finished or failed. ShowNotif
 * picks a fixed notification ID and a message from the enum value, and builds a notification that
 * opens MainActivity when tapped. On Android 8.0 and later it makes sure the notification channel
 * exists, then posts the notification. Success and failure use different IDs, so a new success
 * notice replaces the previous success notice while a failure notice stays beside it. Any
 * exception along the way is swallowed and nothing is shown.
 */
package com.helper.notifs.downloadstate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.helper.utils.Utils;

public class DownloadStateNotifs {

	/**
	 * Each state has a fixed ID, so each state keeps at most one visible notification, and posting
	 * the same state again updates it instead of stacking a second one.
	 */
	public static final int CATEGORY_DOWNLOADED_NOTIF_ID = 246810;
	public static final int CATEGORY_FAILED_TO_DOWNLOAD = 13579;

	public enum DOWNLOAD_STATE_NOTIF {
		SUCCSESS(0),
		ERROR(1);

		private final int value;

		DOWNLOAD_STATE_NOTIF(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * The category name for the current two-letter locale is put into the chosen string resource.
	 * A null notificationType matches neither branch and returns quietly. A null categoryModel
	 * throws, the outer catch handles it, and nothing is posted.
	 */
	public static void ShowNotif(Context context, CategoryModel categoryModel, DOWNLOAD_STATE_NOTIF notificationType) {
		try {
			int notif_id = CATEGORY_DOWNLOADED_NOTIF_ID;
			String notification_text = "";

			if (notificationType == DOWNLOAD_STATE_NOTIF.SUCCSESS) {
				notif_id = CATEGORY_DOWNLOADED_NOTIF_ID;
				notification_text = Utils.ReturnCategoryNameReplacedString(context.getString(R.string.notif_category_downloaded), categoryModel.getCategoryName(Utils.GetTwoLetterCurrentLocale(context)));
			} else if (notificationType == DOWNLOAD_STATE_NOTIF.ERROR) {
				notif_id = CATEGORY_FAILED_TO_DOWNLOAD;
				notification_text = Utils.ReturnCategoryNameReplacedString(context.getString(R.string.download_failed), categoryModel.getCategoryName(Utils.GetTwoLetterCurrentLocale(context)));
			} else
				return;




			PendingIntent pendingIntent;
			Intent intent = new Intent(context, MainActivity.class);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this method
			// share one PendingIntent slot, and FLAG_ONE_SHOT lets it fire only once.
			pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

			/* Create Notification 	*/
			NotificationCompat.Builder notifBuilder;
			notifBuilder = new NotificationCompat.Builder(context, "com.bestringtonesapps.newringtones")
					.setAutoCancel(true)
					.setSmallIcon(R.drawable.small_image)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.large_image))
					.setColor(Color.parseColor("#d09e56"))
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(notification_text)
					.setContentIntent(pendingIntent)
					.setChannelId("com.bestringtonesapps.newringtones");
			notifBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			NotificationManager mNotificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Since android Oreo notification channel is needed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel whose ID already exists does not add a second one, so this
				// runs on every call. Errors here are ignored and posting is still attempted.
				try {
					NotificationChannel channel = new NotificationChannel("com.bestringtonesapps.newringtones",
							"com.bestringtonesapps.newringtones",
							NotificationManager.IMPORTANCE_HIGH);
					mNotificationManager1.createNotificationChannel(channel);
				}
				catch (Exception e){
				}
			}

			// On 8.0 and later the channel has to exist before notify, which is why the channel
			// step comes first.
			mNotificationManager1.notify(notif_id, notifBuilder.build());

			return;

		} catch (Exception e) {

			return;
		}
	}
}
