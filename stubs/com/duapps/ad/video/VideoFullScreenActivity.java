package com.duapps.ad.video;

import android.app.Activity;

/** Stand-in for the DU video SDK's VideoFullScreenActivity (not in the repository): the player screen, shown by no job here. */
public class VideoFullScreenActivity extends Activity {
}
