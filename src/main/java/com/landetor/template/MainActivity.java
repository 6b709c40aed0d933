/*
 * Runs the app's main screen: a two-page pager holding a ringtones fragment and a wallpapers
 * fragment, plus the headers, footers, dialogs, ads, downloads and sound previews they share.
 * onCreate builds the helpers and wires their callback interfaces, and each callback routes its
 * event to the fragment chosen by active_mode_in_view_pager. The fragment lookups return null
 * until the loader's InitializeFirstScreen callback attaches the pager adapter. The four set-as
 * flows record whatWasClickedLast and open the permissions screen when a grant is absent;
 * ContinueOnAppropriateSatAsAction resumes them once permission results arrive. Wallpaper use runs
 * an interstitial, then a Picasso download, then a save, share or set.
 */
package com.landetor.template;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.landetor.ringtones.adapters.categories.CategoriesRecyclerAdapater;
import com.landetor.ringtones.custom.views.dialogs.DialogDeleteCategory;
import com.landetor.ringtones.custom.views.dialogs.DialogDoYouLikeApp;
import com.landetor.ringtones.custom.views.dialogs.DialogDownloadFailed;
import com.landetor.ringtones.custom.views.dialogs.DialogForceUpdate;
import com.landetor.ringtones.custom.views.dialogs.DialogNoInternet;
import com.landetor.ringtones.custom.views.dialogs.DialogNotEnoughStorage;
import com.landetor.ringtones.custom.views.dialogs.DialogPleaseDownloadCategory;
import com.landetor.ringtones.custom.views.dialogs.DialogPleaseWaitDownloadFinish;
import com.landetor.ringtones.custom.views.dialogs.DialogPremiumCategory;
import com.landetor.ringtones.custom.views.dialogs.DialogPremiumCategoryUnlocked;
import com.landetor.ringtones.custom.views.dialogs.DialogRateApp;
import com.landetor.ringtones.custom.views.dialogs.DialogRingtoneLicence;
import com.landetor.ringtones.custom.views.dialogs.DialogRingtoneSetWithSuccess;
import com.landetor.ringtones.custom.views.dialogs.DialogUseWidget;
import com.landetor.ringtones.custom.views.dialogs.ParrentClassDialog;
import com.landetor.ringtones.custom.views.footerview.FooterView;
import com.landetor.ringtones.custom.views.headerview.HeaderView;
import com.landetor.ringtones.custom.views.keyboardclickblocker.KeyBoardClickBlocker;
import com.landetor.ringtones.custom.views.loader.LoaderView;
import com.landetor.ringtones.custom.views.native_and_house.bottomscreen.BottomScreenNative;
import com.landetor.ringtones.custom.views.permissions.PermissionsCustomScreen;
import com.landetor.ringtones.custom.views.searchheader.SearchHeaderView;
import com.landetor.ringtones.custom.views.settings.SettingsView;
import com.landetor.ringtones.custom.views.withrecycler.ExploreView;
import com.landetor.ringtones.custom.views.withrecycler.PopularRingtonesView;
import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.fragments.RingtonesFragment;
import com.landetor.template.fragments.WallpapersFragment;
import com.landetor.template.viewpager.ViewPagerAdapter;
import com.landetor.wallpapers.custom.views.footerview.FooterViewWallpapers;
import com.landetor.wallpapers.custom.views.headerview.HeaderViewWallpapers;
import com.landetor.wallpapers.models.WallapersCategoryModel;
import com.landetor.wallpapers.models.WallpaperRecyclerModel;
import com.entry.EntryData;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.helper.custom.downloadmanager.CustomDownloadManager;
import com.helper.initexternalsdk.ExternalSDKInitHelper;
import com.helper.interstitial.InterstitialHelper;
import com.helper.json.ringtones_parsers.categories.GetCategoriesTask;
import com.helper.json.ringtones_parsers.ringtones.RingtonesJsonParser;
import com.helper.json.wallpapers_parsers.GetWallpapersJsonsTask;
import com.helper.moreapps.MoreAppsHelper;
import com.helper.nativeads.BottomFixedAd.BottomAdManager;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;
import com.helper.nativeads.NativeAdsModel;
import com.helper.rate.RateHelper;
import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.userpermissions.UserPermisionsHelper;
import com.helper.utils.Utils;
import com.helper.utils.WallaperCategoryNotifsController;
import com.helper.videoads.VideoAdsHelper;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.helper.writesettings.UserWriteSettingsHelper;
import com.holliday.notifications.hollidays.manager.HolidayNotificationManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Each constant carries a page index, and getValue is what the fragment lookups pass to the
     * pager adapter: RINGTONES_FRAGMENT addresses page 0 and WALLPAPERS_FRAGMENT page 1.
     * onPageSelected assigns NOT_DEFINED only for a position other than 0 or 1, and that constant
     * also carries 1.
     */
    public enum ACTIVE_MODE_IN_VIEW_PAGER{
        RINGTONES_FRAGMENT(0),
        WALLPAPERS_FRAGMENT(1),
        NOT_DEFINED(1)
        ;
        private final int value;
        private ACTIVE_MODE_IN_VIEW_PAGER(int value){
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Request codes handed to startActivityForResult. UseImage uses the two image codes, but
     * onActivityResult has no case for them, so their results only set
     * blockNextOnResumeRateDialogOnactvityResult before reaching super. RINGTONE_CONTACT (7) marks
     * the contact picker, whose result carries the chosen contact.
     */
    private static final int ACTIVITY_SET_WALLPAER = 11111;
    private static final int ACTIVITY_SHARE = 22222;
    private static final int RINGTONE_CONTACT = 7;

    /**
     * Folder suffixes that GetRingtoneFileByDirType appends to the external storage root plus the
     * package name, so each set-as type writes its own copy. Setting one sound as ringtone and
     * then as alarm leaves two files, one under /Ringtone and one under /Alarm.
     */
    private static final String DIR_TYPE_ALARM = "/Alarm";
    private static final String DIR_TYPE_CONTACT_RINGTONE = "/RingtoneContact";
    private static final String DIR_TYPE_RINGTONE = "/Ringtone";
    private static final String DIR_TYPE_SMS_NOTIF = "/SMSNOTIF";

    /**
     * Action of the in-process broadcast that SendBroadcastRingtoneisSet sends once a sound has
     * been applied. Its "message" extra carries the whatWasClickedLast value, so a receiver can
     * tell which kind of set-as finished.
     */
    public static final String LOCAL_BROADCAST_RINGTONE_IS_SET = "LOCAL_BROADCAST_RINGTONE_IS_SET";

    /**
     * True between onResume and onPause. It is static, so code that holds no reference to this
     * activity can still read whether the activity is in the foreground.
     */
    public static boolean ActResumed;

    /**
     * Container for the fixed bottom ad; it is looked up in InitializeMainActivityViews and handed
     * to BottomAdManager. SetBottomAdWrapperVisible switches it between VISIBLE and GONE.
     */
    RelativeLayout bottomFixedAdWrapper;
    BottomAdManager bottomAdManager;

    public FreeRingtonesManager getFreeRingtonesManager() {
        return freeRingtonesManager;
    }

    FreeRingtonesManager freeRingtonesManager;




    View tabNavigationWrap;
    int tabNavigationWrapHeight = -1;
    RelativeLayout.LayoutParams tabWrapperParams = null;


    /**
     * Shared by StartDownload, CancelDownload, PerformCategoryDelete and the lifecycle methods.
     * Each of those methods stops the progress checker before changing download state and starts
     * it again afterwards, so polling does not run against a half-updated model.
     */
    CustomDownloadManager customDownloadManager;
    IntentFilter activityIntentFilter;



    View WallpaperCatNotif;


    public RemoteConfigHelper remoteConfigHelper;

    /**
     * Milliseconds the loader waits. The value is read from the launching intent's
     * "loader_delay_extras_key" extra, falls back to 7000, and is passed to
     * LoaderView.SetDelayTime in SetUpLoaderView.
     */
    int loaderDelayTime;

    ExternalSDKInitHelper externalSDKInitHelper;
    HolidayNotificationManager holidayNotificationManager;



    /**
     * Tags stored in whatWasClickedLast. A tag selects the action ContinueOnAppropriateSatAsAction
     * resumes after a permission result, the message the set-success runnable builds, the toast
     * ShowBackupDialogForPermissionsIfNeeded shows, and the payload of the set broadcast. All of
     * these compare through string switches, so the values must stay distinct.
     */
    public static final String sNothingWasClickedLast = "sNothingWasClickedLast";
    public static final String sRingtoneClikedLast = "sRingtoneClikedLast";
    public static final String sSaveWallaperClikedLast = "sSaveWallaperClikedLast";
    public static final String sContactRingtoneClikedLast = "sContactRingtoneClikedLast";
    public static final String sSmsNotificationClikedLast = "sSmsNotificationClikedLast";
    public static final String sAlarmToneClikedLast = "sAlarmToneClikedLast";

    /**
     * Starts as sNothingWasClickedLast, and only ShowBackupDialogForPermissionsIfNeeded resets it
     * to that value. Each set-as entry point and SaveWallpaperClicked overwrite it before checking
     * permissions, so it always names the most recent request.
     */
    public String whatWasClickedLast = sNothingWasClickedLast;

    /**
     * Two-letter language code used for localized ringtone and category names. It stays "en" until
     * onCreate replaces it with Utils.GetTwoLetterCurrentLocale. Because it is static, it reflects
     * the most recently created instance.
     */
    public static String currentLocale_two_letter = "en";
    GetCategoriesTask getCategoriesTask;
    /**
     * Assigned early in onCreate. The wallpaper header callback and LogClickForNative read it, so
     * code that holds only the class can reach the live activity.
     */
    public static MainActivity mainActivityInstance;

    AppEventsLogger fbLogger;




    private ViewPager viewPager;
    ViewPagerAdapter adapter;
    private TabLayout tabLayout;


    /**
     * The lastSearched and lastUsed items here and below are dereferenced without a null check by
     * the header name callbacks and by ContinueOnAppropriateSatAsAction. Callers must assign them
     * before a header asks for a name or a pending set-as resumes.
     */
    public WallpaperRecyclerModel lastSearchedWallpaperItem;


    SearchHeaderView searchHeaderView;

    public RingtoneItem lastSearchedRingtoneItem;
    public RingtoneItem lastUsedRingtoneItem;

    /**
     * Read by the set-success runnable in the contact case, where it is appended after the "for
     * contact" text.
     */
    String nameOfLastChoosenContactForRingtone;

    WallaperCategoryNotifsController wallaperCategoryNotifsController;
    public SettingsView settingsView;
    HeaderView headerView;


    HeaderViewWallpapers headerViewWallpapers;
    FooterViewWallpapers footerViewWallpapers;


    KeyBoardClickBlocker keyBoardClickBlocker;

    FooterView footerView;

    public WallpaperRecyclerModel lastUsedWallpaperItem;

    /**
     * Stays null until ContinueButtonClicked's delayed task creates it, which is why onDestroy
     * checks it before stopping it.
     */
    GetWallpapersJsonsTask getWallpapersJsonstask;
    private LoaderView loaderView;

    NativeAdsManager nativeAdsManager;
    HouseAdsManager houseAdsManager;



    private MoreAppsHelper mAH;


    private FirebaseAnalytics mFirebaseAnalytics;


    IntentFilter wallpaperCategoryUnlockedIntentFilter;

    InterstitialHelper interstitialHelper;
    public static boolean isResumed = false;
    private VideoAdsHelper videoAdsHelper = null;

    /**
     * Non-cancelable spinner shown while a wallpaper image is downloaded and used;
     * InitializeProgressDialog builds it during onCreate.
     */
    ProgressDialog progress_dialog;

    /**
     * The category that a rewarded video unlocks. ShowPremiumCategoryDialog writes it, and
     * RewardUser reads it later, possibly after another dialog has replaced it.
     */
    CategoryModel premiumCategoryForUnlock;
    boolean SchedulePremiumDialogShowOnLoaderClosed = false;


    /**
     * Set by the global-layout listener when the soft keyboard is up and no rate dialog is
     * attached. While it is true, the keyboard click blocker swallows touches and hides the
     * keyboard instead of passing the touches on.
     */
    public static boolean keyBoardOnSearchShown = false;
    /**
     * When true, the next keyboard-hidden layout pass leaves the search header open. onPause sets
     * it if the search keyboard was up, and the rate dialog's dismiss callback sets it too; each
     * keyboard-hidden pass clears it.
     */
    boolean blockOnKeyBoardAnim = false;
    /**
     * Records that the keyboard opened over the rate dialog, so the keyboard-hidden pass knows to
     * move that dialog back to its centered layout.
     */
    boolean keyBoardOnRateDialogShown = false;
    RateHelper rateHelper;
    private RequestQueue requestQueue;


    /**
     * Last scroll state the pager reported (idle, dragging or settling).
     * blockOnViewPagerScrollActive returns true for any value other than SCROLL_STATE_IDLE.
     */
    int currentViewPagerState = 0;


    PermissionsCustomScreen permissionsCustomScreen;

    private UserPermisionsHelper userPermisionsHelper;
    private UserWriteSettingsHelper userWriteSettingsHelper;
    View activityRootView;
    /**
     * Static playback record shared with the list views: whether a preview is playing and the ID
     * of its ringtone. onCreate creates it before anything can call stopMediaPlayer, which writes
     * to it.
     */
    public static MediaPlayerClass.MediaPlayerState mediaPlayerState;

    boolean testingInterstitial = true;


    /**
     * Which pager page is on screen, and only onPageSelected changes it. Nearly every callback in
     * this class uses it to choose the fragment to notify, and SetActiveHeaderAndFooter uses it to
     * choose the header, footer and color.
     */
    ACTIVE_MODE_IN_VIEW_PAGER active_mode_in_view_pager = ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT;

    /**
     * Read by dispatchTouchEvent and onBackPressed. Flows that open ads or dialogs set it false
     * and restore it after a fixed delay (500 ms or 1000 ms) or when an animation ends. Any path
     * that leaves it false blocks all touches and back presses.
     */
    private boolean userInteractionEnabled = true;

    public ACTIVE_MODE_IN_VIEW_PAGER getActive_mode_in_view_pager() {
        return active_mode_in_view_pager;
    }

    public boolean isUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    public void setUserInteractionEnabled(boolean userInteractionEnabled) {
        this.userInteractionEnabled = userInteractionEnabled;
    }


    /**
     * Short-circuit evaluation: when interaction is disabled, super is not called, so no view
     * receives the event and false goes back to the window.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return userInteractionEnabled && super.dispatchTouchEvent(ev);
    }

    /**
     * Creates a fresh categories task on each call and starts it. StopRingtonesGetCategoriesTask
     * dereferences the field, so it depends on this method having run first. onCreate starts the
     * task, and both InitializeFirstScreen and onDestroy stop it.
     */
    private void StartRingtonesGetCategoriesTask() {
        getCategoriesTask = new GetCategoriesTask(this, "https://archive.org/download/newrt-bra/jsons/categories.json");
        getCategoriesTask.execute();
    }

    private void StopRingtonesGetCategoriesTask() {
        getCategoriesTask.StopTask();
    }

    /**
     * Construction order matters here. The layout must be set before any findViewById call.
     * activityRootView must be assigned before setKeyBoardListener registers on it.
     * mediaPlayerState must exist before anything calls stopMediaPlayer.
     * InitializeMainActivityViews must run before BottomAdManager because it assigns
     * bottomFixedAdWrapper. SetUpLoaderView comes last because the loader's callbacks use
     * everything built above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //region initialize SDK's
        loaderDelayTime = getIntent().getIntExtra("loader_delay_extras_key", 7000);
        // Starts the external SDK setup before the layout exists. The true argument is forwarded
        // to ExternalSDKInitHelper as shouldFireAppLinkDataFetchForDefferdDeepLink.
        InitializeExternalSDKs(true);
        remoteConfigHelper = new RemoteConfigHelper(this);
        RateHelper.StoreEntryNumber(this);
        // The categories download starts before the layout is inflated, so it can run while the
        // loader is visible. InitializeFirstScreen stops it when it builds the pager.
        StartRingtonesGetCategoriesTask();

        fbLogger = AppEventsLogger.newLogger(this);
        // Requests deferred app-link data. The completion handler is empty, so the fetched data is
        // not used in this class.
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

                    }
                }
        );

        wallaperCategoryNotifsController = new WallaperCategoryNotifsController(this);
        //endregion

        mainActivityInstance = this;


        // Cached in a static Utils field so other classes can read the screen width without their
        // own display lookup.
        Utils.screenWidth = this.getBaseContext().getResources().getDisplayMetrics().widthPixels;

        keyBoardOnRateDialogShown = false;

        Utils.AnulateWallapersCategoriesFinalHasMap();
        Utils.AnulateGategoriesFinalHasMap();
        Utils.AnnulateRingtonesColorArray();


        // Starts inactive with ringtone ID 0, so no list row shows a playing state until
        // startMediaPlayer records a real ID.
        mediaPlayerState = new MediaPlayerClass.MediaPlayerState(false, 0);

        //be sure to stop or pause
        resetMediaPlayer();

        userPermisionsHelper = new UserPermisionsHelper(this);
        userWriteSettingsHelper = new UserWriteSettingsHelper(this);

        setContentView(R.layout.activity_main);


        tabNavigationWrap = (View) findViewById(R.id.tab_navigation_wrap);

        InitializeProgressDialog();

        // Only registers the page-change listener. The adapter is attached later by
        // InitializeFirstScreen, so no page events arrive before then.
        setupTabIcons();

        activityRootView = (View) findViewById(R.id.main_activity_root);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Must follow the activityRootView lookup above, because the listener is attached to that
        // view's tree observer.
        setKeyBoardListener();

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //region intializing adManagers
        freeRingtonesManager = new FreeRingtonesManager(this);
        // A change here only refreshes the ringtones fragment, and only while the ringtones page
        // is active; on the wallpapers page the event is ignored.
        freeRingtonesManager.setFreeRingtonesManagerInterface(new FreeRingtonesManager.FreeRingtonesManagerInterface() {
            @Override
            public void loadedStateChanged() {
                if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT){
                    RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                    if(currentlyActiveRingtonesFragment!=null){
                        //notify 
                        currentlyActiveRingtonesFragment.NotifyDataSetChangedIfNededOnHouseAdClicked();
                        //notify end
                    }
                }
            }
        });
        nativeAdsManager = new NativeAdsManager(this, true);
        interstitialHelper = new InterstitialHelper(this);
        // Maps interstitial and bottom-native events onto activity state. BottomNativeClosed
        // resets the scroll margin that ActivateNativeBottomAd set to the ad's height.
        // ImageUseInterstitialFinished resumes the pending wallpaper save, share or set, and
        // InterstitialClosed retries a pending premium-category prompt. The two SetAsAB callbacks
        // cancel the set-success message and then post it again, so it appears after the ad rather
        // than under it.
        interstitialHelper.setInteratitialHelperInterface(new InterstitialHelper.InteratitialHelperInterface() {
            @Override
            public void BottomNativeClosed() {
                // notify RingtoneExplorerView that adview is just unmasked
                try {
                    if (active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {

                        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                        if (currentlyActiveRingtonesFragment != null) {
                            currentlyActiveRingtonesFragment.SetScrollViewMargin(0);
                        }
                    }
                    // notify WallpaperExplorerView that adview is just unmasked
                    else if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
                        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                        if (currentlyActiveWallpapersFragment != null) {
                            currentlyActiveWallpapersFragment.SetScrollViewMargin(0);
                        }
                    }

                }
                catch (Exception exx){}



            }

            @Override
            public void OnNativeOpened() {
                blockNextOnResumeRateDialogAfterNativeAdOpened = true;
            }

            @Override
            public void ImageUseInterstitialFinished() {
                ContinueToImageUseAfterInterstitial();
            }

            @Override
            public void InterstitialClosed() {
                TryToShowUnlockPremiumCategoryIfNeded();
            }

            @Override
            public HouseAdsManager ReturnHouseAdmanager() {
                return houseAdsManager;
            }

            @Override
            public void SetAsABInterstitialShown() {
                CancelToastForLastRingtoneUse();
            }

            @Override
            public void SetAsABInterstitialClosed() {
                ShowToastForLastRingtoneUse(0);
            }
        });
        // Rewarded video for premium categories. RewardUser switches to the UI thread before
        // unlocking, because UnlockPremiumCategory rebinds list adapters and adds a dialog
        // fragment. The category unlocked is whatever premiumCategoryForUnlock holds at reward
        // time.
        videoAdsHelper = new VideoAdsHelper(this, false);
        videoAdsHelper.setVideoHelperInterface(new VideoAdsHelper.VideoHelperInterface() {
            @Override
            public void RewardUser() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnlockPremiumCategory(premiumCategoryForUnlock);
                    }
                });

            }

            @Override
            public void VideoNoFill() {

            }

            @Override
            public void VideoClosed() {

            }

            @Override
            public void VideoShown() {

            }
        });
        //endregion
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////


        rateHelper = new RateHelper();
        // The rate helper opens the same first rate dialog that the settings screen's rate entry
        // opens.
        rateHelper.setRateHelperInterface(new RateHelper.RateHelperInterface() {
            @Override
            public void ShowDoYouLikeAppDialog() {
                MainActivity.this.ShowDouYouLikeAppDialog();
            }
        });


        // Unlike the free-ringtones manager, this refreshes the active fragment of either page,
        // because both fragments are notified here.
        houseAdsManager = new HouseAdsManager(this);
        houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
            @Override
            public void loadedStateChanged() {
                if (active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {
                    RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                    if (currentlyActiveRingtonesFragment != null) {
                        //notify
                        currentlyActiveRingtonesFragment.NotifyDataSetChangedIfNededOnHouseAdClicked();
                        //notify end
                    }

                }
                else if (active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT) {
                    WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                    if (currentlyActiveWallpapersFragment != null) {
                        //notify
                        currentlyActiveWallpapersFragment.NotifyDataSetChangedIfNededOnHouseAdClicked();
                        //notify end
                    }

                }
            }
        });

        // Loaded and destroyed events are handled the same way. The fragment on screen receives
        // the screen type and index of the native slot that changed.
        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdLoaded(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int index) {
                if (active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {

                    RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                    if (currentlyActiveRingtonesFragment != null) {
                        currentlyActiveRingtonesFragment.NotifyDataSetChangedOnNativeStateChanged(index, nativeAdSreenType);
                    }
                }
                else if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
                    WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                    if (currentlyActiveWallpapersFragment != null) {
                        currentlyActiveWallpapersFragment.NotifyDataSetChangedOnNativeStateChanged(index, nativeAdSreenType);
                    }
                }


            }

            @Override
            public void nativeAdDestroyed(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int index) {
                if (active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {
                    RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                    if (currentlyActiveRingtonesFragment != null) {
                        currentlyActiveRingtonesFragment.NotifyDataSetChangedOnNativeStateChanged(index, nativeAdSreenType);
                    }
                }
                else if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){

                    WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                    if (currentlyActiveWallpapersFragment != null) {
                        currentlyActiveWallpapersFragment.NotifyDataSetChangedOnNativeStateChanged(index, nativeAdSreenType);
                    }

                }


            }

            @Override
            public void OnNativeOpened() {
                blockNextOnResumeRateDialogAfterNativeAdOpened = true;
            }
        });
        // Replaces the "en" default before any view builds localized text.
        currentLocale_two_letter = Utils.GetTwoLetterCurrentLocale(this);


        // Download-success, download-failure and unzip-success actions for receiver. The strings
        // end with the app's package suffix, and receiver compares them with equals, so the
        // senders, this filter and receiver must all use identical text.
        activityIntentFilter = new IntentFilter();
        activityIntentFilter.addAction("ACTION_DOWNLOAD_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones");
        activityIntentFilter.addAction("ACTION_DOWNLOAD_RECIVER_ACTIVITY_FAILEDcom.bestringtonesapps.newringtones");
        activityIntentFilter.addAction("ACTION_UNZIP_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones");


        // Filter for receiverWallpaperCategoriesUnlocked. RegisterReceivers and
        // UnregisterReceivers handle it together with the download filter.
        wallpaperCategoryUnlockedIntentFilter = new IntentFilter();
        wallpaperCategoryUnlockedIntentFilter.addAction("ACTION_WALLPER_CATEGORY_UNLOCKEDcom.bestringtonesapps.newringtones");







        // Progress reports go only to the ringtones fragment and are matched by URL; the
        // download-manager ID argument is not passed on.
        customDownloadManager = new CustomDownloadManager(this);
        customDownloadManager.setCustomDownloadManagerInterface(new CustomDownloadManager.CustomDownloadManagerInterface() {
            @Override
            public void ProgressChanged(long dmID, String url, double progress) {
                RingtonesFragment currentlyActiveRingtonesFragmentt = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragmentt!=null) {
                    currentlyActiveRingtonesFragmentt.DownloadProgressChanged(url, progress, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_PROGRESS_CHANGED);
                }
            }
        });


        // Assigns the header, footer, search, settings and permission views and
        // bottomFixedAdWrapper. BottomAdManager on the next line needs that wrapper.
        InitializeMainActivityViews();

        bottomAdManager = new BottomAdManager(this, bottomFixedAdWrapper, true);
        bottomAdManager.setBottomAdManagerInterface(new BottomAdManager.BottomAdManagerInterface() {
            @Override
            public void nativeAdStateChanged() {

            }

            @Override
            public void OnNativeOpened() {

            }
        });


        // Passes the launcher icon as a resource name plus a resource type, not as a resource ID.
        holidayNotificationManager = new HolidayNotificationManager(this, "ic_launcher", "mipmap");





        // Shows the loader. The pager and its fragments exist only after the loader calls
        // InitializeFirstScreen.
        SetUpLoaderView();
    }

    /**
     * Looks up each overlay view and connects its callback interface to activity methods or to the
     * active fragment. It ends with SetActiveHeaderAndFooter because that method dereferences all
     * four header and footer fields assigned here.
     */
    private void InitializeMainActivityViews(){
        bottomFixedAdWrapper = findViewById(R.id.bottom_fixed_ad_wrapper);

        permissionsCustomScreen = (PermissionsCustomScreen) findViewById(R.id.permission_view);
        // Buttons on the permissions screen. 2000 is the external-storage request code and 2001
        // the contacts code; onRequestPermissionsResult, onActivityResult and the IsXxxGranted
        // helpers check the same numbers. Write-settings goes to the system settings page instead,
        // and onActivityResult's case 50000 refreshes that row.
        permissionsCustomScreen.setPermissionsScreenInterface(new PermissionsCustomScreen.PermissionsScreenInterface() {
            @Override
            public void SettingsPermissionClicked() {
                userWriteSettingsHelper.GoToSettings();
            }

            @Override
            public void ExternalStoragePermissionClicked() {
                userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast, 0);
            }

            @Override
            public void ContactsPermissionClicked() {
                userPermisionsHelper.RequestUserPermission(2001, whatWasClickedLast, 0);
            }

            @Override
            public void CloseScreenClicked() {
                permissionsCustomScreen.ClosePermissionsScreen();
            }
        });



        settingsView = (SettingsView) findViewById(R.id.settings_view);
        settingsView.setSettingsViewInterface(new SettingsView.SettingsViewInterface() {
            @Override
            public void ShowRateDialogs() {
                MainActivity.this.ShowDouYouLikeAppDialog();
            }

            @Override
            public void ShareApp() {
                MainActivity.this.ShareApp();
            }

            @Override
            public void PrivacyPolicy() {
                MainActivity.this.GoToPrivacyPolicy();
            }

            @Override
            public void Widget() {
                ShowWidgetDialog();
            }

            @Override
            public void MoreApps() {
                CallMoreApps();
            }
        });


        footerView = (FooterView) findViewById(R.id.footerView);
        // Each footer button switches the ringtones fragment to a mode, and only Popular passes
        // true as the third argument. ReturnActiveState reports POPULAR_MODE when no fragment
        // exists yet, so the footer still has a mode to highlight before the pager is built.
        footerView.setFooterViewInterface(new FooterView.FooterViewInterface() {
            @Override
            public void PopularClicked() {
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    currentlyActiveRingtonesFragment.ActivateMode(RingtonesFragment.ACTIVE_MODE_ENUM.POPULAR_MODE, true, true);
                }

            }

            @Override
            public void ExploreClicked() {
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    currentlyActiveRingtonesFragment.ActivateMode(RingtonesFragment.ACTIVE_MODE_ENUM.EXPLORE_MODE, true, false);
                }
            }

            @Override
            public void FavoritesClicked() {
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    currentlyActiveRingtonesFragment.ActivateMode(RingtonesFragment.ACTIVE_MODE_ENUM.FAVORITES_MODE, true, false);
                }
            }

            @Override
            public void MoreAppsClicked() {
                CallMoreApps();
            }

            @Override
            public RingtonesFragment.ACTIVE_MODE_ENUM ReturnActiveState() {
                RingtonesFragment.ACTIVE_MODE_ENUM acTiveState = RingtonesFragment.ACTIVE_MODE_ENUM.POPULAR_MODE;
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    acTiveState = currentlyActiveRingtonesFragment.getCurentlyActiveMode();
                }
                return acTiveState;
            }
        });


        footerViewWallpapers = (FooterViewWallpapers) findViewById(R.id.footerViewWallpapers);
        // Mirrors the ringtone footer for the wallpapers fragment, with the same Popular-only true
        // argument and the same POPULAR_MODE fallback.
        footerViewWallpapers.setFooterViewInterface(new FooterViewWallpapers.FooterViewInterface() {
            @Override
            public void PopularClicked() {
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    currentlyActiveWallpapersFragment.ActivateMode(WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.POPULAR_MODE, true, true);
                }
            }

            @Override
            public void ExploreClicked() {
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    currentlyActiveWallpapersFragment.ActivateMode(WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.EXPLORE_MODE, true, false);
                }
            }

            @Override
            public void FavoritesClicked() {
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    currentlyActiveWallpapersFragment.ActivateMode(WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.FAVORITES_MODE, true, false);
                }
            }

            @Override
            public void MoreAppsClicked() {
                CallMoreApps();
            }

            @Override
            public WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM ReturnActiveState() {
                WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM acTiveState = WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.POPULAR_MODE;
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    acTiveState = currentlyActiveWallpapersFragment.getCurentlyActiveMode();
                }
                return acTiveState;
            }
        });

        searchHeaderView = (SearchHeaderView) findViewById(R.id.search_header_view);
        // The search header asks the activity for the active page on each call, so the one view
        // searches ringtones or wallpapers depending on the selected page.
        searchHeaderView.setSearchViewInterface(new SearchHeaderView.SearchHeaderViewInterface() {
            @Override
            public MainActivity retunMainActivity() {
                return MainActivity.this;
            }

            @Override
            public ACTIVE_MODE_IN_VIEW_PAGER returnActiveModeInViewpager() {
                return active_mode_in_view_pager;
            }
        });


        headerView = (HeaderView) findViewById(R.id.headerView);
        // Back first hides any visible bottom native ad and then runs the full onBackPressed
        // chain. The name callbacks read the last opened, used or searched item. The category
        // variant returns an empty string when no fragment exists, but dereferences
        // getLastOpenedCategory's result directly.
        headerView.setHeaderInterface(new HeaderView.HeaderInterface() {
            @Override
            public void BackClicked() {
                // hide bottom native ad manually if they are visible
                interstitialHelper.getBottomScreenNative().InvalidateIfNeded();
                onBackPressed();
            }

            @Override
            public void SettingsClicked() {
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    currentlyActiveRingtonesFragment.SettingsClicked();
                }
            }

            @Override
            public void SearchClicked() {
                searchHeaderView.SwitchToSearchMode();
            }

            @Override
            public String returnLastOpenedCategoryName() {
                String categoryName = "";
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment != null) {
                    CategoryModel lastOpenedCategoryModel = currentlyActiveRingtonesFragment.getLastOpenedCategory();
                    categoryName = lastOpenedCategoryModel.getCategoryName(currentLocale_two_letter);
                }
                return categoryName;
            }

            @Override
            public String returnLastUsedRingtoneName() {
                return MainActivity.this.lastUsedRingtoneItem.getRingtoneName(MainActivity.currentLocale_two_letter);
            }

            @Override
            public String returnLastSearchedRingtoneName() {
                return MainActivity.this.lastSearchedRingtoneItem.getRingtoneName(MainActivity.currentLocale_two_letter);
            }

            @Override
            public MainActivity retunMainActivity() {
                return MainActivity.this;
            }
        });



        headerViewWallpapers = (HeaderViewWallpapers) findViewById(R.id.headerViewWallpaper);
        // Same contract as the ringtone header, except that names come from wallpaper models and
        // the activity is returned through the static mainActivityInstance, which onCreate has set
        // to this same object.
        headerViewWallpapers.setHeaderInterface(new HeaderViewWallpapers.HeaderInterfaceWallpapers() {
            @Override
            public void BackClicked() {
                // hide bottom native ad manually if they are visible
                interstitialHelper.getBottomScreenNative().InvalidateIfNeded();
                onBackPressed();
            }

            @Override
            public void SettingsClicked() {
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    currentlyActiveWallpapersFragment.SettingsClicked();
                }
            }

            @Override
            public void SearchClicked() {
                searchHeaderView.SwitchToSearchMode();
            }

            @Override
            public String returnLastOpenedCategoryName() {
                String categoryName = "";
                WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                if (currentlyActiveWallpapersFragment != null) {
                    WallapersCategoryModel lastOpenedCategoryModel = currentlyActiveWallpapersFragment.getLastOpenedCategory();
                    categoryName = lastOpenedCategoryModel.getCategoryName(currentLocale_two_letter);
                }
                return categoryName;
            }

            @Override
            public String returnLastUsedWallpaperName() {
                return MainActivity.this.lastUsedWallpaperItem.getImageName();
            }

            @Override
            public String returnLastSearchedWallpaperName() {
                return MainActivity.this.lastSearchedWallpaperItem.getImageName();
            }

            @Override
            public MainActivity retunMainActivity() {
                return MainActivity.mainActivityInstance;
            }
        });


        keyBoardClickBlocker = (KeyBoardClickBlocker) findViewById(R.id.keyBoardClickBlocker);
        // Consumes the touch only while the search keyboard is up, and closes the keyboard.
        // Otherwise it returns false, so the touch reaches the views beneath.
        keyBoardClickBlocker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // if keyboard is displayed Dismiss it on wrapper click
                if (keyBoardOnSearchShown) {
                    HideKeyBoard();
                    return true;
                }
                return false;
            }
        });

        // Runs once the four header and footer fields exist. active_mode_in_view_pager still holds
        // its RINGTONES_FRAGMENT default, so the ringtone header and footer appear first.
        SetActiveHeaderAndFooter();
    }

    /**
     * Builds the helper with this activity as both context arguments, then initializes the three
     * SDKs in the order shown.
     */
    private void InitializeExternalSDKs( boolean shouldFireAppLinkDataFetchForDefferdDeepLink){
        externalSDKInitHelper = new ExternalSDKInitHelper(this, MainActivity.this, shouldFireAppLinkDataFetchForDefferdDeepLink);
        externalSDKInitHelper.initAppsFlyerSDK();
        externalSDKInitHelper.initFlurrySDk();
        externalSDKInitHelper.initAdMobSDK();
    }



    /**
     * Tries the store's market scheme first. startActivity throws when no app handles that scheme,
     * and the catch falls back to the web listing; a failure of the fallback is ignored.
     */
    public void RateApp(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.bestringtonesapps.newringtones"));
            startActivity(intent);
        }
        catch (Exception ex){
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.bestringtonesapps.newringtones")));
            }
            catch (Exception ex2){

            }
        }
    }


    /**
     * Public fields with no getters. The Realtime Database serializer writes public fields as
     * child keys, so each pushed record gets userDeviceModel and userRateText.
     */
    public static class FirebasLogObject{
        public String userDeviceModel;
        public String userRateText;
        public FirebasLogObject(String modell, String ratetext){
            userDeviceModel = modell;
            userRateText = ratetext;
        }

    }



    /**
     * push() creates a new unique child under "rate_feedback", so each submission is appended
     * instead of overwriting the previous one. Any error is swallowed.
     */
    private void SendUserRateTxtToFirebase(String txtss) {
        try {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference myRef = database.getReference("rate_feedback");
            String deviceName = Utils.getDeviceName();
            FirebasLogObject object = new FirebasLogObject(deviceName, txtss);
            myRef.push().setValue(object);
        }
        catch (Exception exx){

        }
    }



    /**
     * Shares plain text through a chooser. The subject is the app name plus " android app", and
     * the body is the store listing link.
     */
    private void ShareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " android app");
        String shareMessage= "https://play.google.com/store/apps/details?id=com.bestringtonesapps.newringtones";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.settings_share)));
    }

    private void GoToPrivacyPolicy(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://apps-publisher.example/privacy-policy-for-free-apps/"));
            startActivity(intent);
        }
        catch (Exception ex){

        }
    }

    /**
     * Targets the Play Store app directly by setting its package, and falls back to an
     * unrestricted view intent when that app is absent. The developer ID comes from mAH, which is
     * assigned only inside ContinueButtonClicked's delayed task. Before that, both attempts throw
     * inside their try blocks and nothing opens.
     */
    private void CallMoreApps(){
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=" + mAH.VratiTerminZaPretragu());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            startActivity(intent);
        }
        catch (Exception ex){
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + mAH.VratiTerminZaPretragu())));
            }
            catch (Exception exx){

            }
        }
    }


    public void setLastActiveModeBeforeSearchUseRingtone(){
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.setLastActiveModeBeforeSearch();
        }
    }

    /**
     * Forwards to the ringtones fragment; nothing happens while the pager adapter is not attached.
     */
    public void UseRingtone(RingtoneItem itemOfRingtone, boolean isAutoClickTriggered) {

        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.UseRingtone(itemOfRingtone,isAutoClickTriggered);
        }

    }



    /**
     * Tears down in a set order: the categories task first, then the ad helpers and fragment hooks
     * (the ringtones fragment unregisters its set-as receiver), playback, the wallpapers JSON task
     * if it was created, and the pending search-list request. super comes last.
     */
    @Override
    protected void onDestroy() {

        StopRingtonesGetCategoriesTask();


        interstitialHelper.onDestroy();
        freeRingtonesManager.OnDestroy();
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.ActDestroyed();
            currentlyActiveRingtonesFragment.UnRegisterLocalBroadcastReceiverForCheckMarkWhenRingtoneIsSet();
        }


        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
        if(currentlyActiveWallpapersFragment!=null){
            currentlyActiveWallpapersFragment.ActDestroyed();
        }


        bottomAdManager.onDestroy();

        nativeAdsManager.onDestroy();


        stopMediaPlayer();

        if(mAH!=null){
            mAH.onDestroy();
        }
        if(getWallpapersJsonstask!=null){
            getWallpapersJsonstask.StopTask();
        }
        videoAdsHelper.onDestroy();

        try{
            // cancelAllRequests goes through getRequestQueue, which creates a queue if none
            // exists. The try keeps a failure here from skipping super.onDestroy.
            cancelAllRequests("ringtone_searchlist_request");
        }
        catch (Exception exxx){

        }

        super.onDestroy();

    }

    public void ScheduleNotifsForUnlockingWallpaperCategories(){
        wallaperCategoryNotifsController.SetAlarmsForCategoriesThatNeedToBeUnlocked(this);
    }

    /**
     * Guards ContinueButtonClicked so its work runs at most once per activity instance. Nothing
     * resets it, including the force-update early return.
     */
    private boolean continueBtnClicked = false;
    /**
     * The loader drives startup through four callbacks. InitializeFirstScreen builds the pager and
     * reconciles downloads, and LoadInterstitials starts ad loading. ContinueButtonClicked closes
     * the loader and starts network work, and LoaderClosed loads bottom ads and retries the
     * premium prompt. LoaderView decides when each callback is invoked.
     */
    private void SetUpLoaderView() {
        loaderView = (LoaderView)findViewById(R.id.loader_view);
        loaderView.SetDelayTime(loaderDelayTime);
        loaderView.setLoaderInterface(new LoaderView.loaderInterface() {
            @Override
            public void InitializeFirstScreen() {
                StopRingtonesGetCategoriesTask();
                //region initialize tabs

                adapter = new ViewPagerAdapter(MainActivity.this, getSupportFragmentManager());
                viewPager.setAdapter(adapter);

                tabLayout = (TabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(viewPager);
                // Indexes 0 and 1 assume the adapter supplies at least two pages; getTabAt would
                // return null otherwise and the icon call would throw.
                tabLayout.getTabAt(0).setIcon(R.drawable.tab_icon_ringtones);
                tabLayout.getTabAt(0).setText(getString(R.string.ringtones_tab_label));
                tabLayout.getTabAt(1).setIcon(R.drawable.tab_icon_wallpapers);
                tabLayout.getTabAt(1).setText(getString(R.string.wallpapers_tab_label));



                // Selecting page 0 explicitly matches the RINGTONES_FRAGMENT default held in
                // active_mode_in_view_pager.
                viewPager.setCurrentItem(0);


                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if(currentlyActiveRingtonesFragment !=null){
                    // The ringtones fragment's receiver for LOCAL_BROADCAST_RINGTONE_IS_SET is
                    // registered here and unregistered in onDestroy.
                    currentlyActiveRingtonesFragment.RegisterLocalBroadcastReceiverForCheckMarkWhenRingtoneIsSet();
                }



                //endregion


                //region initial cansel all downloads
                if(AppClass.getSharedPreferences().getBoolean("initial_entry_in_app", true)){
                    // On the very first launch every download is cancelled once. The flag is then
                    // stored as false, so later launches skip this step.
                    customDownloadManager.CancelAllDownloads();

                    AppClass.getSharedPreferences().edit().putBoolean("initial_entry_in_app", false).apply();
                }
                //endregion
                //region cancel downloads of categories that are not found in the latest json
                customDownloadManager.CancelAllDownloadsThatAreNotFoundInLastJsonVersion(MainActivity.this);
                //endregion


                customDownloadManager.StartProgressChecker();
            }

            @Override
            public void LoadInterstitials() {
                interstitialHelper.LoadAllInterstititalsOnStart();
                nativeAdsManager.LoadNativeAds();
            }

            @Override
            public void ContinueButtonClicked() {

                if(continueBtnClicked){

                    return;
                }
                continueBtnClicked = true;

                AppClass.LogFtuEvent(AppClass.getAppContext(), "ftu_continue_btn_cl");


                 //check if we must notify user to get to update
                if(ActivateForceUpdateDialogIfNedded()){
                    // With a forced update pending, the dialog is the only outcome. The loader
                    // stays open, nothing below runs, and continueBtnClicked remains true, so
                    // further taps are ignored.
                    return;
                }

                boolean forScr = EntryData.FOR_SCR;

                // The entry interstitial is requested, and both footers are set to Popular, before
                // the loader closes 500 ms later.
                interstitialHelper.CallInterstitial(MainActivity.this, "ulaz");
                footerView.ActivatePopularOptionExternaly();
                footerViewWallpapers.ActivatePopularOptionExternaly();


                // After 500 ms the loader closes and network work begins: the Flurry reorder
                // service (first run only), the search-list request, the wallpaper JSON task and
                // the more-apps helper. The last two only start their work when Utils.isOnline is
                // true, but their objects are created either way.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loaderView.CloseLoader(true);
                        //region start process for reorder firebase logs
                        StartFlurryReorderProcessIfNeeded();
                        //endregion
                        StartRequestForSearchList( );
                        //region Start Jsons task for wallapers category json
                        try{
                            getWallpapersJsonstask = new GetWallpapersJsonsTask(MainActivity.this);
                            if (Utils.isOnline(MainActivity.this)) {


                                getWallpapersJsonstask.StartwallapersTaskIfNeded();
                            }
                        }
                        catch (Exception exx){

                        }
                        //endregion

                        //region more apps url
                        try
                        {
                            mAH = new MoreAppsHelper(getApplicationContext());
                            if(Utils.isOnline(MainActivity.this))
                            {
                                mAH.ProveriTerminZaMoreAppsPoPotrebi();
                            }
                        }
                        catch (Exception ex){

                        }
                        //endregion

                    }
                }, 500);



            }

            // Runs after the loader is gone, so TryToShowUnlockPremiumCategoryIfNeded's
            // loader-visibility check can pass. Native ads for the wallpaper lists load 1000 ms
            // after the bottom ads start.
            @Override
            public void LoaderClosed() {

                AppClass.LogFtuEvent(AppClass.getAppContext(), "ftu_loader_closed");

                bottomAdManager.InitialyLoadAds();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nativeAdsManager.LoadNativeAdsForWallpaperLists();
                    }
                },1000);
                //try to unlock premium category if it's scheduled


                TryToShowUnlockPremiumCategoryIfNeded();



            }
        });
        loaderView.ShowLoader();
    }


    /**
     * Back goes to the first layer that claims it: interstitial, loader (swallowed while visible),
     * disabled interaction, search header, permissions screen, bottom native ad, then the active
     * fragment. On the wallpapers page an unclaimed back returns to page 0. On the ringtones page
     * it may trigger the exit rate prompt, and otherwise finishes through super.
     */
    @Override
    public void onBackPressed() {
        if(interstitialHelper.onBackPressed()){
            return;
        }
        if(loaderView.getVisibility() == View.VISIBLE){
            return;
        }
        if(!isUserInteractionEnabled()){
            return;
        }
        if(searchHeaderView.onBackPressed()){
            return;
        }

        if(permissionsCustomScreen.getVisibility() == View.VISIBLE){
            permissionsCustomScreen.ClosePermissionScreenOnCloseORBack();
            return;
        }


        // When InvalidateIfNeded returns true, this back press is consumed and nothing below runs.
        if(interstitialHelper.getBottomScreenNative() != null && interstitialHelper.getBottomScreenNative().InvalidateIfNeded()){
            return;
        }
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
        if(active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
            if (currentlyActiveWallpapersFragment!=null && currentlyActiveWallpapersFragment.OnBackPressed()) {
                return;
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
        else{
            if(currentlyActiveRingtonesFragment!=null) {
                if (currentlyActiveRingtonesFragment.OnBackPressed()) {
                    return;
                }

            }
            // On the ringtones page, the APP_EXIT rate prompt can take the place of leaving the
            // app.
            if (rateHelper.RateConditionsUnstandradLocationsFulfilledAndRateFired(RateHelper.RATE_LOCATION.APP_EXIT)) {
                return;
            }
            try {
                super.onBackPressed();
            } catch (Exception ex) {

            }
        }



    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        interstitialHelper.onStop(this);
    }

    /**
     * Called in pairs from onResume and onPause, so the app-level ticker counts only foreground
     * time.
     */
    private void MeasureEffectiveTimeSpentInApp(boolean start) {
        if (start) {
            ((AppClass) getApplication()).StartTimeInappTicker();
        }
        else {
            ((AppClass) getApplication()).StopTimeInAppTicker();
        }
    }

    /**
     * Handles a premium category ID saved in preferences. It acts only when the loader is hidden
     * and no interstitial is showing; onResume, LoaderClosed and InterstitialClosed all call it,
     * so whichever comes last finds the conditions met. The key is removed after a successful
     * lookup. If the ID is absent from the category map, the null dereference is swallowed and the
     * key stays for the next attempt.
     */
    void TryToShowUnlockPremiumCategoryIfNeded(){

        try
        {
            if (AppClass.getSharedPreferences().contains("PREMIUM_CATEGORY_ID_FROM_NOTIF_PREFS_KEY") && !MainActivity.this.loaderView.isVisible() && !MainActivity.this.interstitialHelper.isInterstitialShown() ) {
                // Open dialogs are dismissed first, so the premium dialog does not stack on top of
                // another.
                HideAllDialogs();

                int premium_category_id = AppClass.getSharedPreferences().getInt("PREMIUM_CATEGORY_ID_FROM_NOTIF_PREFS_KEY", -1);
                CategoryModel premium_category_model_from_notification = (CategoryModel) Utils.ReturnFinalHashMapCategories(MainActivity.this).get(premium_category_id);

                if ( premium_category_model_from_notification.isCategoryPremium(MainActivity.this) && ( premium_category_model_from_notification.isPremiumCategoryUnlocked() == false ) ) {

                    //do all thing to start unlocking flow
                    LeadUserToRingtoneExploreView(); // asure explorer view and not favorites view
                    ShowPremiumCategoryDialog(premium_category_model_from_notification);
                }

                AppClass.getSharedPreferences().edit().remove("PREMIUM_CATEGORY_ID_FROM_NOTIF_PREFS_KEY").apply();
            }
        }
        catch (Exception exx){

        }
    }

    /**
     * Looks up each known dialog tag separately, each in its own try, so one failing lookup or
     * cast does not stop the rest. dismissAllowingStateLoss still works after the activity state
     * has been saved.
     */
    private void HideAllDialogs(){

        for(String tag: ParrentClassDialog.listOfDialogTags){
            try {
                if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
                    ParrentClassDialog iitem = (ParrentClassDialog) getSupportFragmentManager().findFragmentByTag(tag);
                    iitem.dismissAllowingStateLoss();
                }
            }
            catch (Exception ex){

            }
        }
    }

    /**
     * Refreshes helpers and the visible lists, registers both receivers and schedules
     * notifications. Because receivers are registered here and unregistered in onPause, download
     * and unlock broadcasts are handled only while this activity is in the foreground. The premium
     * prompt check comes near the end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = false;
        holidayNotificationManager.OnResume();

        remoteConfigHelper.onResume();
        videoAdsHelper.onResume(this);
        Utils.UnscheduleNotificationForPremiumCategory(MainActivity.this);
        MeasureEffectiveTimeSpentInApp(true);

        interstitialHelper.onResume(this);

        userWriteSettingsHelper.setWriteSettingsCurrentState();

        WidgetSoundPlayReceiver.StopWidgetMediaPlayer(this);

        //region resume choreographer instance

        customDownloadManager.onResume();

        //endregion


        nativeAdsManager.onResume();
        bottomAdManager.onResume();

        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            // Each resume rebinds the ringtone explorer list and reloads the wallpaper categories,
            // in case playback, downloads or unlocks changed while the activity was paused.
            currentlyActiveRingtonesFragment.NotifyExplorerViewdataSetChanged();
        }
        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
        if(currentlyActiveWallpapersFragment!=null){
            currentlyActiveWallpapersFragment.RefreshListOfCategoriesExternaly();
        }



        RegisterReceivers();

        Utils.ScheduleTwentyFourHourNotif();
        Utils.ScheduleFridayNotif(this);



        ActResumed = true;




        TryToShowUnlockPremiumCategoryIfNeded();


        RateHelper.StoreSessionNumber(this);

       
      
    }

    /**
     * Mirror of onResume: stops the ticker, pauses the ad and download helpers, closes the search
     * header, stops any preview and unregisters the receivers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = true;
        Utils.LogHighValueUserPerSessionWithParam();
        videoAdsHelper.onPause(this);

        holidayNotificationManager.OnPause();
        Utils.SchedulePremiumCategoryNotifIfNedded(this);

        MeasureEffectiveTimeSpentInApp(false);
        interstitialHelper.onPause(this);


        //close search header if opened
        searchHeaderView.HideSearchHeader(false);
        customDownloadManager.onPause();

        nativeAdsManager.onPause();
        bottomAdManager.onPause();

        stopMediaPlayer();

        // HideSearchHeader was already called above, so this flag makes the next keyboard-hidden
        // layout pass leave the header alone.
        if(keyBoardOnSearchShown){
            blockOnKeyBoardAnim = true;
        }

        keyBoardOnRateDialogShown = false;

        UnregisterReceivers();
        ActResumed = false;

      
        
    }



    /**
     * Unregisters first, so calling this twice without an onPause in between does not register the
     * same receiver twice.
     */
    private void RegisterReceivers(){
        UnregisterReceivers();
        registerReceiver(receiver, activityIntentFilter);
        registerReceiver(receiverWallpaperCategoriesUnlocked, wallpaperCategoryUnlockedIntentFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, as
     * on the first onResume. Each call has its own try, so the second unregister still runs when
     * the first throws.
     */
    private void UnregisterReceivers(){
        try {
            unregisterReceiver(receiver);
        }
        catch (Exception ex){

        }

        try
        {
            unregisterReceiver(receiverWallpaperCategoriesUnlocked);
        }
        catch (Exception ex){

        }

    }

    /**
     * Applies download and unzip broadcasts to the ringtone explore and popular lists, matching
     * rows by package URL. Nothing happens before the pager exists or before the explore view
     * reports itself initialized. Success and unzip push progress 1.0 with their own update types;
     * failure pushes -1.0 with DOWNLOAD_CANCELED.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionBrodCast = intent.getAction();

            if(actionBrodCast == null  ){
                return;
            }

            RingtonesFragment active_ringtones_fragment = getActiveRingtonesFragment();

            if(active_ringtones_fragment == null){
                return;
            }

            ExploreView explorerView = active_ringtones_fragment.getExploreView();
            PopularRingtonesView popularView = active_ringtones_fragment.getPopularRingtonesView();
            if (explorerView!=null && explorerView.isExplorerViewInitialized()) {
                if (actionBrodCast.equals("ACTION_DOWNLOAD_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones")) {

                    //region setting progress from bundle
                    if (intent.hasExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL")) {
                        explorerView.UpdatelEmentWithUrl(intent.getStringExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL"), 1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_FINISHED);
                        popularView.UpdatelEmentWithUrl(intent.getStringExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL"), 1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_FINISHED);


                    }
                    //endregion

                }
                else if (actionBrodCast.equals("ACTION_DOWNLOAD_RECIVER_ACTIVITY_FAILEDcom.bestringtonesapps.newringtones")) {

                    //region setting progress from bundle
                    if (intent.hasExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL")) {
                        String urlForThecategory = intent.getStringExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL");

                        explorerView.UpdatelEmentWithUrl(urlForThecategory, -1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_CANCELED);
                        popularView.UpdatelEmentWithUrl(urlForThecategory,-1.0,CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_CANCELED);

                        //region start showing our custom dialog
                        if (active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT &&  active_ringtones_fragment.getCurentlyActiveMode() == RingtonesFragment.ACTIVE_MODE_ENUM.EXPLORE_MODE) {
                            // The failure dialog appears only when the user is on the ringtone
                            // explore list, no other dialog, loader or interstitial is on screen,
                            // and the URL maps back to a known category. Otherwise the failure
                            // only resets the row.
                            if (!isDialogShown() && !loaderView.isVisible() && !interstitialHelper.isInterstitialShown()) {
                                //region show the dialog we want
                                CategoryModel categoryModel = Utils.ReturnCategoryModelFromUrl(MainActivity.this, urlForThecategory);
                                if (categoryModel != null) {
                                    ShowDownloadFailedDialog(categoryModel);
                                }
                                //endregion

                            }
                        }
                        //endregion
                    }
                    //endregion
                }
                else if(actionBrodCast.equals("ACTION_UNZIP_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones")){

                    // region get current mode and determin urll param
                    if (intent.hasExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL")) {
                        explorerView.UpdatelEmentWithUrl(intent.getStringExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL"), 1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.UNZIPING_FINISHED);
                        popularView.UpdatelEmentWithUrl(intent.getStringExtra("KEY_BUNDLE_RECEIVER_ACTIVITY_URL"), 1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.UNZIPING_FINISHED);
                    }
                    //endregion
                }
            }
        }
    };

    /**
     * Any broadcast that matches the unlock filter reloads the wallpaper category list; the
     * intent's contents are not read.
     */
    private final BroadcastReceiver receiverWallpaperCategoriesUnlocked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
            if(currentlyActiveWallpapersFragment!=null){
                currentlyActiveWallpapersFragment.RefreshListOfCategoriesExternaly();
            }
        }
    };


    /**
     * Set by onActivityResult and onRequestPermissionsResult, and by the native-ad opened
     * callbacks, respectively.
     */
    boolean blockNextOnResumeRateDialogOnactvityResult = false;
    boolean blockNextOnResumeRateDialogAfterNativeAdOpened = false;
    int i = 1;
    /**
     * True while the pager is being dragged or is settling between pages.
     */
    public boolean blockOnViewPagerScrollActive(){
        if(currentViewPagerState != ViewPager.SCROLL_STATE_IDLE){
            return true;
        }
        return false;
    }
    /**
     * Finds the pager, hides the wallpaper-category badge, and installs the listener that keeps
     * active_mode_in_view_pager in step with the selected page.
     */
    private void setupTabIcons() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);


        WallpaperCatNotif = findViewById(R.id.wallpaper_cat_notif);
        WallpaperCatNotif.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 is ringtones and 1 is wallpapers. The first wallpaper visit logs a
                // one-time event guarded by the "wallpapers_section_opened" preference; each visit
                // then logs a second event and hides the badge with INVISIBLE, which keeps its
                // space.
                switch (position) {
                    case 0:
                        active_mode_in_view_pager = ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT;
                        break;
                    case 1:

                        active_mode_in_view_pager = ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT;
                        if( AppClass.getSharedPreferences().getBoolean("wallpapers_section_opened", false) == false){
                            AppClass.LogEventUsingFirebase(AppClass.getAppContext(), "wallpaper_section_first_time");
                            AppClass.getSharedPreferences().edit().putBoolean("wallpapers_section_opened", true).apply();
                        }
                        AppClass.LogEventUsingFirebase(AppClass.getAppContext(), "wallpaper_section_every_time");
                        WallpaperCatNotif.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        active_mode_in_view_pager = ACTIVE_MODE_IN_VIEW_PAGER.NOT_DEFINED;
                        break;
                }

                // The header, footer and colors follow the new page as soon as it is selected,
                // before the scroll settles.
                SetActiveHeaderAndFooter();


            }
            @Override
            public void onPageScrollStateChanged(int state) {

                // Once the swipe settles, the wallpapers page stops any ringtone preview still
                // playing and rebinds its lists, and the ringtones page rebinds its lists. Each
                // step has its own try, so a failure in one does not skip the other.
                currentViewPagerState = state;
                if (currentViewPagerState == ViewPager.SCROLL_STATE_IDLE) {
                    if (active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT) {
                        try {
                            if(MainActivity.mediaPlayerState.isPlayerActive()){
                                MainActivity.this.stopMediaPlayer();
                            }
                        }
                        catch (Exception ex){

                        }
                        //region refresh data from db on Wallapersview
                        try
                        {
                            WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
                            if(currentlyActiveWallpapersFragment !=null){
                                currentlyActiveWallpapersFragment.NotifyAppropriateAdapterDataSetChanged();
                            }
                        }
                        catch (Exception ex){

                        }
                        //endregion
                    }
                    else if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT){
                        //region refresh data from db on Ringtonesview
                        try
                        {
                            RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                            if(currentlyActiveRingtonesFragment !=null){
                                currentlyActiveRingtonesFragment.NotifyAppropriateAdapterDataSetChanged();
                            }
                        }
                        catch (Exception ex){

                        }

                        //endregion
                    }
                }
            }
        });

    }

    /**
     * Hides all four bars, then shows the pair for the current page. Any mode other than
     * RINGTONES_FRAGMENT, NOT_DEFINED included, gets the wallpaper pair and color. The search
     * adapter is reset at the end, so search follows the page.
     */
    private void SetActiveHeaderAndFooter(){
        headerViewWallpapers.setVisibility(View.INVISIBLE);
        footerViewWallpapers.setVisibility(View.INVISIBLE);
        headerView.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.INVISIBLE);
        int activeColor = ContextCompat.getColor(MainActivity.this, R.color.officialColor);
        if(  active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT){
            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }
        else{
            headerViewWallpapers.setVisibility(View.VISIBLE);
            footerViewWallpapers.setVisibility(View.VISIBLE);
            activeColor = ContextCompat.getColor(MainActivity.this, R.color.wallpaper_official_color);
        }
        SetTopPartsColors(activeColor);
        searchHeaderView.SetSearchAdapter();
    }

    /**
     * Applies one color to the status bar, the tab bar, the settings branding and the search
     * header.
     */
    private void SetTopPartsColors(int color){
        setStatusBarColor(color);
        setTabsBarColor(color);
        setSettingsbackgroundColor(color);
        setSearchBackgroundColor(color);
    }




    /**
     * Posts to the UI thread, so callers on any thread can change the blocker's mode.
     */
    public void SetAppropriateModeForKeyboardKeyBlocker(final KeyBoardClickBlocker.KEYBOARD_CLICK_BLOCKER_MODE_ENUM keyboard_click_blocker_mode_enum){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                keyBoardClickBlocker.SetKeyBoardClickBlockerState(keyboard_click_blocker_mode_enum);
            }
        });
    }

    /**
     * Switches the blocker between VISIBLE and INVISIBLE; INVISIBLE keeps its layout slot.
     */
    public void SetBlackMaskColorOnKeyBoardClicker(boolean visible){
        try {
            if (visible) {
                keyBoardClickBlocker.setVisibility(View.VISIBLE);
            } else {
                keyBoardClickBlocker.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Returns null until InitializeFirstScreen sets adapter; afterwards it casts the adapter's
     * item at page index 0. Whether that is the instance on screen depends on
     * ViewPagerAdapter.getItem.
     */
    private RingtonesFragment getActiveRingtonesFragment(){
        if(adapter!=null){
            return (RingtonesFragment) adapter.getItem(ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT.getValue());
        }
        return null;
    }

    /**
     * Same lookup for page index 1, cast to the wallpapers fragment.
     */
    private WallpapersFragment getActiveWallpapersFragment(){
        if(adapter!=null){
            return (WallpapersFragment) adapter.getItem(ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT.getValue());
        }
        return null;
    }




    /**
     * Stores the category before building the dialog, because the video reward arrives later
     * through RewardUser. WatchVideo blocks touches for 1000 ms, so repeated taps during that
     * second are dropped. It plays only when CheckVideoAds reports a video ready; otherwise the
     * tap does nothing further.
     */
    public void ShowPremiumCategoryDialog(CategoryModel premium_category_model_from_notification) {

        premiumCategoryForUnlock = premium_category_model_from_notification;
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogPremiumCategory premiumCategoryDialog = DialogPremiumCategory.newInstance(premium_category_model_from_notification);
            premiumCategoryDialog.setDialogInterface(new DialogPremiumCategory.DialogInterface() {
                @Override
                public void GoToWifi() {

                    try {
                        Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(i);
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void WatchVideo() {
                    MainActivity.this.setUserInteractionEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.setUserInteractionEnabled(true);
                        }
                    }, 1000);

                    if(videoAdsHelper.CheckVideoAds()){
                        videoAdsHelper.PlayVideoAds(
                                Utils.ReturnEnShortenedNameForCategory(premiumCategoryForUnlock)
                        );
                    }


                }

                @Override
                public boolean isRewardedVideoReady() {
                    return videoAdsHelper.CheckVideoAds();
                }
            });

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(premiumCategoryDialog, DialogPremiumCategory.PREMIUM_CATEGORY_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }


    private void ShowPremiumCategoryUnlockedDialog(){
        try {
            FragmentManager fm = getSupportFragmentManager();

            DialogPremiumCategoryUnlocked ccsdInstance = DialogPremiumCategoryUnlocked.newInstance("unused");

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(ccsdInstance, DialogPremiumCategoryUnlocked.PREMIUM_CATEGORY_DIALOG_UNLOCKED_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * Selects page 0 and then presses Explore in the ringtone footer, so the premium category is
     * shown in the explore list and not in favorites.
     */
    void LeadUserToRingtoneExploreView() {
        try {
            viewPager.setCurrentItem(0);
            PerformClickOnExploreBtnInFooter();
        } catch (Exception ex) {

        }
    }

    /**
     * Marks the category unlocked, then rebinds the popular list and the explore list.
     * Interstitials after the video are blocked before DownloadStateWrapperClicked runs, because
     * StartDownload requests an interstitial; the unlocked dialog follows. If the explore list
     * lookup throws, the download and the dialog are skipped.
     */
    private void UnlockPremiumCategory(CategoryModel categoryModel){
        if(categoryModel == null){
            return;
        }
        categoryModel.setPremiumCategoryUnlocked(true);
        try {
            getActiveRingtonesFragment().getPopularRingtonesView().NotifyAdpterDatasetChanged();
        }
        catch (Exception ex){

        }
        try {
            getActiveRingtonesFragment().getExploreView().NotifyAdpterDatasetChanged();
            interstitialHelper.setBlockShowingInterstitialAfterVideo(true);
            DownloadStateWrapperClicked(categoryModel);
            ShowPremiumCategoryUnlockedDialog();
        }
        catch (Exception ex){

        }
    }

    //region dialogs
    private void ShowNoInternetDialog(){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogNoInternet noInternetDialog = DialogNoInternet.newInstance("not_used");
            noInternetDialog.setDialogInterface(new DialogNoInternet.DialogInterface() {
                @Override
                public void GoToWifi() {
                    try {
                        Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(i);
                    } catch (Exception ex) {

                    }
                }
            });
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(noInternetDialog, DialogNoInternet.NO_INTERNET_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns early when a success dialog is already attached, so posting the set-success runnable
     * again after an ad does not stack two dialogs.
     */
    private void ShowRingtoneSetSuccess(String message){
        try {
            if (getSupportFragmentManager().findFragmentByTag(DialogRingtoneSetWithSuccess.RINGTONE_SET_WITH_SUCCESS_DIALOG_TAG) != null) {
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            DialogRingtoneSetWithSuccess successDialog = DialogRingtoneSetWithSuccess.newInstance(message);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(successDialog, DialogRingtoneSetWithSuccess.RINGTONE_SET_WITH_SUCCESS_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    private void ShowDownloadFailedDialog(CategoryModel categoryModel){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogDownloadFailed downloadFailedDialog = DialogDownloadFailed.newInstance(categoryModel);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(downloadFailedDialog, DialogDownloadFailed.DOWNLOAD_FAILED_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * Adds the dialog 500 ms later. The try only covers posting the runnable, so an exception
     * inside it is not caught here; ShowPleaseDownloadDialog instead has its try inside the
     * runnable.
     */
    public void ShowPleaseWaitDownloadFinishDialog(final CategoryModel categoryModel){
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogPleaseWaitDownloadFinish waitDialog = DialogPleaseWaitDownloadFinish.newInstance(categoryModel);
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(waitDialog, DialogPleaseWaitDownloadFinish.WAIT_DOWNLOAD_DIALOG_TAG);
                    ft.commitAllowingStateLoss();
                }
            }, 500);
        } catch (Exception ex) {

        }
    }

    /**
     * After 500 ms, shows a prompt to download the category. A tap on a locked premium category
     * opens the premium dialog instead. Otherwise a confirmation toast appears when online, and
     * DownloadStateWrapperClicked toggles the download; when offline, StartDownload shows the
     * no-internet dialog itself.
     */
    public void ShowPleaseDownloadDialog(final CategoryModel categoryModel){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogPleaseDownloadCategory downloadDialog = DialogPleaseDownloadCategory.newInstance(categoryModel);
                    downloadDialog.setPleaseDownloadCategoryInterface(new DialogPleaseDownloadCategory.PleaseDownloadCategoryInterface() {
                        @Override
                        public void DownloadCategoryClicked(CategoryModel clickedCategoryModel) {
                            if (clickedCategoryModel.isCategoryPremium(AppClass.getAppContext()) && !clickedCategoryModel.isPremiumCategoryUnlocked()) {
                                ShowPremiumCategoryDialog(clickedCategoryModel);
                                return;
                            }
                            if (Utils.isOnline(AppClass.getAppContext())) {
                                Toast.makeText(AppClass.getAppContext(), getString(R.string.category_unlocked_message), Toast.LENGTH_SHORT).show();
                            }
                            try {
                                DownloadStateWrapperClicked(clickedCategoryModel);
                            }
                            catch (Exception ex){

                            }
                        }
                    });
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(downloadDialog, DialogPleaseDownloadCategory.DOWNLOAD_DIALOG_TAG);
                    ft.commitAllowingStateLoss();
                } catch (Exception ex) {

                }
            }
        }, 500);
    }

    private void ShowNotEnoughStorageDialog(CategoryModel categoryModel){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogNotEnoughStorage storageDialog = DialogNotEnoughStorage.newInstance(categoryModel);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(storageDialog, DialogNotEnoughStorage.NOT_ENOUGH_STORAGE_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * The rate-process preference is written before the dialog is built, so even a dismissed or
     * failed dialog counts as finished.
     */
    private void ShowDouYouLikeAppDialog(){
        AppClass.getSharedPreferences().edit().putBoolean(DialogRateApp.KEY_USER_FINISHED_WITH_RATE_PROCESS, true).apply();
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogDoYouLikeApp doYouLikeAppDialog = DialogDoYouLikeApp.newInstance("not_used");
            doYouLikeAppDialog.setDialogInterface(new DialogDoYouLikeApp.DialogInterface() {
                @Override
                public void OpenSecondRateDialog() {
                    ShowRateAppDialog();
                }
            });
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(doYouLikeAppDialog, DialogDoYouLikeApp.DO_YOU_LIKE_APP_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * On dismiss, blockOnKeyBoardAnim is set so the keyboard closing with the dialog does not
     * collapse the search header. After 300 ms, touches are restored and the search-keyboard flag
     * is cleared.
     */
    private void ShowRateAppDialog(){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogRateApp rateAppDialog = DialogRateApp.newInstance("not_used");
            rateAppDialog.setDialogInterface(new DialogRateApp.DialogInterface() {
                @Override
                public void GoToRateApp() {
                    RateApp();
                }

                @Override
                public void DialogDismissed() {
                    blockOnKeyBoardAnim = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.setUserInteractionEnabled(true);
                            MainActivity.keyBoardOnSearchShown = false;
                        }
                    }, 300);
                }

                @Override
                public MainActivity returnMainActivity() {
                    return MainActivity.this;
                }

                @Override
                public void SendUserTxtToFirebaseDatabase(String txt) {

                }
            });
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(rateAppDialog, DialogRateApp.RATE_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    public void ShowRingtoneLicenceDialog(RingtoneItem itemOfRingtone){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogRingtoneLicence licenceDialog = DialogRingtoneLicence.newInstance(itemOfRingtone);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(licenceDialog, DialogRingtoneLicence.RINGTONE_LICENCE_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns true after showing the dialog, so ContinueButtonClicked can stop there.
     */
    private boolean ActivateForceUpdateDialogIfNedded(){
        if(remoteConfigHelper.isForceUpdateRequired()){
            ShowForceUpdateDialog();
            return true;
        }
        return false;
    }

    private void ShowForceUpdateDialog(){
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogForceUpdate forceUpdateDialog = DialogForceUpdate.newInstance("unused");
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(forceUpdateDialog, DialogForceUpdate.FORCE_UPDATE_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
    }
    //endregion

    //region category downloads
    private void StartDownload(CategoryModel categoryModel){
        // The JSON version is recorded first, even when the checks below then stop the download.
        // Offline opens the no-internet dialog, and low storage opens the storage dialog: 49 MB
        // stops, 50 MB proceeds. The Firebase event name is "category_" plus the English name plus
        // "_started", for example "category_Rock_started" for a category named Rock.
        categoryModel.setLastIniatedDownloadCategoryVersion(categoryModel.getCategoryVersionFromJson());
        long availableSpaceInMB = Utils.GetAvailableSpaceInMBForAppLocalDir(this);
        if(!Utils.isOnline(this)){
            ShowNoInternetDialog();
            return;
        }
        // at least 50 MB must be free to start a category download
        if(availableSpaceInMB < 50){
            ShowNotEnoughStorageDialog(categoryModel);
            return;
        }
        String categoryNameEn = categoryModel.getCategoryName("en");
        AppClass.LogEventUsingFirebase(AppClass.getAppContext(), "category_" + categoryNameEn + "_started");
        LogCategoryDownloadStartedFlurry(categoryNameEn);

        customDownloadManager.StopProgressChecker();
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.DownloadProgressChanged(categoryModel.getPackageUrl(), 0.0, CategoriesRecyclerAdapater.UPDATE_TYPE.ADAPTER_BIND);
        }
        // The ID returned by the download manager is stored on the model. Progress polling was
        // paused while the row was rebound and is restarted right after. CancelDownload and
        // DownloadStateWrapperClicked read the ID back.
        categoryModel.setAssignedDMID(customDownloadManager.StartDownload(categoryModel.getPackageUrl(), categoryModel.getCategoryName(currentLocale_two_letter)));
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.DownloadProgressChanged(categoryModel.getPackageUrl(), 0.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_STARTING);
        }
        customDownloadManager.StartProgressChecker();

        if(interstitialHelper!=null){
            interstitialHelper.CallInterstitial(this, "category_rngt_down");
        }
    }

    /**
     * Pauses polling, marks the row canceled with -1.0, cancels the download by its stored ID, and
     * resets the ID to -1, which DownloadStateWrapperClicked reads as no download in progress.
     */
    private void CancelDownload(CategoryModel categoryModel){
        customDownloadManager.StopProgressChecker();
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.DownloadProgressChanged(categoryModel.getPackageUrl(), -1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DOWNLOAD_CANCELED);
        }
        customDownloadManager.CancelDownload(categoryModel.getAssignedDMID());
        categoryModel.setAssignedDMID(-1);
        customDownloadManager.StartProgressChecker();
    }

    /**
     * Resets the model, removes the category's LOCAL_PATH_TYPE rows from the database and updates
     * the explore row before touching files, then deletes each direct child of the category
     * folder. File.delete fails on a non-empty directory, so nested folders with content remain. A
     * null listing throws and is caught by the outer try. Widgets refresh at the end.
     */
    private void PerformCategoryDelete(CategoryModel categoryModel){
        customDownloadManager.StopProgressChecker();
        categoryModel.setDownloaded(false);
        categoryModel.setAssignedDMID(-1);
        AppClass.getRigtonesDatabase().DeleteRingtonesFromcategory(categoryModel.getCategoryID(), RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE);
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.DownloadProgressChangedExplorereView(categoryModel.getPackageUrl(), -1.0, CategoriesRecyclerAdapater.UPDATE_TYPE.DELETING);
        }
        customDownloadManager.StartProgressChecker();

        String categoryFolderPath = Utils.ReturnCategoryLocalFolderPath(this, categoryModel.getPackageUrl());
        File categoryFolder = new File(categoryFolderPath);
        try {
            if (categoryFolder.isDirectory()) {
                String[] children = categoryFolder.list();
                for (int i = 0; i < children.length; i++) {
                    try {
                        new File(categoryFolder, children[i]).delete();
                    } catch (Exception ex) {

                    }
                }
            }
        }
        catch (Exception ex){

        }
        Utils.UpdateMyWidgets(this);
    }

    /**
     * The first request shows a confirmation and stores the seen flag straight away, whether or
     * not the user confirms. Each later request deletes without asking.
     */
    public void DeleteDownloadedCategory(CategoryModel categoryModel){
        if(AppClass.getSharedPreferences().contains(DialogDeleteCategory.KEY_DELETE_DIALOG_SEEN_BY_USER)){
            PerformCategoryDelete(categoryModel);
            return;
        }
        try {
            DialogDeleteCategory deleteDialog = DialogDeleteCategory.newInstance(categoryModel);
            deleteDialog.setDeleteCategoryInterface(new DialogDeleteCategory.DeleteCategoryInterface() {
                @Override
                public void DeleteCategoryClicked(CategoryModel categoryModelToDelete) {
                    PerformCategoryDelete(categoryModelToDelete);
                }
            });
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(deleteDialog, DialogDeleteCategory.DELETE_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
        AppClass.getSharedPreferences().edit().putBoolean(DialogDeleteCategory.KEY_DELETE_DIALOG_SEEN_BY_USER, true).apply();
    }

    /**
     * Three-way switch on download state. Downloaded categories only call isCategoryUnziping and
     * discard its result, so no download starts or stops. An ID below 0 starts a download, and any
     * other ID cancels it: ID -1 starts, ID 42 cancels.
     */
    public void DownloadStateWrapperClicked(CategoryModel categoryModel){
        if(categoryModel.isDownloaded()){
            categoryModel.isCategoryUnziping();
        }
        else if(categoryModel.getAssignedDMID() < 0){
            StartDownload(categoryModel);
        }
        else{
            CancelDownload(categoryModel);
        }
    }
    //endregion

    //region media player
    private static void resetMediaPlayer(){
        // Releases and clears the one shared player. It runs before each new preview, so at most
        // one player is alive at a time.
        if(MediaPlayerClass.globalniPlayer != null){
            MediaPlayerClass.globalniPlayer.release();
        }
        MediaPlayerClass.globalniPlayer = null;
    }

    /**
     * Local files play through a file descriptor after a synchronous prepare. Bundled sounds come
     * from MediaPlayer.create, which returns a prepared player that is started at once.
     * mediaPlayerState is updated only after playback starts. Completion, a player error or any
     * exception here ends in stopMediaPlayer, which clears the active flag.
     */
    public void startMediaPlayer(RingtoneItem itemOfRingtone){
        try {
            StartUpdatingAppropriateProgressView(itemOfRingtone.getRingtoneID());
            resetMediaPlayer();
            if(itemOfRingtone.getRingtone_type() == RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE){
                MediaPlayerClass.globalniPlayer = new MediaPlayer();
                FileInputStream fileInputStream = new FileInputStream(itemOfRingtone.getSoundFilePath());
                MediaPlayerClass.globalniPlayer.setDataSource(fileInputStream.getFD());
                MediaPlayerClass.globalniPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                MediaPlayerClass.globalniPlayer.prepare();
            }
            else{
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(this, itemOfRingtone.getSoundFileRid());
                MediaPlayerClass.globalniPlayer.start();
            }
            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopMediaPlayer();
                }
            });
            MediaPlayerClass.globalniPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    stopMediaPlayer();
                    return false;
                }
            });
            mediaPlayerState.setPlayerActive(true);
            mediaPlayerState.setActivesoundRingtone_ID(itemOfRingtone.getRingtoneID());
            NotifyApropriateViewsThatMediaStateChanged();
        }
        catch (Exception ex){
            stopMediaPlayer();
        }
    }

    private void StartUpdatingAppropriateProgressView(int ringtoneID){
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.StartUpdatingAppropriateProgressView(ringtoneID);
        }
    }

    /**
     * Resets the player, stops progress updates, marks playback inactive and notifies the
     * ringtones fragment. Exceptions are swallowed, so this can be called when nothing is playing.
     */
    public void stopMediaPlayer(){
        try {
            resetMediaPlayer();
            MediaPlayerClass.StopUpdatingProgressBar();
            mediaPlayerState.setPlayerActive(false);
            NotifyApropriateViewsThatMediaStateChanged();
        }
        catch (Exception ex){

        }
    }

    private void NotifyApropriateViewsThatMediaStateChanged(){
        RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
        if(currentlyActiveRingtonesFragment!=null){
            currentlyActiveRingtonesFragment.NotifyAppropriateViewsMSCahnged();
        }
    }
    //endregion

    //region KeyItems

    private void setKeyBoardListener(){


        MainActivity.keyBoardOnSearchShown = false;
        // Runs on each global layout pass. With the keyboard open and the rate dialog attached,
        // the dialog switches to its top layout; otherwise the search flag is set. When the
        // keyboard closes, the search header collapses unless blockOnKeyBoardAnim is set, the rate
        // dialog returns to center if the keyboard had opened over it, and the flags reset.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = 0;

                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);

                // heightDiff is the root view height minus the visible window frame, and anything
                // above one fifth of Utils.getScreenHeight counts as keyboard open. Example: on a
                // 2000 px screen with a 1150 px visible frame, the difference is 850, which
                // exceeds 400, so the keyboard is treated as open.
                heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > Utils.getScreenHeight() / 5) {

                    if (isSecondRateDialogShown()) {
                        keyBoardOnRateDialogShown = true;
                        if (getSupportFragmentManager().findFragmentByTag(DialogRateApp.RATE_DIALOG_TAG) != null) {
                            DialogRateApp dialogRateApp = (DialogRateApp) getSupportFragmentManager().findFragmentByTag(DialogRateApp.RATE_DIALOG_TAG);
                            if (dialogRateApp != null) {
                                dialogRateApp.SetTopParams();
                            }
                        }
                    } else {
                        MainActivity.keyBoardOnSearchShown = true;
                    }
                } else {

                    if (MainActivity.keyBoardOnSearchShown && !blockOnKeyBoardAnim) {
                        try {
                            searchHeaderView.HideSearchHeader(true);
                        } catch (Exception ex) {

                        }
                    }

                    blockOnKeyBoardAnim = false;
                    MainActivity.keyBoardOnSearchShown = false;
                    if (keyBoardOnRateDialogShown) {
                        if (getSupportFragmentManager().findFragmentByTag(DialogRateApp.RATE_DIALOG_TAG) != null) {
                            DialogRateApp dialogRateApp = (DialogRateApp) getSupportFragmentManager().findFragmentByTag(DialogRateApp.RATE_DIALOG_TAG);
                            if (dialogRateApp != null) {
                                dialogRateApp.SetCenterParams();
                            }
                        }
                    }
                    keyBoardOnRateDialogShown = false;
                }
            }
        });
    }

    /**
     * True whenever the rate dialog fragment is attached, whether or not it is visible.
     */
    public boolean isSecondRateDialogShown() {
        boolean contains = false;
        if (getSupportFragmentManager().findFragmentByTag(DialogRateApp.RATE_DIALOG_TAG) != null) {
            contains = true;
        }
        return contains;
    }

    /**
     * Counts all fragments held by the support manager and treats a total above two as a dialog
     * being shown.
     */
    boolean isDialogShown(){
         return getSupportFragmentManager().getFragments().size() > 2;
    }

    /**
     * Needs the focused view's window token; when no view has focus, nothing is hidden.
     */
    public void HideKeyBoard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch (Exception ex){

        }

    }

    public void CollapseTabWrapper(boolean Collapse) {
    }

    //endregion

    //region toast for last ringtone use
    Handler handlerFoprToastingRingtoneUse = new Handler();
    /**
     * Builds the post-set message from whatWasClickedLast. The contact case uses
     * ringtoneItemUsedForSetAsContact and the stored contact name. The alarm, notification and
     * ringtone cases use lastUsedRingtoneItem, and any other tag yields the literal "Succsess".
     * ShowToastForLastRingtoneUse posts it and CancelToastForLastRingtoneUse removes it.
     */
    Runnable runnableForToastingRingtoneUse = new Runnable() {
        @Override
        public void run() {
            String message;
            switch (whatWasClickedLast) {
                case sContactRingtoneClikedLast:
                    message = ringtoneItemUsedForSetAsContact.getRingtoneName(currentLocale_two_letter) +
                            " " + getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " + getApplicationContext().getResources().getString(R.string.for_contact) +
                            " " + nameOfLastChoosenContactForRingtone;
                    break;
                case sAlarmToneClikedLast:
                    message = lastUsedRingtoneItem.getRingtoneName(currentLocale_two_letter) +
                            " " + getApplicationContext().getResources().getString(R.string.set_as_alarm);
                    break;
                case sSmsNotificationClikedLast:
                    message = lastUsedRingtoneItem.getRingtoneName(currentLocale_two_letter) +
                            " " + getApplicationContext().getResources().getString(R.string.set_as_notification);
                    break;
                case sRingtoneClikedLast:
                    message = lastUsedRingtoneItem.getRingtoneName(currentLocale_two_letter) +
                            " " + getApplicationContext().getResources().getString(R.string.set_as_ringtone);
                    break;
                default:
                    message = "Succsess";
                    break;
            }
            ShowRingtoneSetSuccess(message);
        }
    };

    private void CancelToastForLastRingtoneUse() {
        try {
            handlerFoprToastingRingtoneUse.removeCallbacks(runnableForToastingRingtoneUse);
        } catch (Exception ex) {

        }
    }

    /**
     * Cancels any pending post first, so at most one message is queued; the interstitial's closed
     * callback passes a delay of 0 ms.
     */
    private void ShowToastForLastRingtoneUse(long delay) {
        CancelToastForLastRingtoneUse();
        handlerFoprToastingRingtoneUse.postDelayed(runnableForToastingRingtoneUse,delay);
    }
    //endregion



    //region permisions
    public boolean IsContactPermisionGranted() {
        // Code 2001 is the contacts permission and 2000, below, is external storage; the same
        // codes are used for the requests.
        return userPermisionsHelper.CheckIfUserPermmisionGranted(2001);
    }

    public boolean IsExternalStoragePermisionGranted() {
        return userPermisionsHelper.CheckIfUserPermmisionGranted(2000);
    }

    public boolean IsSettingsPermisionGranted() {
        return userWriteSettingsHelper.doesAppHasWritePermissions();
    }

    private void ShowExplenationDialogForPermissions() {
        userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
    }

    /**
     * The first time, shows an alert offering to reopen the permissions screen and records that in
     * Utils. Later times show a toast made by replacing {{TOAST_SAT_SAT_PLACEHOLDER}} with the
     * kind of sound, such as the ringtone string for sRingtoneClikedLast. Both paths then reset
     * whatWasClickedLast, so no pending action resumes.
     */
    public void ShowBackupDialogForPermissionsIfNeeded(){
        if(!Utils.IsBackupDialogOnClosePermissionScreenShown()){
            Utils.SetBackupDialogOnClosePermissionScreenShown();
            ShowBackupDialogOnPermissionScreenClosed();

        }
        else{
            String fullStringMessage = this.getString(R.string.unable_to_set_toast_message);
            switch (whatWasClickedLast) {
                case sContactRingtoneClikedLast:
                    Toast.makeText(this, fullStringMessage.replace("{{TOAST_SAT_SAT_PLACEHOLDER}}", getString(R.string.contact_ringtone)), Toast.LENGTH_LONG).show();
                    break;
                case sAlarmToneClikedLast:
                    Toast.makeText(this, fullStringMessage.replace("{{TOAST_SAT_SAT_PLACEHOLDER}}", getString(R.string.alarm_tone)), Toast.LENGTH_LONG).show();
                    break;
                case sSmsNotificationClikedLast:
                    Toast.makeText(this, fullStringMessage.replace("{{TOAST_SAT_SAT_PLACEHOLDER}}", getString(R.string.sms_notif)), Toast.LENGTH_LONG).show();
                    break;
                case sRingtoneClikedLast:
                    Toast.makeText(this, fullStringMessage.replace("{{TOAST_SAT_SAT_PLACEHOLDER}}", getString(R.string.ringtone)), Toast.LENGTH_LONG).show();
                    break;
            }
        }

        whatWasClickedLast = MainActivity.sNothingWasClickedLast;
    }

    /**
     * The positive button reopens the permissions screen; the negative button only dismisses the
     * dialog.
     */
    private void ShowBackupDialogOnPermissionScreenClosed(){
        String allowString = getString(R.string.permissions_screen_allow_txt);
        AlertDialog.Builder dialogNoInternet = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //do nothing for now
                    }
                }).setTitle(getString(R.string.permission_required))
                        .setMessage(getString(R.string.permissions_dialog_message_on_closed_permission_dialog))
                        .setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(allowString.toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        permissionsCustomScreen.ShowPermissionsScreen();
                        dialog.dismiss();
                    }
                }).setIcon(R.mipmap.ic_launcher);

        dialogNoInternet.show();
    }



    /**
     * Needs write-settings and then storage permission, and either gap opens the SAT_AS_RINGTONE
     * screen. After a later grant, ContinueOnAppropriateSatAsAction calls this again with
     * lastUsedRingtoneItem, not the item passed now. The copied file is scanned, and the default
     * ringtone is set and the broadcast sent only in the scan callback, while the toast shows at
     * once.
     */
    public void SetAsRingtone(RingtoneItem itemOfRingtone) {
        whatWasClickedLast = sRingtoneClikedLast;
        // first check for write settings permission
        if (!IsSettingsPermisionGranted()) {
            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();
            return;
        }
        // then check for extrenal stroage permission
        if (!IsExternalStoragePermisionGranted()) {
            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();;
            return;
        }
       // if all permissions are granted we continue with set as ringtone


        final RingtoneItem sratRingtone = itemOfRingtone;
        try {


            // Returns null when copying fails; file.getAbsolutePath then throws, and the outer
            // catch logs it.
            File file = GetRingtoneFileByDirType(itemOfRingtone, DIR_TYPE_RINGTONE);

            MediaScannerConnection.scanFile(AppClass.getAppContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri!=null) {
                                try {
                                    RingtoneManager.setActualDefaultRingtoneUri(AppClass.getAppContext(), RingtoneManager.TYPE_RINGTONE, uri);
                                    SendBroadcastRingtoneisSet(whatWasClickedLast);
                                } catch (Exception ex) {
                                    Log.e("tag_sat_as", "Error message from scan---> " + ex.getMessage());
                                }



                            }
                        }
                    });




            final Toast toastMessage =  Toast.makeText(getApplicationContext(), sratRingtone.getRingtoneName(currentLocale_two_letter) +
                    " " + getApplicationContext().getResources().getString(R.string.set_as_ringtone),  Toast.LENGTH_SHORT);
            toastMessage.show();




            AppClass.LogNumberOfSoundSet(AppClass.getAppContext(), AppClass.FIREBASE_LOG_EVENT_SET_TYPE.RINGTONE_SET_EVENT);
            // When the rate prompt fires, the sound is still logged but no ad follows. Otherwise a
            // loaded bottom native ad is shown, or else a standard interstitial.
            if(rateHelper.RateConditionsUnstandradLocationsFulfilledAndRateFired(RateHelper.RATE_LOCATION.SET_AS) == true ){
                LogEventForUsedSound(sratRingtone);
                return;
            }
            else {
                if(ReturnNextTypeOfAdForSetAs() == Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE){
                    ActivateNativeBottomAd();
                }
                else{
                    // Touches are blocked for the 500 ms before the interstitial, and the toast is
                    // cancelled at that moment so it does not linger over the ad.
                    MainActivity.this.setUserInteractionEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastMessage.cancel();
                            MainActivity.this.setUserInteractionEnabled(true);
                            if(interstitialHelper!=null){
                                interstitialHelper.CallInterstitial(MainActivity.this, "set_as_rngt");
                            }

                        }
                    }, 500);
                }
            }

            LogEventForUsedSound(sratRingtone);

        } catch (Exception exx) {
            Log.e("tag_sat_as", exx.getMessage());
        }

    }

    /**
     * LocalBroadcastManager delivers only inside this process; the fragment's receiver registered
     * in InitializeFirstScreen picks it up.
     */
    private void SendBroadcastRingtoneisSet(String typeofRingtoneSet){
        Intent intent = new Intent(LOCAL_BROADCAST_RINGTONE_IS_SET);
        intent.putExtra("message", typeofRingtoneSet);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Copies the sound to the external storage root, then the package name plus DIR_TYPE, then the
     * English name plus ".mp3". For example, DIR_TYPE_RINGTONE and the name "Bells" give
     * <package>/Ringtone/Bells.mp3. An existing file with that name is overwritten. The source is
     * a raw resource for RESOURCE_TYPE items and a file path otherwise. Any exception yields null.
     */
    private File GetRingtoneFileByDirType(RingtoneItem itemOfRingtone, String DIR_TYPE){
        try{


            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppClass.getAppContext().getPackageName() + DIR_TYPE);
            path.mkdirs();

            File file = new File(path, itemOfRingtone.getRingtoneName("en") + ".mp3");

            OutputStream outputStream;
            InputStream inputStream;

            if (itemOfRingtone.getRingtone_type() == RingtoneItem.RINGTONE_TYPE.RESOURCE_TYPE) {
                inputStream = this.getResources().openRawResource(itemOfRingtone.getSoundFileRid());
            } else {
                inputStream = new FileInputStream(itemOfRingtone.getSoundFilePath());
            }

            outputStream = new FileOutputStream(file);

            Utils.copyFile(inputStream, outputStream);

            inputStream.close();
            inputStream = null;

            outputStream.flush();
            outputStream.close();
            outputStream = null;

            return file;

        }
        catch (Exception ex){
            return null;
        }
    }

    /**
     * Holds the chosen sound across the contact picker, because onActivityResult only receives the
     * picked contact.
     */
    RingtoneItem ringtoneItemUsedForSetAsContact = null;
    /**
     * Needs contacts and then storage permission, opening the SAT_AS_CONTACT screen when either is
     * absent. With both granted it launches the system contact picker under RINGTONE_CONTACT, and
     * onActivityResult does the rest.
     */
    public void SetAsContactRingtone(RingtoneItem itemOfThisRingtone) {

        ringtoneItemUsedForSetAsContact = itemOfThisRingtone;

        try {

            whatWasClickedLast = sContactRingtoneClikedLast;

            if (!IsContactPermisionGranted()) {
                permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_CONTACT);
                permissionsCustomScreen.ShowPermissionsScreen();
                return;
            }

            if (!IsExternalStoragePermisionGranted()) {
                permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_CONTACT);
                permissionsCustomScreen.ShowPermissionsScreen();;
                return;
            }

            Intent sIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(sIntent, RINGTONE_CONTACT);
        }
        catch (Exception ex){
            Log.e("tag_sat_as", "contact ringtone error-> " + ex.getMessage());
        }



    }

    /**
     * Same flow as SetAsRingtone, but with TYPE_NOTIFICATION and the /SMSNOTIF folder. It shows a
     * long toast, logs the notification event, and does not call LogEventForUsedSound.
     */
    public void SetAsNotif(RingtoneItem itemOfRingtone) {

        whatWasClickedLast = sSmsNotificationClikedLast;

        // first check for write settings permission
        if (!IsSettingsPermisionGranted()) {
            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();
            return;
        }
        // then check for extrenal stroage permission
        if (!IsExternalStoragePermisionGranted()) {
            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();;
            return;
        }
        try {


            File file = GetRingtoneFileByDirType(itemOfRingtone, DIR_TYPE_SMS_NOTIF);

            MediaScannerConnection.scanFile(AppClass.getAppContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if(uri!=null) {
                                try {

                                    RingtoneManager.setActualDefaultRingtoneUri(AppClass.getAppContext(), RingtoneManager.TYPE_NOTIFICATION, uri);
                                    SendBroadcastRingtoneisSet(whatWasClickedLast);

                                } catch (Exception ex) {
                                    Log.e("tag_sat_as", "Error message from scan---> " + ex.getMessage());
                                }

                            }

                        }
                    });




            final Toast toastMessage =  Toast.makeText(getApplicationContext(), itemOfRingtone.getRingtoneName(currentLocale_two_letter) +
                    " " + getApplicationContext().getResources().getString(R.string.set_as_notification),  Toast.LENGTH_LONG);
            toastMessage.show();

            AppClass.LogNumberOfSoundSet(AppClass.getAppContext(), AppClass.FIREBASE_LOG_EVENT_SET_TYPE.NOTIF_RINGTONE_SET_EVENT);
            if(rateHelper.RateConditionsUnstandradLocationsFulfilledAndRateFired(RateHelper.RATE_LOCATION.SET_AS) == true ){
                return;
            }
            else {
                if(ReturnNextTypeOfAdForSetAs() == Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE){
                    ActivateNativeBottomAd();
                }
                else {
                    MainActivity.this.setUserInteractionEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastMessage.cancel();
                            MainActivity.this.setUserInteractionEnabled(true);
                            if(interstitialHelper!=null){
                                interstitialHelper.CallInterstitial(MainActivity.this, "set_as_rngt");
                            }
                        }
                    }, 500);
                }
            }





        } catch (Exception exx) {
            Log.e("tag_sat_as", exx.getMessage());
        }

    }

    /**
     * Unlike the ringtone and notification flows, the alarm is applied synchronously. The copy is
     * inserted into MediaStore flagged only as an alarm, the default alarm is set, and the
     * broadcast is sent straight away. The permission screen type is SAT_AS_RINGTONE here as well.
     */
    public void SetAsAlarm(RingtoneItem itemOfRingtone) {

        whatWasClickedLast = sAlarmToneClikedLast;

        // first check for write settings permission
        if (!IsSettingsPermisionGranted()) {
            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();
            return;
        }
        // then check for extrenal stroage permission
        if (!IsExternalStoragePermisionGranted()) {

            permissionsCustomScreen.SetAppropriatePermissions(PermissionsCustomScreen.PermissionScreenType.SAT_AS_RINGTONE);
            permissionsCustomScreen.ShowPermissionsScreen();;
            return;
        }

        try {

            File file = GetRingtoneFileByDirType(itemOfRingtone, DIR_TYPE_ALARM);

            // Alarms register the file directly in MediaStore instead of going through a scan. A
            // null insert result falls back to the existing entry for the same path.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            values.put(MediaStore.MediaColumns.TITLE, itemOfRingtone.getRingtoneName("en"));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // getContentUriForPath chooses the external or internal audio table from the file's
            // path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            Uri mUri = getContentResolver().insert(uri, values);
            if (mUri == null) {
                // the file may already be registered, reuse its existing entry
                Cursor existing = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
                if (existing != null) {
                    if (existing.moveToFirst()) {
                        mUri = Uri.withAppendedPath(uri, existing.getString(0));
                    }
                    existing.close();
                }
            }
            if (mUri == null) {
                Log.e("tag_sat_as", "alarm tone could not be registered");
                return;
            }

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, mUri);

            final Toast toastMessage =  Toast.makeText(getApplicationContext(), itemOfRingtone.getRingtoneName(currentLocale_two_letter) +
                    " " + getApplicationContext().getResources().getString(R.string.set_as_alarm),  Toast.LENGTH_SHORT);
            toastMessage.show();

            SendBroadcastRingtoneisSet(whatWasClickedLast);
            AppClass.LogNumberOfSoundSet(AppClass.getAppContext(), AppClass.FIREBASE_LOG_EVENT_SET_TYPE.ALARM_RINGTONE_SET_EVENT);
            if(rateHelper.RateConditionsUnstandradLocationsFulfilledAndRateFired(RateHelper.RATE_LOCATION.SET_AS) == true ){
                return;
            }
            else {
                if(ReturnNextTypeOfAdForSetAs() == Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE){
                    ActivateNativeBottomAd();
                }
                else{
                    MainActivity.this.setUserInteractionEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.setUserInteractionEnabled(true);
                            toastMessage.cancel();
                            if(interstitialHelper!=null){
                                interstitialHelper.CallInterstitial(MainActivity.this, "set_as_rngt");
                            }

                        }
                    }, 500);
                }
            }

        } catch (Exception exx) {
            Log.e("tag_sat_as", exx.getMessage());
        }

    }


    //endregion


    //region Widget
    public void ShowWidgetDialog() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            DialogUseWidget widgetDialog = DialogUseWidget.newInstance("Some title");

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(widgetDialog, DialogUseWidget.WIDGET_DIALOG_TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {

        }

    }


    /**
     * Any result first sets the rate-block flag. For RINGTONE_CONTACT with RESULT_OK, the sound is
     * copied and scanned; the scan callback reads the contact, writes the scanned URI into its
     * CUSTOM_RINGTONE, and switches to the UI thread for the toast and broadcast. The rate prompt
     * or ad runs as soon as the scan starts, not after it ends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        blockNextOnResumeRateDialogOnactvityResult = true;

        switch (requestCode) {
            case RINGTONE_CONTACT:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // The last path segment of the picked contact URI is the contact's ID; it is
                    // written below as RAW_CONTACT_ID.
                    final String cId = contactData.getLastPathSegment();
                    try {
                        File file = GetRingtoneFileByDirType(ringtoneItemUsedForSetAsContact, DIR_TYPE_CONTACT_RINGTONE);
                        MediaScannerConnection.scanFile(AppClass.getAppContext(), new String[]{file.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        if(uri!=null) {
                                            try {
                                                String[] projection = {ContactsContract.Contacts._ID,
                                                        ContactsContract.Contacts.DISPLAY_NAME,
                                                        ContactsContract.Contacts.HAS_PHONE_NUMBER};
                                                Cursor mCursor = getContentResolver().query(contactData, projection, null, null, null);
                                                if (mCursor.moveToFirst()) {
                                                    final String displayName = mCursor.getString(mCursor
                                                            .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                                                    String lookupKey = mCursor.getString(mCursor
                                                            .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                                    // The update targets the contact row rebuilt from
                                                    // the _ID column of the query.
                                                    Uri selectedContactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, lookupKey);
                                                    ContentValues values = new ContentValues();
                                                    values.put(ContactsContract.Data.RAW_CONTACT_ID, cId);
                                                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
                                                    getContentResolver().update(selectedContactUri, values, null, null);

                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(getApplicationContext(), ringtoneItemUsedForSetAsContact.getRingtoneName(currentLocale_two_letter) +
                                                                            " " + getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone)+ " " + getApplicationContext().getResources().getString(R.string.for_contact) +
                                                                            " " + displayName,
                                                                    Toast.LENGTH_SHORT).show();
                                                            SendBroadcastRingtoneisSet(whatWasClickedLast);
                                                        }
                                                    });

                                                    mCursor.close();
                                                }

                                            } catch (Exception ex) {
                                                Log.e("tag_sat_as", "Error message from scan---> " + ex.getMessage());
                                            }
                                        }

                                    }
                                });

                        AppClass.LogNumberOfSoundSet(AppClass.getAppContext(), AppClass.FIREBASE_LOG_EVENT_SET_TYPE.CONTACT_RINGTONE_SET_EVENT);
                        if(rateHelper.RateConditionsUnstandradLocationsFulfilledAndRateFired(RateHelper.RATE_LOCATION.SET_AS) == true ){
                            return;
                        }
                        else {
                            if(ReturnNextTypeOfAdForSetAs() == Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE){
                                ActivateNativeBottomAd();
                            }
                            else{
                                MainActivity.this.setUserInteractionEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.this.setUserInteractionEnabled(true);
                                        if(interstitialHelper!=null){
                                            interstitialHelper.CallInterstitial(MainActivity.this, "set_as_rngt");
                                        }

                                    }
                                }, 500);
                            }
                        }
                    } catch (Exception e) {

                        Log.e("tag_sat_as", "error setting contact ringtone---> " + e.toString());
                    }


                }

                break;



            // Codes 50000, 2000 and 2001 refresh the matching permission row, then try to resume
            // the pending set-as.
            case 50000:
                //refresh write settings permission
                userWriteSettingsHelper.setWriteSettingsCurrentState();
                permissionsCustomScreen.RefreshStateSettingPermission();
                ContinueOnAppropriateSatAsAction();
            break;
            case 2000:
                //refresh write external stroage permission
                permissionsCustomScreen.RefreshStateExternalStoragePermission();
                ContinueOnAppropriateSatAsAction();
            break;
            case 2001:
                permissionsCustomScreen.RefreshStateContactPermission();
                ContinueOnAppropriateSatAsAction();
            break;


        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The "refused" flag is written whenever shouldShowRequestPermissionRationale returns false
     * for the permission. The platform reports false after a denial marked "don't ask again", and
     * also once the permission is granted. Code 2000 writes
     * "SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX2000".
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        blockNextOnResumeRateDialogOnactvityResult = true;
        switch (requestCode) {

            case 2000:
                // user selected never ask again option
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppClass.getSharedPreferences().edit().putBoolean("SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX" + Integer.toString(requestCode), true).apply();
                }
                permissionsCustomScreen.RefreshStateExternalStoragePermission();
                ContinueOnAppropriateSatAsAction();
            break;
            case 2001:
                // user selected never ask again option
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)) {
                    AppClass.getSharedPreferences().edit().putBoolean("SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX" + Integer.toString(requestCode), true).apply();
                }
                permissionsCustomScreen.RefreshStateContactPermission();
                ContinueOnAppropriateSatAsAction();
            break;


        }
    }

    /**
     * Resumes the action named by whatWasClickedLast only when both permissions it needs are
     * granted: contacts plus storage for a contact ringtone, write-settings plus storage for the
     * others. It re-enters the set-as method with lastUsedRingtoneItem and closes the permissions
     * screen. sSaveWallaperClikedLast and sNothingWasClickedLast match no case.
     */
    public void ContinueOnAppropriateSatAsAction(){

                //region continue on pending set/as action
                switch (whatWasClickedLast) {
                    case sContactRingtoneClikedLast:


                        if (IsExternalStoragePermisionGranted() && IsContactPermisionGranted()){
                            SetAsContactRingtone(lastUsedRingtoneItem);
                            permissionsCustomScreen.ClosePermissionsScreen();
                        }
                        break;
                    case sAlarmToneClikedLast:

                        if (IsExternalStoragePermisionGranted() && IsSettingsPermisionGranted()){
                            SetAsAlarm(lastUsedRingtoneItem);
                            permissionsCustomScreen.ClosePermissionsScreen();
                        }
                        break;
                    case sSmsNotificationClikedLast:

                        if (IsExternalStoragePermisionGranted() && IsSettingsPermisionGranted()){
                            SetAsNotif(lastUsedRingtoneItem);
                            permissionsCustomScreen.ClosePermissionsScreen();
                        }
                        break;
                    case sRingtoneClikedLast:

                        if (IsExternalStoragePermisionGranted() && IsSettingsPermisionGranted()) {
                            SetAsRingtone(lastUsedRingtoneItem);
                            permissionsCustomScreen.ClosePermissionsScreen();
                        }
                        break;
                }
                //endregion
    }

    /**
     * Logs two Flurry events: one keyed by ringtone ID, and one by English category name and
     * ringtone name joined with "_", so category "Pop" and ringtone "Beat" give "Pop_Beat". A
     * category absent from the map makes the cast value null, and the resulting exception reaches
     * the caller's try.
     */
    private void LogEventForUsedSound(RingtoneItem sratRingtone){

        //old one
        Map<String, String> params = new HashMap<String, String>();
        params.put("ringtone_set", Integer.toString(sratRingtone.getRingtoneID()));
        FlurryAgent.logEvent("ringtone_reorder_system",params);

        //new one
        Map<String, String> params1 = new HashMap<String, String>();
        String ringtoneNamee = sratRingtone.getRingtoneName("en");

        params1.put("ringtone_name",((CategoryModel) Utils.ReturnFinalHashMapCategories(AppClass.getAppContext()).get(sratRingtone.getCategoryID())).getCategoryName("en")+"_" + ringtoneNamee);

        FlurryAgent.logEvent("ringtone_name_system",params1);


    }


    /**
     * The event key depends on the use type: "save", "share" or "set_as", with "used" as the
     * default. "total_use" is always added. Both hold the localized category name and the image
     * name joined by a double underscore, such as "Nature__Lake".
     */
    private void LogEventForUsedWallpaper(WallpaperRecyclerModel wallpaperRecyclerModel, UseImageInvokeType useImageInvokeType){
        try
        {
            //old one
            Map<String, String> params = new HashMap<String, String>();
            params.put("wallpaper_id",wallpaperRecyclerModel.getWallpaper_ID() );
            FlurryAgent.logEvent("wallpaper_reorder_system",params);


            //new one
            Map<String, String> params1 = new HashMap<String, String>();
            String nameWallaper = Utils.ReturnLocalizedWallaperCategoryName(wallpaperRecyclerModel.getCategoryID(),this)
                    +"__" + wallpaperRecyclerModel.getImageName();
            String typeOfEvent = "used";

            if(useImageInvokeType == UseImageInvokeType.Save){
                typeOfEvent = "save";
            }
            else if(useImageInvokeType == UseImageInvokeType.Share){
                typeOfEvent = "share";
            }
            else if(useImageInvokeType == UseImageInvokeType.SetAsWallPaper){
                typeOfEvent = "set_as";
            }
            params1.put(typeOfEvent,nameWallaper );
            params1.put("total_use",nameWallaper );
            FlurryAgent.logEvent("wallpaper_used",params1);
        }
        catch (Exception ex){

        }



    }

    public void LogCategoryDownloadStartedFlurry(String name){
        Map<String, String> params = new HashMap<String, String>();

        params.put("category_download_start",name);

        FlurryAgent.logEvent("category",params);


    }
    //endregion

    //region bottom fixed ad wrapper



    public void SetBottomAdWrapperVisible(boolean visible){
        // GONE rather than INVISIBLE, so neighbouring views take back the wrapper's space.
        bottomFixedAdWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    //endregion



    private void ActivateNativeBottomAd(){

        // Returns when the ad is already showing, and closes it when none is loaded. Otherwise
        // touches are blocked, the ad moves into the active fragment's container bottom-aligned
        // and slides up over 300 ms. When the slide ends, the list's scroll margin is set to the
        // ad's height so content is not hidden beneath it, and touches are restored. Each early
        // return restores touches first.
        if(interstitialHelper.getBottomScreenNative().isVisible()){
            return;
        }

        if (interstitialHelper.getBottomScreenNative().isNativeAdLoaded()) {


            try {

                setUserInteractionEnabled(false);
                final RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                final WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();

                ViewGroup parentView = null;
                if (active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {
                    if(currentlyActiveRingtonesFragment == null){
                        setUserInteractionEnabled(true);
                        return;
                    }

                   parentView = currentlyActiveRingtonesFragment.GetParrentViewForNativeAd();



                } else if(active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
                    if(currentlyActiveWallpapersFragment == null){
                        setUserInteractionEnabled(true);
                        return;
                    }
                    parentView = currentlyActiveWallpapersFragment.GetParrentViewForNativeAd();
                }

                else {
                    setUserInteractionEnabled(true);
                    return;
                }





                final BottomScreenNative bottomScreenNative = interstitialHelper.getBottomScreenNative();

                // getParent returns null for an ad that was never attached, so removeView throws;
                // ignoring that lets a first-time ad be added below.
                try {
                    ((ViewGroup) bottomScreenNative.getParent()).removeView(bottomScreenNative);
                } catch (Exception ex) {

                }

                if(parentView == null){
                    setUserInteractionEnabled(true);
                    return;
                }

                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomScreenNative.setLayoutParams(layoutParams);

                parentView.addView(bottomScreenNative);
                parentView.bringToFront();





                // Animates y from 100% of the view's own height to 0, which slides it up from just
                // below its resting place.
                TranslateAnimation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
                anim.setDuration(300);


                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try
                        {
                            int height = bottomScreenNative.getHeight();
                            if (active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT) {
                                currentlyActiveRingtonesFragment.SetScrollViewMargin(height);


                            }
                            else if(active_mode_in_view_pager ==  ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
                                currentlyActiveWallpapersFragment.SetScrollViewMargin(height);
                            }


                        }
                        catch (Exception ex){

                        }
                        MainActivity.this.setUserInteractionEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                bottomScreenNative.clearAnimation();
                bottomScreenNative.setAnimation(anim);
                bottomScreenNative.setVisibility(View.VISIBLE);
                anim.start();

                //region log that we are showing native ad

                interstitialHelper.getBottomScreenNative().LogBottomNativeShown();

                //endregion


            }
            catch (Exception ex){
                setUserInteractionEnabled(true);
            }
        } else {
            interstitialHelper.getBottomScreenNative().CloseInterstititial();
        }


    }


    //region changeColorBars
    private void setStatusBarColor(int color){
        try {
            Window window = getWindow();



            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            // setStatusBarColor exists only from API 21, hence the version check; the flag changes
            // above are what let the set color show.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                window.setStatusBarColor(color);
            }


        }
        catch (Exception ex){

        }

    }


    /**
     * tabLayout is assigned only in InitializeFirstScreen, so the first call from
     * InitializeMainActivityViews throws here and is swallowed. The tab bar gets its color on the
     * next page change.
     */
    private void setTabsBarColor(int color){
        try
        {
            tabLayout.setBackgroundColor(color);
        }
        catch (Exception ex){

        }

    }


    private void setSettingsbackgroundColor(int color){
        try
        {
            settingsView.SetBrandingBackgroundColor(color);
        }
        catch (Exception ex){

        }

    }



    private void setSearchBackgroundColor(int color){
        try {
            searchHeaderView.SetBackgroundColor(color);
        }
        catch (Exception ex){

        }

    }

    /**
     * InvalidateIfNeded is also called for its side effect: when it returns true, a standard
     * interstitial is chosen. Otherwise a loaded bottom native ad wins, and with none loaded the
     * standard interstitial is used.
     */
    private Utils.INTERSTIAL_TYPE ReturnNextTypeOfAdForSetAs(){
        if(interstitialHelper.getBottomScreenNative().InvalidateIfNeded()){
            return Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL;

        }
        else if(interstitialHelper.getBottomScreenNative().isNativeAdLoaded()){
            return Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE;
        }
        else{
            return Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL;
        }
    }

    //endregion

    //region footer


    public void SetFooterExploreView(){
        footerView.SetupExploreNotifVisibility();
    }

    public FooterViewWallpapers getFooterViewWallpapers(){
        return footerViewWallpapers;
    }
    //endregion



    //region wallpaper part
    public void SetHeaderModeWallpapers(WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM active_mode_wallpaers_enum, boolean activateBackBtn  ){
        headerViewWallpapers.SetHeaderMode(active_mode_wallpaers_enum,activateBackBtn);
    }

    public void setLastActiveModeBeforeSearchUseWallpaper(){
        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
        if(currentlyActiveWallpapersFragment!=null){
            currentlyActiveWallpapersFragment.setLastActiveModeBeforeSearch();
        }
    }

    public void UseWallpaper(WallpaperRecyclerModel wallpaperItem, boolean isAutoClickTriggered) {

        WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
        if(currentlyActiveWallpapersFragment!=null){
            currentlyActiveWallpapersFragment.UseWallpaper(wallpaperItem,isAutoClickTriggered);
        }



    }

    public void CallInterstitalForWalpapersAddRemoveFromFavs(){
        interstitialHelper.CallInterstitial(this, "add_fav_wllp");
    }
    //endregion

        //region right part



    public void InvalidateBottomNativeIfNedded(){
        interstitialHelper.getBottomScreenNative().InvalidateIfNeded();
    }

    public void SetHeaderMode(RingtonesFragment.ACTIVE_MODE_ENUM active_mode_enum, boolean activateBackBtn){
        headerView.SetHeaderMode(active_mode_enum,activateBackBtn);
    }


    public void ActivateFooterPopularOptionExternaly(){
        footerView.ActivatePopularOptionExternaly();
    }
    public void ActivateFooterPopularOptionExternalyWallpapers(){
        footerViewWallpapers.ActivatePopularOptionExternaly();
    }

    public void ResetPopularModeList(){
        try
        {
            RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
            if(currentlyActiveRingtonesFragment !=null){
                currentlyActiveRingtonesFragment.ResetPopularModeList();
            }
        }
        catch (Exception ex){

        }

    }


    public void PerformClickOnExploreBtnInFooter(){
        footerView.ActivateExploreOptionExternaly();
    }

    public void PerformClickOnExploreBtnInFooterWallpapers(){
        footerViewWallpapers.ActivateExploreOptionExternaly();
    }

    public void UnMarkAllHouseAds() {
        houseAdsManager.UnmarkAllHouseAds();
    }

    //endregion

    //region loader
    public LoaderView getLoaderView(){
        return loaderView;
    }
    //endregion

    //region native ads

    public NativeAdsManager getNativeAdsManager(){
        return nativeAdsManager;
    }


    //endregion

    //region house ads

    public HouseAdsManager getHouseAdsManager(){
        return houseAdsManager;
    }
    //endregion





    //region favorites


    public void LogAddToFavs(Object object){

        // Only RingtoneItem and WallpaperRecyclerModel are logged; any other object logs nothing.
        // Names join the English category name and item name with "__", as in "Pop__Beat". There
        // is no try here, so a category absent from its map throws to the caller.
        String nameOfElementAdded = "";
        if(object instanceof RingtoneItem){
            RingtoneItem tmp = (RingtoneItem)object;
            Map<String, String> params = new HashMap<String, String>();
            CategoryModel ckm = (CategoryModel) Utils.ReturnFinalHashMapCategories(this).get(tmp.getCategoryID());

            nameOfElementAdded = ckm.getCategoryName("en") + "__" +tmp.getRingtoneName("en");

            params.put("ringtone_name",nameOfElementAdded);
            FlurryAgent.logEvent("ringtone_add_to_fav",params);

        }
        else if(object instanceof WallpaperRecyclerModel){
            WallpaperRecyclerModel tmp = (WallpaperRecyclerModel)object;
            Map<String, String> params = new HashMap<String, String>();
            WallapersCategoryModel ckm = (WallapersCategoryModel) Utils.ReturnFinalHashMapWallapersCategories(this).get(tmp.getCategoryID());
            nameOfElementAdded = ckm.getCategoryName("en")+ "__" +tmp.getImageName();

            params.put("wallpaper_name",nameOfElementAdded);
            FlurryAgent.logEvent("wallpaper_add_to_fav",params);

        }



    }


    /**
     * A spinner that back presses and outside touches cannot dismiss. The image flow dismisses it
     * when loading, saving, sharing or setting ends.
     */
    private void InitializeProgressDialog(){
        progress_dialog = new ProgressDialog(this);
        progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress_dialog.setMessage(getString(R.string.please_wait));
        progress_dialog.setIndeterminate(true);
        progress_dialog.setCanceledOnTouchOutside(false);
        progress_dialog.setCancelable(false);//to block under UI interactions
    }
    //endregion



    //region Wallpaper clicks
    public void SetAsWallpaperClicked(WallpaperRecyclerModel item){
        // The use type and model are stored before the interstitial, because
        // ContinueToImageUseAfterInterstitial reads them when InterstitialHelper reports
        // ImageUseInterstitialFinished.
        lastUseImageInvokeType = UseImageInvokeType.SetAsWallPaper;
        lastWallpaperModelInvoked = item;
        LogEventForUsedWallpaper(item, UseImageInvokeType.SetAsWallPaper);
        interstitialHelper.CallInterstitial(this, "set_as_wllp");

    }
    /**
     * Saving needs storage permission. Without it, the request is made with code 2000 and third
     * argument 1, and the interstitial is not called. ContinueOnAppropriateSatAsAction has no save
     * case, so nothing resumes the save automatically.
     */
    public void SaveWallpaperClicked(WallpaperRecyclerModel item){
        lastUseImageInvokeType = UseImageInvokeType.Save;
        lastWallpaperModelInvoked = item;
        LogEventForUsedWallpaper(item, UseImageInvokeType.Save);
        whatWasClickedLast = sSaveWallaperClikedLast;

        if(!userPermisionsHelper.CheckIfUserPermmisionGranted(2000)){
            userPermisionsHelper.RequestUserPermission(2000, whatWasClickedLast, 1);
            return;
        }


        interstitialHelper.CallInterstitial(this, "save_wllp");
    }
    public void ShareWallpaperClicked(WallpaperRecyclerModel item){

        lastUseImageInvokeType = UseImageInvokeType.Share;
        lastWallpaperModelInvoked = item;
        LogEventForUsedWallpaper(item, UseImageInvokeType.Share);
        interstitialHelper.CallInterstitial(this, "share_wllp");
    }


    /**
     * Shows the spinner and blocks touches for 500 ms, then starts downloading the high-resolution
     * image; the spinner stays up until that path finishes.
     */
    public void ContinueToImageUseAfterInterstitial(){

        try
        {
            progress_dialog.show();
            setUserInteractionEnabled(false);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUserInteractionEnabled(true);
                    CasheImageWithPicassa(lastWallpaperModelInvoked.getImageHighResolutionLink());
                }
            }, 500);
        }
        catch (Exception ex){

        }


    }

    public void AuthorClicked(WallpaperRecyclerModel item){
        GoToLink(item.getImageAuthorLink());
    }
    public void LicenceClicked(WallpaperRecyclerModel item){
        GoToLink(item.getImageLicenceLink());

    }

    /**
     * A bad URL, or no app able to open it, is swallowed silently.
     */
    private void GoToLink(String url){
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
        catch (Exception ex){

        }

    }


    /**
     * The Target is kept in a field because Picasso holds targets only weakly, and a local target
     * could be collected before the load completes. If the bitmap from an earlier use was
     * recycled, the URL's cache entry is invalidated first. On success, CreateBitmapFromCashe
     * fetches the image again with a blocking call.
     */
    private void CasheImageWithPicassa(final String finalUrl){

        finalTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                //nothing
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(MainActivity.this, getString(R.string.problem_getting_data) , Toast.LENGTH_SHORT).show();
                progress_dialog.dismiss();
                try
                {
                    AppClass.getPicassoInstance().cancelRequest(finalTarget);
                }
                catch (Exception ex){

                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                CreateBitmapFromCashe(finalUrl);
                try {
                    AppClass.getPicassoInstance().cancelRequest(finalTarget);
                }
                catch (Exception ex){

                }

            }
        };

        if ( bitmap != null && bitmap.isRecycled()) {
            AppClass.getPicassoInstance().invalidate(finalUrl);
        }

        AppClass.getPicassoInstance().load(finalUrl).into(finalTarget);

    }

    /**
     * Shared between the Picasso target and the background task. bitmap holds the last decoded
     * image, which SaveImageToGallery and UseImage recycle after writing. succsess is written in
     * doInBackground and read in onPostExecute.
     */
    Target finalTarget = null;
    boolean succsess = false;
    Bitmap bitmap = null;
    /**
     * Loads the URL with Picasso's blocking get() on a background thread. On the UI thread it then
     * sends Share and SetAsWallPaper to UseImage and Save to SaveImageToGallery. A failed load
     * shows an error toast and dismisses the spinner. doInBackground does not read the execute
     * argument.
     */
    public void CreateBitmapFromCashe(String finalUri) {

        AsyncTask loadImageAsync = new AsyncTask() {
            @Override
            protected Object doInBackground(Object... voids) {
                try {
                    bitmap = AppClass.getPicassoInstance().load(finalUri).get();
                    succsess = true;

                } catch (Exception ex) {
                    succsess = false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (succsess) {
                    if(lastUseImageInvokeType ==UseImageInvokeType.Share ||lastUseImageInvokeType ==UseImageInvokeType.SetAsWallPaper
                            ){
                        UseImage();
                    }
                    else if (lastUseImageInvokeType==UseImageInvokeType.Save){
                        SaveImageToGallery();
                    }
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.problem_getting_data), Toast.LENGTH_SHORT).show();
                    progress_dialog.dismiss();
                }

            }
        };
        loadImageAsync.execute("nesto");
    }

    /**
     * Cancels the saved-to-gallery toast 1000 ms after it appears, which shortens its normal
     * duration.
     */
    Toast toastMesaage;
    Handler toastHandler = new Handler();
    Runnable toastRunnable = new Runnable() {
        public void run() {
            try {
                toastMesaage.cancel();
            } catch (Exception ex) {
            }
        }
    };
    /**
     * Writes a quality-100 JPEG into a "New Ringtones and Wallpapers" folder under DCIM, named
     * from the current time as yyyy_MM_dd_HH_mm_ss.jpg, so two saves within one second share a
     * name. The bitmap is recycled right after compressing. A MediaStore row is inserted and a
     * scan broadcast sent so galleries list the image. The spinner is dismissed on success and
     * failure.
     */
    private void SaveImageToGallery() {

        try {

            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File dest = new File(sd, "New Ringtones and Wallpapers");

            if (!dest.exists()) {
                dest.mkdirs();
            }


            String stringFilename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            stringFilename += ".jpg";

            String loc = dest.getAbsolutePath() + File.separator + stringFilename;
            File myPath = new File(loc);

            FileOutputStream out = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bitmap.recycle();
            System.gc();

            String absoultePath = myPath.getAbsolutePath();

            android.content.ContentValues values = new android.content.ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Ringtones and Wallpapers");
            values.put(MediaStore.Images.Media.DESCRIPTION, "New Ringtones and Wallpapers");
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, "New Ringtones and Wallpapers");
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "New Ringtones and Wallpapers");
            values.put("_data", absoultePath);

            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(myPath));
            this.sendBroadcast(mediaScanIntent);

            toastMesaage = Toast.makeText(this, getString(R.string.image_saved_to_gallery), Toast.LENGTH_SHORT);
            toastMesaage.show();
            toastHandler.removeCallbacks(toastRunnable);
            toastHandler.postDelayed(toastRunnable, 1000);


        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.problem_saving_image) , Toast.LENGTH_SHORT).show();
        }
        progress_dialog.dismiss();

    }







    /**
     * Which action the pending wallpaper use performs once its image is loaded.
     */
    enum UseImageInvokeType
    {
        Share,
        SetAsWallPaper,
        Save
    }
    private UseImageInvokeType lastUseImageInvokeType;
    private WallpaperRecyclerModel lastWallpaperModelInvoked;
    /**
     * Empties the private temp folder first, so only the newest image remains. It then writes the
     * bitmap as a JPEG and wraps it in a FileProvider URI under the app's authority. Sharing sends
     * that URI as EXTRA_STREAM. Errors show a toast specific to the use type, and the spinner is
     * dismissed either way.
     */
    private void UseImage(){

        try
        {


            String dest = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";
            //delete previously created temp images
            File myPath;
            myPath = new File(dest);
            myPath.mkdirs();
            try {
                String[] files = myPath.list();
                for (int i = 0; i < files.length; i++) {
                    try {
                        new File(myPath, files[i]).delete();
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
            }

            String stringFilename = null;

            stringFilename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            stringFilename += ".jpg";


            myPath = new File(dest, stringFilename);
            FileOutputStream out = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
            System.gc();

            Uri apkURI = FileProvider.getUriForFile(
                    MainActivity.this
                    , "com.bestringtonesapps.newringtones.fileProvider",
                    myPath);

            // Before KitKat only the generic ATTACH_DATA chooser is used. From KitKat the
            // crop-and-set intent is tried first, with the chooser as the catch fallback. Each
            // package that can handle the intent is granted read and write on the URI, since other
            // apps cannot open a FileProvider URI without a grant.
            if(lastUseImageInvokeType ==UseImageInvokeType.SetAsWallPaper){
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(apkURI, "image/jpeg");
                    intent.putExtra("mimeType", "image/jpeg");


                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, apkURI , Intent.FLAG_GRANT_WRITE_URI_PERMISSION |Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    Intent chooserIntent = Intent.createChooser(intent, "");
                    startActivityForResult(chooserIntent, ACTIVITY_SET_WALLPAER);

                }
                else{
                    try {
                        Intent intent = WallpaperManager.getInstance(this).getCropAndSetWallpaperIntent(apkURI);


                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, apkURI , Intent.FLAG_GRANT_WRITE_URI_PERMISSION |Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        startActivityForResult(intent, ACTIVITY_SET_WALLPAER);
                    }
                    catch (Exception ex){
                        // crop and set is not available, fall back to the generic "set as" chooser
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(apkURI, "image/jpeg");
                        intent.putExtra("mimeType", "image/jpeg");


                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, apkURI , Intent.FLAG_GRANT_WRITE_URI_PERMISSION |Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        Intent chooserIntent = Intent.createChooser(intent, "");
                        startActivityForResult(chooserIntent, ACTIVITY_SET_WALLPAER);
                    }
                }
            }
            else if(lastUseImageInvokeType ==UseImageInvokeType.Share){
                Intent next = new Intent(Intent.ACTION_SEND);
                next.setType("image/jpg");
                next.putExtra(Intent.EXTRA_STREAM, apkURI);
                startActivityForResult(next, ACTIVITY_SHARE);
            }


        }
        catch (Exception e){
            if(lastUseImageInvokeType ==UseImageInvokeType.SetAsWallPaper){
                Toast.makeText(this, getString(R.string.problem_setting_wallpaper), Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(this, getString(R.string.problem_getting_data), Toast.LENGTH_SHORT).show();
            }
        }


        progress_dialog.dismiss();
    }
    //endregion




    //region Flurry Reorder
    private void StartFlurryReorderProcessIfNeeded(){
        // Runs at most once per install. The flag is stored before the service starts, so a failed
        // start is not retried.
        if(AppClass.getSharedPreferences().getBoolean("FLURRY_RINGTONE_REORDER_PERFORMED_KEY", false) == false) {
            //region started flurry rordering

            Log.i("test_request", "Request started");
            AppClass.getSharedPreferences().edit().putBoolean("FLURRY_RINGTONE_REORDER_PERFORMED_KEY", true).apply();
            Intent intent = new Intent(this, FlurryReorderService.class);
            intent.putExtra("reorder_type", "ringtones");
            startService(intent);
            //endregion
        }
        else{
            Log.i("test_request", "Request not started");
        }
    }
    //endregion

    //region facebook events

    public void LogEventOnFB(String event_name){
        fbLogger.logEvent(event_name);
    }

    //endregion


    //region search list request
    private void StartRequestForSearchList(){
        // Fetches the full ringtone list as JSON, stores the raw text in preferences and then
        // parses it; errors are ignored. The request tag lets onDestroy cancel it.
        JsonObjectRequest searchListRequest = new JsonObjectRequest(Request.Method.GET, "https://archive.org/download/newrt-bra/jsons/all_ringtones.json", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    AppClass.getSharedPreferences().edit().putString("SEARCH_RINGTONE_LIST_PREFSSS_KEY", response.toString()).apply();
                    RingtonesJsonParser.GetSearchRingtonesFromJson(AppClass.getAppContext());
                }
                catch (Exception ex){

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        addToRequestQueue(searchListRequest, "ringtone_searchlist_request");
    }

    /**
     * Creates a single Volley queue on first use, on the application context, so the queue does
     * not hold this activity.
     */
    public RequestQueue getRequestQueue(){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Caching is turned off, so each request added here goes to the network.
     */
    public void addToRequestQueue(Request request, String tag){
        request.setTag(tag);
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    public void cancelAllRequests(String tag){
        getRequestQueue().cancelAll(tag);
    }
    //endregion


    //events region
    public void LogClickForNative(int index) {
        // Event names combine the page, the fragment's current mode and the ad index; for example,
        // index 3 in the ringtone popular list logs "Ntv_rngt_popular_list_Click_3". Modes without
        // a case log no page-specific event. A null fragment returns before the general click
        // events below, which are logged in all other cases.
        if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.WALLPAPERS_FRAGMENT){
            WallpapersFragment currentlyActiveWallpapersFragment = getActiveWallpapersFragment();
            if (currentlyActiveWallpapersFragment == null) {
                return;
            }
            if (currentlyActiveWallpapersFragment.getCurentlyActiveMode() == WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.POPULAR_MODE) {
                Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_wllp_popular_list_Click_" + index);
            } else if (currentlyActiveWallpapersFragment.getCurentlyActiveMode() == WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.WALLPAPERS_CATEGORY_MODE) {
                Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_category_wllp_list_Click_" + index);
            }
            else if (currentlyActiveWallpapersFragment.getCurentlyActiveMode() == WallpapersFragment.ACTIVE_MODE_WALLPAERS_ENUM.EXPLORE_MODE) {
                Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_all_wllp_categories_list_Click_" + index);
            }
        }
        else{
            if(active_mode_in_view_pager == ACTIVE_MODE_IN_VIEW_PAGER.RINGTONES_FRAGMENT){
                RingtonesFragment currentlyActiveRingtonesFragment = getActiveRingtonesFragment();
                if (currentlyActiveRingtonesFragment == null) {
                    return;
                }
                if (currentlyActiveRingtonesFragment.getCurentlyActiveMode() == RingtonesFragment.ACTIVE_MODE_ENUM.POPULAR_MODE) {
                    Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_rngt_popular_list_Click_" + index);
                } else if (currentlyActiveRingtonesFragment.getCurentlyActiveMode() == RingtonesFragment.ACTIVE_MODE_ENUM.CATEGORY_RINGTONES_MODE) {
                    Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_category_rngt_list_Click_" + index);
                }
                else if (currentlyActiveRingtonesFragment.getCurentlyActiveMode() == RingtonesFragment.ACTIVE_MODE_ENUM.EXPLORE_MODE) {
                    Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Ntv_all_rngt_categories_list_Click_" + index);
                }
            }

        }


        Utils.LogIntersttialAndNativeEventsOnFirebase(MainActivity.this, "Native_all_Click");
        Utils.LogIntersttialAndNativeEventsOnAppMetrica(MainActivity.this, "Native_all_Click");
        mainActivityInstance.LogEventOnFB("Native_all_Click");

        Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();
    }




    //endregion



}
