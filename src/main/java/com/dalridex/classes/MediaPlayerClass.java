/*
 * Holds the app-wide MediaPlayer and a repeating Handler task that writes its playback time into
 * one RecyclerView row. StartUpdatingProgressBar records the list and row, cancels any pending
 * task through StopUpdatingProgressBar, then schedules mUpdateTimeTask after 30 ms. The task
 * reposts itself every 10 ms until StopUpdatingProgressBar removes it.
 */
package com.dalridex.classes;

import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.helper.util.Utils;

public class MediaPlayerClass
{
    /**
     * Private so the class is used only through its static members.
     */
    private MediaPlayerClass()
    {

    }

    public static MediaPlayer globalniPlayer = new MediaPlayer();
    public static int MediaPlayerlastPlayedR_ID = -1;

    public static int positionOfElementInListForUpdating = -1;
    public static RecyclerView recyclerViewForUpdating = null;

    private static Handler mHandler = new Handler();
    public static void StartUpdatingProgressBar(RecyclerView recyclerView, int elementPosition)
    {
        positionOfElementInListForUpdating = elementPosition;
        recyclerViewForUpdating = recyclerView;

        StopUpdatingProgressBar();

        mHandler.postDelayed(mUpdateTimeTask, 30);
    }

    private static Runnable mUpdateTimeTask = new Runnable()
    {
        public void run()
        {
            View slikaView = null;
            // A negative position, such as the initial -1, skips the lookup and passes null, so no
            // view is updated on that tick.
            if(positionOfElementInListForUpdating >= 0)
            {
                slikaView = Utils.ReturnRecyclerViewByPosition(recyclerViewForUpdating, positionOfElementInListForUpdating);
            }

            SetProgressBarOfView(slikaView);

            // Re-run every 10 ms.
            mHandler.postDelayed(this, 10);
        }
    };

    public static void SetProgressBarOfView(View slikaView)
    {
        String vremeZaPrikaz = "";

        if(globalniPlayer != null && globalniPlayer.isPlaying())
        {
            long vremeRazanja = globalniPlayer.getCurrentPosition();
            long ukupnoTrajanjeRington = globalniPlayer.getDuration();

            vremeZaPrikaz = Utils.FormatTime(vremeRazanja);
        }

        //!----------AKO SMO ZAPRAVO PROSLEDILI SLIKU ELEMENTA LISTE U KOJEM JE PRIKAZANO AUDIO IME I GDE TREBA PRIKAZATI VREME JEDNOG ZVONOG TONA!------------
        if(slikaView != null)
        {
            TextView durration = (TextView) slikaView.findViewById(R.id.durration);
            if(durration != null)
            {
                // With a tag, the row shows the tag text, a slash and the elapsed time, e.g. tag
                // "X" and time "Y" give "X/Y"; when the player is not playing, the elapsed part is
                // empty.
                String tekstDuration = durration.getTag() != null ? durration.getTag().toString() + "/" + vremeZaPrikaz : vremeZaPrikaz;
                durration.setText(tekstDuration);
            }
        }
    }

    public static void ResetProgressBar(View view)
    {
    }

    public static void StopUpdatingProgressBar()
    {
        mHandler.removeCallbacks(mUpdateTimeTask);

        UpdateSingleSoundItemView();
    }

    public static void UpdateSingleSoundItemView()
    {
    }
}
