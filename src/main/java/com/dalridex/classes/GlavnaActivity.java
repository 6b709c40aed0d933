/*
 * Runs the main screen of a sound app. It shows a list of ringtone items that play when tapped, an
 * about section, and a single-sound panel that slides over the list so the chosen sound can be set
 * as ringtone, contact ringtone, notification, alarm, timer or widget. onCreate wires the views,
 * ad managers and list adapter; the adapter's click callback either toggles playback through the
 * static player in MediaPlayerClass or opens the panel with the tapped item stored in
 * ringtoneItemInSingleSoundMode. The set-as actions check permissions, copy the item's raw
 * resource to external storage, register it with MediaStore and make it the system default, then
 * show a toast and, 700 ms later, request an interstitial. The contact case finishes in
 * onActivityResult once the picker returns, and back presses close the timer wheel, the about
 * section and the panel, in that order, before leaving.
 */
package com.dalridex.classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldeto.RingtonesCustomListAdapter;
import com.meldeto.models.RingtoneItem;
import com.custom.dialogs.DialogUseWidget;
import com.custom.view.AboutAppView;
import com.custom.view.HeaderView;
import com.custom.view.LoaderView;
import com.custom.view.TimerWheel;
import com.custom.view.UseSoundButton;
import com.custom.view.VolumeBar;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.banner.BannerHelper;
import com.helper.interstitial.InterstitialHelper;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.userpermissions.UserPermisionsHelper;
import com.helper.util.Utils;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.helper.writesettings.UserWriteSettingsHelper;
import com.moreapps.helper.MoreAppsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GlavnaActivity extends AppCompatActivity {

    /**
     * Which of the two bottom-bar sections is showing; ChangeAppContent switches it, and
     * onBackPressed returns from AboutAppContent to RingtonesContent.
     */
    public enum AppActiveContent {RingtonesContent, AboutAppContent}

    /**
     * Kept in step with the visible section by ChangeAppContent; starts at RingtonesContent, which
     * InitializeManAppSectionWrappers also applies to the views.
     */
    AppActiveContent activeAppContentMode = AppActiveContent.RingtonesContent;

    View ringtoneAppSectionWrapper, aboutAppSectionWrapper;
    View ringtonesBottomBarButton, aboutAppBottomBarButton, moreAppsBottomBarButton;
    View ringtonesBottomActiveLine, aboutAppBottomActiveLine;
    TextView more_apps_btn_txt;

    int lastTouchUpXCoordinate = 0;
    int lastTouchUpYCoordinate = 0;

    private LoaderView loaderView;
    private RelativeLayout useSoundView;

    private View HeaderBackBtn;
    private View HeaderShareBtn;
    private TextView headerTitle;
    /**
     * Duration in milliseconds of the slide that shows or hides useSoundView.
     */
    final int transitionDurration = 250;
    /**
     * True while useSoundView is sliding; onBackPressed ignores back presses until the animation's
     * end listener clears it, so a slide is never cut off halfway by back.
     */
    boolean horizontalAnimInProgress = false;
    public boolean singleSoundAnimSequenceInProgress = false;
    /**
     * Item the single-sound panel acts on; null until UseSoundButtonClicked runs, and read by the
     * header title, SetTimer, the three SetAs methods and the contact-picker result.
     */
    private RingtoneItem ringtoneItemInSingleSoundMode = null;
    /**
     * Extras key under which SetTimer stores the serialized item in the alarm broadcast intent.
     */
    public static String USE_SOUND_ACTIVITY_BUNDLE_KEY = "USE_SOUND_ACTIVITY_BUNDLE_KEY";

    private RecyclerView mainRecyclerView;
    private UserPermisionsHelper userPermisionsHelper;
    private UserWriteSettingsHelper userWriteSettingsHelper;
    /**
     * Static reference to the live activity, set at the start of onCreate and cleared in onDestroy
     * so it doesn't outlive the screen.
     */
    public static GlavnaActivity mainActivityInstance;
    /**
     * Created in onCreate, queried for the developer page term in GoToMoreAppsStandard, and
     * cancelled in onDestroy.
     */
    public static MoreAppsHelper mAH;

    /**
     * Tags for the last set-as action the user tried; each action stores one in whatWasClickedLast
     * before handing it to the permission helpers.
     */
    public static final String sRingtoneClikedLast = "sRingtoneClikedLast";
    public static final String sContactRingtoneClikedLast = "sContactRingtoneClikedLast";
    public static final String sSmsNotificationClikedLast = "sSmsNotificationClikedLast";
    public static final String sAlarmToneClikedLast = "sAlarmToneClikedLast";
    public static final String sNothingWasClickedLast = "sNothingWasClickedLast";

    /**
     * Holds one of the tags above; stays sNothingWasClickedLast until an action is tried.
     */
    public String whatWasClickedLast = sNothingWasClickedLast;

    public Typeface tf;
    /**
     * Request code for the contact picker started by SetAsContactRingtone and matched in
     * onActivityResult.
     */
    private static final int  RINGTONE_CONTACT = 7;

    public RingtonesCustomListAdapter ringtonesCustomListAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    NativeAdsManager nativeAdsManager;
    HouseAdsManager houseAdsManager;
    FreeRingtonesManager freeRingtonesManager;

     BannerHelper bannerHelper;
     InterstitialHelper interstitialHelper;
     AboutAppView aboutAppView;

     //START--- AboutSectionHeader
     HeaderView headerAboutSection;
     View backBtnHeaderAboutSection;
     View shareBtnHeaderAboutSection;
     //END--- AboutSectionHeader

     //START---SingleSoundElements
     UseSoundButton setAsRingtoneRL, setAsContactRL, setAsNotifRL, setAsAlarmRL, setAsTimerRL, setAsWidgetRL;
     TimerWheel wheelViewTimer;
     VolumeBar volumeBar;
     //END---SingleSoundElements

    SharedPreferences sp;


    /**
     * Releases the ad helpers, cancels mAH, clears the static instance and stops playback before
     * the superclass runs. interstitialHelper is set to null so toast callbacks still waiting on
     * postDelayed skip the interstitial once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        interstitialHelper.onDestroy();
        interstitialHelper = null;

        bannerHelper.onDestroy();
        nativeAdsManager.onDestroy();
        freeRingtonesManager.OnDestroy();

        // Any exception from cancel is ignored so the rest of the teardown still runs.
        try {
            mAH.cancel(true);
        }catch (Exception ex)
            {}

        mainActivityInstance = null;

        stopMediaPlayer();

        super.onDestroy();

    }


    /**
     * Each layer gets the press top-most first: the interstitial helper (a true return means it
     * took the press), then the loader, which swallows it while visible, a running slide, the
     * timer wheel, the about section and the single-sound panel; only when none applies does the
     * default handler run.
     */
    @Override
    public void onBackPressed() {

        if (!interstitialHelper.onBackPressed()){
            if (loaderView.getVisibility() == View.VISIBLE){ return;}

            if (horizontalAnimInProgress){
                // nothing
            } else  if (wheelViewTimer.isActive()){
                // A back press during the wheel's own animation is ignored instead of starting a
                // second one.
                if (!wheelViewTimer.animInProgress()){  wheelViewTimer.ShowWheelTimer(false);}
            } else if (activeAppContentMode == AppActiveContent.AboutAppContent){
               ChangeAppContent(AppActiveContent.RingtonesContent);
            } else if (useSoundView.getVisibility() == View.VISIBLE) {
                HideUseSoundView();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Logs to Flurry which notification reopened the running activity; the id comes from the
     * "notifikacija_id" extra and is logged only when that key is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle isNotif = intent.getExtras();
        if (isNotif != null) {
            if (isNotif.containsKey("notifikacija_id")){
                int id_notifikacije = isNotif.getInt("notifikacija_id");
                FlurryAgent.logEvent("notif_id_" + Integer.toString(id_notifikacije) + "_opened");
                Log.i("datumlog", "notif_id_" + Integer.toString(id_notifikacije) + "_opened");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        interstitialHelper.onStart(this);
    }


    /**
     * Playback stops whenever the screen leaves view, so a sound doesn't keep playing in the
     * background; any exception from stopping is ignored.
     */
    @Override
    protected void onStop() {
        try {
            stopMediaPlayer();
        } catch (Exception ex){}
        super.onStop();
        interstitialHelper.onStop(this);
    }

    /**
     * Pauses the loader and ads, and schedules the weekend notification through Utils on every
     * pause.
     */
    @Override
    protected void onPause() {
        loaderView.onPause();
        interstitialHelper.onPause(this);
        nativeAdsManager.onPause();
        Utils.ScheuduleWeekendNotif(this);
        super.onPause();
    }

    /**
     * Refreshes the list so rows match the ad and playback state, stops any sound the widget
     * started, re-reads the write-settings state through the helper and resumes the interstitial
     * helper.
     */
    @Override
    protected void onResume() {
        super.onResume();

        nativeAdsManager.onResume();
        houseAdsManager.OnResume();
        ringtonesCustomListAdapter.notifyDataSetChanged();

        WidgetSoundPlayReceiver.StopWidgetMediaPlayer(this);

        userWriteSettingsHelper.setWriteSettingsCurrentState();
        interstitialHelper.onResume(this);

        // getIntent() returns the intent that started the activity, since onNewIntent doesn't call
        // setIntent, so this logs the launch notification's id on each resume.
        Bundle isNotif = getIntent().getExtras();
        if (isNotif != null) {
            if (isNotif.containsKey("notifikacija_id")){
                int id_notifikacije = isNotif.getInt("notifikacija_id");
                Log.i("datumlog", "notif_id_" + Integer.toString(id_notifikacije) + "_opened");
            }
        }

        Utils.UnscheduleTwoWeekNotifications(this);

        SetupFooterMoreAppsBtnTxt();

    }

    private void SetupFooterMoreAppsBtnTxt(){
        more_apps_btn_txt.setText(getString(R.string.moreapps));
    }

    /**
     * The flag itself isn't read in this class; onCreate only tests whether the restored bundle is
     * null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("first_time_entry", false);
        super.onSaveInstanceState(outState);
    }

    /**
     * Setup order matters here: interstitialHelper and the adapter are created after the loader
     * listener and the first stopMediaPlayer call, which is why both of those check for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the static reference exists from the first moment of
        // creation.
        mainActivityInstance = this;

        sp= PreferenceManager.getDefaultSharedPreferences(this);

        // Built on the application context rather than the activity.
        mAH = new MoreAppsHelper(getApplicationContext());
        mAH.ProveriTerminZaMoreAppsPoPotrebi();


        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_glavna);



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // ContextCompat.getColor resolves the resource, so setStatusBarColor receives a color int
        // and not a resource id.
        setStatusBarColor(ContextCompat.getColor(this, R.color.officialColor));
        userPermisionsHelper = new UserPermisionsHelper(this);
        userWriteSettingsHelper = new UserWriteSettingsHelper(this);

        InitializeVolumeBar();

        InitializeManAppSectionWrappers();
        // Must run before InitializeSingleViewPage, which ends by hiding the panel and so writes
        // to headerTitle and HeaderBackBtn.
        InitializeHeaderAndListView();
        InitializeSingleViewPage();
        InitializeAboutAppSection();

        loaderView = (LoaderView)findViewById(R.id.loader_view);
        // Continue on the loader requests the "ulaz" interstitial; the null check covers a tap
        // arriving before the helper is created below.
        loaderView.setOnContinueClickListener(new LoaderView.OnContinueClickListener() {
            @Override
            public void ContinueButtonClicked() {
                if (interstitialHelper != null){
                    interstitialHelper.CallInterstitial(GlavnaActivity.this, "ulaz");
                }
            }
        });

        // The loader appears only on a fresh start; a recreated activity gets a non-null bundle
        // and skips it.
        if (savedInstanceState == null){ loaderView.ShowLoader(); }
        stopMediaPlayer();

        tf = Typeface.createFromAsset(getAssets(), "fonts/kingthings.ttf");

        interstitialHelper = new InterstitialHelper(this);
        // Banner ads are placed into the ad_parrent container.
        bannerHelper = new BannerHelper(this, (ViewGroup) findViewById(R.id.ad_parrent));


        nativeAdsManager = new NativeAdsManager(this, true);
        houseAdsManager = new HouseAdsManager(this);
        // The house-ad and free-ringtones callbacks redraw the whole list, because the adapter
        // reaches these managers through the interface set below.
        houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
            @Override
            public void loadedStateChanged() {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });

        freeRingtonesManager = new FreeRingtonesManager(this);
        freeRingtonesManager.setFreeRingtonesManagerInterface(new FreeRingtonesManager.FreeRingtonesManagerInterface() {
            @Override
            public void loadedStateChanged() {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });


      nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
          @Override
          public void nativeAdLoaded(NativeAdsModel.NativeAdSreenType adtype, int houseAdsInternalId) {
              houseAdsManager.UnMarkAdForPosition(houseAdsInternalId);
              ringtonesCustomListAdapter.notifyDataSetChanged();
              Utils.LogIntersttialAndNativeEventsOnFirebase(GlavnaActivity.this, "Ntv_rngt_main_list_Impres");
          }

          @Override
          public void nativeAdDestroyed(NativeAdsModel.NativeAdSreenType adtype, int houseAdsInternalId) {
              ringtonesCustomListAdapter.notifyDataSetChanged();
          }

          @Override
          public void OnNativeOpened() {
              Utils.LogIntersttialAndNativeEventsOnFirebase(GlavnaActivity.this, "Ntv_rngt_main_list_Click");
          }
      });

        ringtonesCustomListAdapter = new RingtonesCustomListAdapter(this);
        ringtonesCustomListAdapter.setRingtoneCustomAdapterInterface(new RingtonesCustomListAdapter.RingtoneCustomAdapterInterface() {
            @Override
            public void RingtonesAdapterElementClicked(RingtoneItem ringtoneItemFromAdapter, boolean useSoundBtnClicked, int soundPathResID) {

                if (ringtoneItemFromAdapter.getItemType() == RingtoneItem.ItemType.MoreApps){
                    GoToMoreAppsOrFreeRingtonesPromo();
                } else {
                    if (useSoundBtnClicked){
                        UseSoundButtonClicked(ringtoneItemFromAdapter);
                    } else {
                        if (ringtonesCustomListAdapter.getMediaPlayerState().isPlayerActive()) {
                            if (ringtonesCustomListAdapter.getMediaPlayerState().getActivesoundFileR_ID() == ringtoneItemFromAdapter.getSoundFileR_ID()) {
                                stopMediaPlayer();
                            } else {
                                startMediaPlayer(ringtoneItemFromAdapter.getSoundFileR_ID());
                            }
                        } else {
                            startMediaPlayer(ringtoneItemFromAdapter.getSoundFileR_ID());
                        }
                    }
                }
            }

            @Override
            public NativeAdsManager ReturnNativeAdsManager() {
                return nativeAdsManager;
            }

            @Override
            public HouseAdsManager ReturnHouseAdmanager() {
                return houseAdsManager;
            }

            @Override
            public FreeRingtonesManager ReturnFreeRingtonesManager() {
                return freeRingtonesManager;
            }
        });


        LinearLayoutManager lm = new LinearLayoutManager(this);
        mainRecyclerView.setLayoutManager(lm);
        DefaultItemAnimator ia = new DefaultItemAnimator();
        // Change animations are turned off so the frequent notifyDataSetChanged calls from
        // playback and ads redraw rows without a cross-fade.
        ia.setSupportsChangeAnimations(false);

        mainRecyclerView.setItemAnimator(ia);
        mainRecyclerView.setAdapter(ringtonesCustomListAdapter);

        // Native ads start loading only once the adapter is attached, so the loaded callback has a
        // list to refresh.
        nativeAdsManager.LoadNativeAds();
    }

    private void InitializeVolumeBar() {
        volumeBar = (VolumeBar)findViewById(R.id.main_volume_bar);
    }

    /**
     * Looks up the two section wrappers and the bottom-bar controls, wires the bar buttons and
     * shows the ringtone section first.
     */
    private void InitializeManAppSectionWrappers() {
        aboutAppSectionWrapper = findViewById(R.id.about_app_content);
        ringtoneAppSectionWrapper = findViewById(R.id.ringtone_content);
        ringtonesBottomBarButton = findViewById(R.id.ringtones_mode_btn);
        ringtonesBottomActiveLine = findViewById(R.id.ringtonesActiveLine);
        aboutAppBottomBarButton = findViewById(R.id.about_app_mode_btn);
        aboutAppBottomActiveLine = findViewById(R.id.aboutAppActiveLine);
        moreAppsBottomBarButton = findViewById(R.id.more_apps_btn);
        more_apps_btn_txt = (TextView)findViewById(R.id.more_apps_btn_txt);

        ringtonesBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAppContent(AppActiveContent.RingtonesContent);
            }
        });

        aboutAppBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAppContent(AppActiveContent.AboutAppContent);
            }
        });

        moreAppsBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToMoreAppsStandard();
            }
        });

        ChangeAppContent(AppActiveContent.RingtonesContent);
    }

    /**
     * Both tab buttons are disabled and both lines hidden first, then only the other section's
     * button is re-enabled and the chosen section's line shown. For example, AboutAppContent
     * leaves the about button disabled, so tapping the current tab again does nothing, and leaves
     * the ringtones button enabled.
     */
    void ChangeAppContent(AppActiveContent appContentToActivate){
        aboutAppBottomBarButton.setEnabled(false);
        ringtonesBottomBarButton.setEnabled(false);
        aboutAppBottomActiveLine.setVisibility(View.INVISIBLE);
        ringtonesBottomActiveLine.setVisibility(View.INVISIBLE);
        if (appContentToActivate == AppActiveContent.RingtonesContent){
            ringtoneAppSectionWrapper.setVisibility(View.VISIBLE);
            aboutAppSectionWrapper.setVisibility(View.INVISIBLE);
            ringtonesBottomBarButton.setEnabled(false);
            aboutAppBottomBarButton.setEnabled(true);
            ringtonesBottomActiveLine.setVisibility(View.VISIBLE);
        } else {
            ringtoneAppSectionWrapper.setVisibility(View.INVISIBLE);
            aboutAppSectionWrapper.setVisibility(View.VISIBLE);
            aboutAppBottomBarButton.setEnabled(false);
            ringtonesBottomBarButton.setEnabled(true);
            aboutAppBottomActiveLine.setVisibility(View.VISIBLE);
        }

        // onBackPressed reads this to decide whether back leaves the about section.
        activeAppContentMode = appContentToActivate;

    }

    /**
     * Wires the about section's own header: its back button runs the same onBackPressed chain, and
     * its share button sends the app's store link.
     */
    private void InitializeAboutAppSection() {
        aboutAppView = ((AboutAppView)findViewById(R.id.about_app_view));

        //START--- AboutSectionHeader-----------------
            headerAboutSection =  (HeaderView)findViewById(R.id.headerView_about_app);
            backBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.backBtn);
            backBtnHeaderAboutSection.setVisibility(View.VISIBLE);
            backBtnHeaderAboutSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            shareBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.shareBtn);
            shareBtnHeaderAboutSection .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subject is the app name plus " android app"; body is the store details link
                    // built from this package name.
                    share(getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
                }
            });
            headerAboutSection.SetTitle(getString(R.string.about_app_title));
        //END--- AboutSectionHeader-----------------
    }

    /**
     * Sets up the header shared by the ringtone list and the single-sound panel, and the list view
     * itself.
     */
    void InitializeHeaderAndListView() {

        headerTitle = (TextView) findViewById(R.id.title);
        // A TextView runs marquee scrolling only while selected, so this lets a long title scroll
        // when its layout asks for marquee.
        headerTitle.setSelected(true);
        HeaderShareBtn = findViewById(R.id.shareBtn);
                HeaderShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        HeaderBackBtn = findViewById(R.id.backBtn);
        HeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hidden until ActivateUseSoundViewHeader slides it in.
        HeaderBackBtn.setVisibility(View.INVISIBLE);


        mainRecyclerView = ((RecyclerView) findViewById(R.id.mainListView));
        mainRecyclerView.setVerticalScrollBarEnabled(false);
        // No scroll bar and no overscroll glow on the list.
        mainRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    /**
     * Wires the single-sound panel: each set-as button calls its action on
     * ringtoneItemInSingleSoundMode, the timer wheel reports the chosen delay to SetTimer, and the
     * panel starts hidden.
     */
    private void InitializeSingleViewPage() {
        useSoundView = (RelativeLayout)findViewById(R.id.useSoundView);
        // An empty listener makes the panel clickable, so taps on its blank areas are consumed
        // rather than reaching the list underneath.
        useSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        wheelViewTimer = (TimerWheel)findViewById(R.id.wheelViewTimer);
        wheelViewTimer.setClickCallback(new TimerWheel.ClickCallbackTimerWheel() {
            @Override
            public void TimerWheelSetCommandClicked(int timerInSeconds, String nameFortTimer) {
                SetTimer(timerInSeconds, nameFortTimer);
            }
        });

        setAsRingtoneRL = (UseSoundButton)findViewById(R.id.set_as_ringtone_rl);
        setAsContactRL= (UseSoundButton)findViewById(R.id.set_as_contact_rl);
        setAsNotifRL= (UseSoundButton)findViewById(R.id.set_as_notif_rl);
        setAsAlarmRL = (UseSoundButton)findViewById(R.id.set_as_alarm_rl);
        setAsTimerRL = (UseSoundButton)findViewById(R.id.set_as_timer_rl);
        setAsWidgetRL = (UseSoundButton)findViewById(R.id.set_as_widget_rl);

        setAsRingtoneRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsRingtone();
            }
        });

        setAsContactRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsContactRingtone();
            }
        });

        setAsNotifRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsNotif();
            }
        });

        setAsAlarmRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsAlarm();
            }
        });

        setAsTimerRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                ShowTimerSingleSound();
            }
        });

        // Animation is turned off on the widget button only.
        setAsWidgetRL.setAnimEnabled(false);
        setAsWidgetRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                UseWidgetSingleSound();
            }
        });

        // Runs the hide slide once at start so the panel begins invisible and the header shows the
        // app name.
        HideUseSoundView();
    }

    /**
     * Opens the system chooser for a plain-text ACTION_SEND carrying the given subject and body.
     */
    public void share(String subject,String body) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Stops playback and logs the click, then opens the developer page for
     * mAH.VratiTerminZaPretragu() in the store app package; if that fails, for example when that
     * package isn't installed, the same URL goes to any viewer, and a second failure is ignored.
     */
    private void GoToMoreAppsStandard(){
        stopMediaPlayer();
        Utils.LogMoreAppsEvent(this, "more_apps_kanal_click");
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=" + mAH.VratiTerminZaPretragu());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.setPackage("com.android.vending");
            startActivity(myAppLinkToMarket);
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + mAH.VratiTerminZaPretragu())));
            } catch (Exception novi) {
            }
        }
    }

    /**
     * When FreeRingtonesManager reports its app is not installed, the click is logged and that app
     * is opened; otherwise the standard developer page opens.
     */
    public void GoToMoreAppsOrFreeRingtonesPromo(){
        stopMediaPlayer();
        if (!FreeRingtonesManager.chekIfAppIsInstalled(this)) {
            Utils.LogMoreAppsEvent(this, "more_ringtones_fra_bra_click");
            FreeRingtonesManager.OpenFreeRingtones(this);
        } else {
            GoToMoreAppsStandard();
        }
    }

    /**
     * Stops playback and ignores any exception it throws.
     */
    public void setujDefaultStanje(){
        try {
            stopMediaPlayer();
        }
        catch (Exception npe){

        }
    }

    /**
     * Releases the shared static player, clears it and sets the last-played id to -1, meaning no
     * sound.
     */
    private void resetMediaPlayer(){
        if (MediaPlayerClass.globalniPlayer != null) {
            MediaPlayerClass.globalniPlayer.release();
        }
        MediaPlayerClass.globalniPlayer = null;
        MediaPlayerClass.MediaPlayerlastPlayedR_ID = -1;
    }

    /**
     * Starts progress updates for the item's row, releases any earlier player, creates a new one
     * from the raw resource and marks the adapter's player state active for that id; completion
     * stops it through stopMediaPlayer. An exception, including a null returned by
     * MediaPlayer.create, ends the method silently before the adapter is marked active.
     */
    public void startMediaPlayer(int ringtoneResID){
        try {
            MediaPlayerClass.StartUpdatingProgressBar(mainRecyclerView, ringtonesCustomListAdapter.returnIndexInList(ringtoneResID));
            resetMediaPlayer();
            MediaPlayerClass.MediaPlayerlastPlayedR_ID = ringtoneResID;
            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(),ringtoneResID);

            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopMediaPlayer();
                }
            });

            MediaPlayerClass.globalniPlayer.start();
            ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(true);
            ringtonesCustomListAdapter.getMediaPlayerState().setActivesoundFileR_ID(ringtoneResID);
            ringtonesCustomListAdapter.notifyDataSetChanged();
        }catch (Exception npe){

        }
    }

    /**
     * Called on completion, on lifecycle events and before navigation; the adapter null check
     * matters because onCreate calls this before the adapter exists.
     */
    public void stopMediaPlayer(){
        resetMediaPlayer();
        MediaPlayerClass.StopUpdatingProgressBar();
        if (ringtonesCustomListAdapter != null) {
            ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(false);
            ringtonesCustomListAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Remembers the item and slides the single-sound panel in.
     */
    public void UseSoundButtonClicked(RingtoneItem rI){
        singleSoundAnimSequenceInProgress = true;
        ringtoneItemInSingleSoundMode = rI;
        ShowUseSoundView();
    }




    /**
     * Slides the header back button in from 200 pixels to the left over delayBeforeStart
     * milliseconds, which ActivateUseSoundViewHeader sets to 300; the value is used as a duration,
     * not a delay.
     */
    void AnimateSingleSoundHeader(int delayBeforeStart)
    {
        TranslateAnimation transFromTopLeftToRight = new TranslateAnimation(-200,0,0,0);
        transFromTopLeftToRight.setDuration(delayBeforeStart);
        transFromTopLeftToRight.setInterpolator(new LinearInterpolator());
        HeaderBackBtn.clearAnimation();
        HeaderBackBtn.setAnimation(transFromTopLeftToRight);
        HeaderBackBtn.setVisibility(View.VISIBLE);
        transFromTopLeftToRight.start();
        return;
    }

    /**
     * Slides useSoundView across one parent width: going into single-sound mode it moves from the
     * right edge to its place, and going out from its place to the right edge. It is made visible
     * at the start either way and hidden at the end only when leaving; horizontalAnimInProgress
     * stays true for the 250 ms in between.
     */
    void AnimateTransitionUseSoundView(final boolean intoSingleSoundMode)
    {
        horizontalAnimInProgress = true;
        TranslateAnimation transFromTopLeftToRight  = null;
        if (intoSingleSoundMode){
            transFromTopLeftToRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);

        }else {
            transFromTopLeftToRight = new TranslateAnimation(
                          Animation.RELATIVE_TO_PARENT, 0f,
                          Animation.RELATIVE_TO_PARENT, 1f,
                          Animation.RELATIVE_TO_SELF, 0f,
                          Animation.RELATIVE_TO_SELF, 0f);
        }

        transFromTopLeftToRight.setDuration(transitionDurration);
        transFromTopLeftToRight.setInterpolator(new LinearInterpolator());
        transFromTopLeftToRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                 useSoundView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!intoSingleSoundMode){
                    useSoundView.setVisibility(View.INVISIBLE);
                }
                horizontalAnimInProgress = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Clearing first detaches any earlier slide, so the new one replaces it instead of running
        // alongside.
        useSoundView.clearAnimation();
        useSoundView.setAnimation(transFromTopLeftToRight);
        transFromTopLeftToRight.start();
        return;
    }

    /**
     * Slides the panel out and restores the app-name title with the back button hidden.
     */
    void HideUseSoundView()
    {
        AnimateTransitionUseSoundView(false);
        DeactivateUseSoundViewHeader();
    }

    public void ShowUseSoundView()
    {
        AnimateTransitionUseSoundView(true);
        ActivateUseSoundViewHeader();
    }

    /**
     * Shows the item's name as the title, so ringtoneItemInSingleSoundMode must be set before this
     * runs.
     */
    private void ActivateUseSoundViewHeader(){
        headerTitle.setText(ringtoneItemInSingleSoundMode.getRingtoneName());
        AnimateSingleSoundHeader(300);
    }

    private void DeactivateUseSoundViewHeader(){
        headerTitle.setText(getString(R.string.app_name));
        HeaderBackBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows DialogUseWidget as a tagged fragment; commitAllowingStateLoss lets the commit go
     * through even after the activity state is saved, and any exception is ignored.
     */
    void UseWidgetSingleSound()
    {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            DialogUseWidget dialogFragment = DialogUseWidget.newInstance("Some title");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialogFragment, "fragment_alert");
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception ex){}
    }

    void ShowTimerSingleSound()
    {
        wheelViewTimer .ShowWheelTimer(true);
    }

    /**
     * Schedules a one-shot broadcast to AlarmBroadcastReceiver carrying the serialized item, then
     * shows a toast and requests an interstitial.
     */
    void SetTimer(int timerInSeconds, String timerName)
    {
        // A counter in preferences gives each timer its own request code, so FLAG_CANCEL_CURRENT
        // replaces only a PendingIntent with the same code. A stored 41 gives 42; a stored 100000
        // gives 100001, which wraps to 0.
        int id_notifikacije = sp.getInt("timerIntentId", 0) + 1;
        if (id_notifikacije > 100000){
            id_notifikacije = 0;
        }
        sp.edit().putInt("timerIntentId", id_notifikacije).apply();

        Intent intent = new Intent(GlavnaActivity.this, AlarmBroadcastReceiver.class);
        byte[] mybytearray = Utils.toByteArray(ringtoneItemInSingleSoundMode);
        intent.putExtra(USE_SOUND_ACTIVITY_BUNDLE_KEY, mybytearray);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id_notifikacije, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // For example, 90 seconds gives now plus 90000 ms; RTC_WAKEUP fires on wall-clock time and
        // wakes the device.
        long alarmTimer = System.currentTimeMillis() + timerInSeconds * 1000;
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimer, pendingIntent);

        final Toast toast =Toast.makeText(GlavnaActivity.this,ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                getApplicationContext().getResources().getString(R.string.set_to_play) + " " + timerName, Toast.LENGTH_LONG);
        toast.show();

        // After 700 ms the toast is cut short and the "set_as_rngt" interstitial requested, unless
        // onDestroy has already cleared the helper.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        toast.cancel();
                        if (interstitialHelper != null){
                            interstitialHelper.CallInterstitial(GlavnaActivity.this, "set_as_rngt");
                        }

                    }
                },
                700);
    }

    /**
     * Sets the item as the default phone ringtone. Write-settings access is checked first, then
     * permission 2000; if either is missing, the matching helper is asked with whatWasClickedLast
     * and the method returns without setting anything.
     */
    void SetAsRingtone()
    {
        whatWasClickedLast = sRingtoneClikedLast;

        if (!userWriteSettingsHelper.doesAppHasWritePermissions()){
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }

        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }

        // The copy goes to the external storage root, then the package name, then Ringtone; for a
        // name "Bells" the file is Bells.mp3 in that folder, overwritten on each call.
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/Ringtone");
        dir.mkdirs();
        // Any exception from here on is swallowed, so a failed copy or MediaStore step shows no
        // toast.
        try {
            File fileToSave = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            OutputStream outPut = new FileOutputStream(fileToSave);
         InputStream in= getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
            Utils.copyFile(in, outPut);
            in.close();
            outPut.flush();
            outPut.close();
            // The flags mark the entry as a ringtone only, so it isn't listed as music, alarm or
            // notification.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, fileToSave.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileToSave.getAbsolutePath());
            // Any MediaStore row already pointing at this path is deleted before the insert, so
            // setting the same sound again doesn't leave duplicate rows.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fileToSave.getAbsolutePath()});
            Uri newUri = this.getContentResolver().insert(uri, values);
            // newUri from the insert becomes the system default ringtone, which relies on the
            // write-settings access checked above.
            RingtoneManager.setActualDefaultRingtoneUri(GlavnaActivity.this,RingtoneManager.TYPE_RINGTONE, newUri);
            final Toast toast =Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                    getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);
            toast.show();
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            toast.cancel();
                            if (interstitialHelper != null){
                                interstitialHelper.CallInterstitial(GlavnaActivity.this, "set_as_rngt");
                            }
                        }
                    },
                    700);
            // The ringtone name is logged as a Flurry event; of the three default-setting methods,
            // only this one logs.
            FlurryAgent.logEvent(ringtoneItemInSingleSoundMode.getRingtoneName());
        } catch (Exception e) {
        }
    }

    /**
     * Checks permission 2001 and then 2000, requesting the missing one and returning; otherwise
     * opens the contact picker, and the ringtone is applied in onActivityResult when the picker
     * returns with RINGTONE_CONTACT.
     */
    void SetAsContactRingtone()
    {
        try {
            whatWasClickedLast = sContactRingtoneClikedLast;
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2001)){
                userPermisionsHelper.RequestUserPermission(2001, whatWasClickedLast);
                return;
            }
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
                userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
                return;
            }
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, RINGTONE_CONTACT);
        } catch (Exception ex){
            return;
        }
    }

    /**
     * Same flow as SetAsRingtone with the SMSNOTIF folder and only the notification flag set,
     * making the file the default notification sound; its toast is long and no Flurry event is
     * logged.
     */
    void SetAsNotif()
    {
        Utils.GetDefaultSmsPackage(this);
        whatWasClickedLast = sSmsNotificationClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()){
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }
        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/SMSNOTIF");
        dir.mkdirs();
        try {
            File fileToSave = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            OutputStream outPut = new FileOutputStream(fileToSave);
            InputStream in= getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
            Utils.copyFile(in, outPut);
            in.close();
            outPut.flush();
            outPut.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, fileToSave.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileToSave.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fileToSave.getAbsolutePath()});
            Uri newUri = this.getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(GlavnaActivity.this,RingtoneManager.TYPE_NOTIFICATION, newUri);
            final Toast toast =Toast.makeText(getApplicationContext(),ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                    getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
            toast.show();
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            toast.cancel();
                            if (interstitialHelper != null){
                                interstitialHelper.CallInterstitial(GlavnaActivity.this, "set_as_rngt");
                            }

                        }
                    },
                    700);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as SetAsRingtone with the Alarm folder and only the alarm flag set, making the
     * file the default alarm sound; no Flurry event is logged.
     */
    void SetAsAlarm()
    {
        whatWasClickedLast = sAlarmToneClikedLast;

        if (!userWriteSettingsHelper.doesAppHasWritePermissions()){
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
            return;
        }

        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast);
            return;
        }

        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/Alarm");
        dir.mkdirs();
        try {
            File fileToSave = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
            OutputStream outPut = new FileOutputStream(fileToSave);
            InputStream in= getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
            Utils.copyFile(in, outPut);
            in.close();
            outPut.flush();
            outPut.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, fileToSave.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileToSave.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fileToSave.getAbsolutePath()});
            Uri newUri = this.getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(GlavnaActivity.this,RingtoneManager.TYPE_ALARM, newUri);
            final Toast toast =Toast.makeText(getApplicationContext(),ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                    getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);
            toast.show();
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            toast.cancel();
                            if (interstitialHelper != null){
                                interstitialHelper.CallInterstitial(GlavnaActivity.this, "set_as_rngt");
                            }

                        }
                    },
                    700);
        } catch (Exception e) {
        }
    }


    /**
     * Finishes the contact ringtone after the picker returns, and asks the helper to re-check when
     * codes 2000 or 2001 come back.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode)
        {
            case (RINGTONE_CONTACT):
                // Only a successful pick is handled; a cancelled picker changes nothing.
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // The last segment of the picked contact URI is later stored as RAW_CONTACT_ID
                    // in the update values.
                    String lastPathSegment = contactData.getLastPathSegment();
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/RingtoneContact");
                    dir.mkdirs();
                    try {
                        File fileToSave = new File(dir, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, fileToSave.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        values.put(MediaStore.MediaColumns.SIZE, fileToSave.length());
                        values.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        // As in the other set-as methods, the old row for this path is removed
                        // before the new one is inserted.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileToSave.getAbsolutePath());
                        this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fileToSave.getAbsolutePath()});
                        Uri newUri = this.getContentResolver().insert(uri, values);
                        OutputStream outPut = new FileOutputStream(fileToSave);
                        InputStream in = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
                        Utils.copyFile(in, outPut);
                        in.close();
                        outPut.flush();
                        outPut.close();
                        String displayName;
                        String contactID;
                        // Reads id, name and phone flag of the picked contact; managedQuery ties
                        // the cursor to the activity's lifecycle.
                        Cursor cursor = managedQuery(contactData, new String[]{
                                ContactsContract.Contacts._ID,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.Contacts.HAS_PHONE_NUMBER}, null,
                                null, null);
                        // With no row, nothing is updated and no toast appears.
                        if (cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor
                                    .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));


                            contactID = cursor.getString(cursor
                                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            // The contact is addressed by its _ID appended to Contacts.CONTENT_URI
                            // and gets the new MediaStore URI as its custom ringtone.
                            Uri CONTACT_URI = Uri.withAppendedPath(
                                    ContactsContract.Contacts.CONTENT_URI, contactID);
                            values = new ContentValues();
                            values.put(ContactsContract.Data.RAW_CONTACT_ID, lastPathSegment);
                            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
                                    newUri.toString());
                            this.getContentResolver().update(CONTACT_URI, values, null,
                                    null);


                            // The toast joins the ringtone name, the set_as_contact_ringtone and
                            // for_contact strings and the contact's display name.
                            final Toast toast =Toast.makeText(getApplicationContext(),ringtoneItemInSingleSoundMode.getRingtoneName() + " " +
                                    getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " +
                                    getApplicationContext().getResources().getString(R.string.for_contact)
                                    + " " + displayName, Toast.LENGTH_LONG);
                            toast.show();
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            toast.cancel();
                                            if (interstitialHelper != null){
                                                interstitialHelper.CallInterstitial(GlavnaActivity.this, "set_as_rngt");
                                            }
                                        }
                                    },
                                    700);
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            // The check's result isn't used here; the helper is only asked to re-check the
            // permission.
            case (2001):
                userPermisionsHelper.CheckIfUserPermmisionGranted(reqCode);
                break;

            case (2000):
                userPermisionsHelper.CheckIfUserPermmisionGranted(reqCode);
                break;

        }
    }

    /**
     * Same re-check for runtime permission results; grantResults itself is not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case (2001): {
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
            }
            case (2000):{
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
            }
            default:
                break;
        }
    }


    /**
     * colorResource receives a resolved color int. The translucent flag is cleared and system-bar
     * backgrounds enabled, and the color is applied only on API 21 and above; any exception leaves
     * the bar as it was.
     */
    private void setStatusBarColor(final int colorResource) {
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(colorResource);
            }
        }
        catch (Exception ex){

        }
    }



    /**
     * Before default key handling, the volume bar's seek bar is moved to the music stream's
     * current volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int currentVolume = volumeBar.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.getVolumeSeekBar().setProgress(currentVolume);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On every focus change, gained or lost, the seek bar is re-synced with the music stream
     * volume, so changes made outside the app show up.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        int currentVolume = volumeBar.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.getVolumeSeekBar().setProgress(currentVolume);
        super.onWindowFocusChanged(hasFocus);
    }
}
