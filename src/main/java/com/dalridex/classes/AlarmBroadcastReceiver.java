/*
 * Plays a ringtone when its broadcast arrives. The intent's extras carry a RingtoneItem as bytes
 * under GlavnaActivity.USE_SOUND_ACTIVITY_BUNDLE_KEY, which Utils.toParcelable rebuilds, and its
 * sound resource then replaces whatever the shared MediaPlayerClass.globalniPlayer held.
 */
package com.dalridex.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.meldeto.models.RingtoneItem;
import com.helper.util.Utils;

public class AlarmBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle extras = intent.getExtras();
        byte[] data = extras.getByteArray(GlavnaActivity.USE_SOUND_ACTIVITY_BUNDLE_KEY);
        RingtoneItem itemNew = (RingtoneItem) Utils.toParcelable(data, RingtoneItem.CREATOR);

        // The previous player is released before being replaced, so two players never play at once
        // through the shared field.
        if(MediaPlayerClass.globalniPlayer != null)
        {
            MediaPlayerClass.globalniPlayer.release();
            MediaPlayerClass.globalniPlayer = null;
        }

        MediaPlayerClass.globalniPlayer = MediaPlayer.create(context , itemNew.getSoundFileR_ID());
        MediaPlayerClass.globalniPlayer.start();
    }
}
