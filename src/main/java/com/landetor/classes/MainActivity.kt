/*
 * Hosts the app's single-activity shell. Before the context attaches it applies the chosen locale,
 * then it restores or loads the last active section and wires LiveData observers that turn events
 * from fragments, the shared communication model, remote config, billing and the music service
 * into navigation, dialogs and ad calls. Section switches go through navigationBetweenModules,
 * which stores the new LastActiveModule both statically and in preferences before navigating,
 * while GoToAppropriateSection sets the start graph once after the entry ad flow. A
 * userInteractionEnabled flag, fed from the shared user-interaction LiveData, gates touch dispatch
 * and back handling. On pause, a non-premium user who was playing music gets a notification with
 * the estimated playback position, and playback is paused.
 */
package com.landetor.classes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.appsflyer.AppsFlyerLib
import com.landetor.classes.databinding.ActivityMainBinding
import com.landetor.classes.notifications.NotificationsManager
import com.landetor.classes.ui.dialog.DialogNotifStandardPrePermission
import com.landetor.classes.ui.dialog.DialogStillListening
import com.landetor.classes.ui.dialog.DialogUserSubscribed
import com.landetor.classes.ui.dialog.DialogWikipediaExternalData
import com.landetor.classes.ui.fragment.SettingsFragment
import com.landetor.classes.utils.ContextWrapper
import com.landetor.common.ui.base.BaseDialogClass.Companion.DialogTags
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.UtilsSubscriptions
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.navigation.UserInteractionEnabledState
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.LastActiveModule
import com.landetor.core.utils.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import timber.log.Timber

/**
 * Hilt fills the lateinit fields below during onCreate, so they cannot be used in
 * attachBaseContext, which is why that method reads preferences straight from the base context and
 * only calls static Utils helpers.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    // Injection
    @Inject
    lateinit var musicServiceConnection: MusicServiceConnection
    //Room
    @Inject
    lateinit var ringtonesRepository: RingtonesRepository
    @Inject
    lateinit var classicalMusicRepository: ClassicalMusicRepository

    //Helpers
    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager
    @Inject
    lateinit var utils: Utils
    @Inject
    lateinit var utilsSubscriptions: UtilsSubscriptions
    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper
    @Inject
    lateinit var adsManager: AdsManager
    @Inject
    lateinit var appEventsHelper: AppEventsHelper
    /**
     * Supplies the isUserPremium LiveData observed in onCreate and is resumed in onResume.
     */
    @Inject
    lateinit var inAppHelper: InAppHelper

    /**
     * lastActiveAdModule is static, so it is shared by every instance of this activity.
     * GoToAppropriateSection, ReturnCurrentSectionLabel and the onPause notification all read it,
     * and it holds the ringtone module until onCreate overwrites it from the saved bundle or from
     * preferences.
     */
    companion object {
        /**
         * Opened by the positive button of the on-hold and grace-period dialogs through
         * openPaymentSettingInGooglePlay.
         */
        const val LINK_TO_PAYMENT_SETTINGS = "https://play.google.com/store/paymentmethods"
        var lastActiveAdModule = LastActiveModule.RINGTONE_MODULE
    }

    /**
     * Scoped to this activity, so goProEvent, moduleNavigation and fireAddStickersPackDialog go
     * through this instance's model, while the other events observed here come from
     * InterFragmentCommunicationModel's static members.
     */
    private val communicationModel: InterFragmentCommunicationModel by viewModels()

    /**
     * Shared LiveData from NavigationStateManager. Posting DisabledUserInteraction here reaches
     * onUserInteractionStateChanged, which clears userInteractionEnabled and so blocks touches and
     * back presses.
     */
    internal val userInteractionState: MutableLiveData<UserInteractionEnabledState> = NavigationStateManager.getUserInteractionState()
    /**
     * Starts as true so input works before any state is observed; dispatchTouchEvent and
     * onBackPressed read it.
     */
    var userInteractionEnabled:Boolean = true
    internal lateinit var binding: ActivityMainBinding
    /**
     * Observed in onCreate and drives which header buttons are visible in
     * onNavigationStateChanged.
     */
    val navigationState: MutableLiveData<NavigationState> = NavigationStateManager.getNavigationState()

    /**
     * A non-null value means the dialog is currently shown, because its dismiss listener sets the
     * field back to null; the connectivity observer relies on this to decide whether to run
     * onConnected.
     */
    var noInternetDialog: AlertDialog? = null
    var onHoldDialog: AlertDialog? = null
    var gracePeriodDialog: AlertDialog? = null
    var recoveredDialog: AlertDialog? = null
    /**
     * Assigned only in FireNoInternetDialog, before noInternetDialog becomes non-null, so the
     * connectivity observer, which calls it only while that dialog exists, never reads it
     * uninitialized.
     */
    private lateinit var onConnected: () -> Unit
    var subsCancelDialog: AlertDialog? = null
    private var clearCacheDialog: AlertDialog? = null
    var addStickerPackDialog: AlertDialog? = null
    /**
     * Mirrors the music service's playing state from the playbackState observer; onPause reads it
     * to decide whether to post the non-premium notification.
     */
    var IsPlayerPlaying = false
    /**
     * Cleared whenever nowPlaying has no media id; both values are passed to the non-premium
     * notification in onPause and may be null there.
     */
    var currentSongName: String? = null
    var currentSongImageUrl: String? = null
    /**
     * Follows inAppHelper.isUserPremium; until the first value arrives it stays false, so onPause
     * treats the user as non-premium.
     */
    private var isUserPremium = false

    private var notificationManager: NotificationsManager? = null

    /**
     * Bundle key used by onSaveInstanceState and onCreate to carry lastActiveAdModule across
     * recreation.
     */
    private val last_active_module_key = "last_active_module_key"
    private var subsState: String = ""
    /**
     * This key and the next are read and written in the preferences file named after the package.
     */
    val TUTORIAL_POP_UP_SHOWN_COUNT_PREFS_KEY = "TUTORIAL_POP_UP_SHOWN_COUNT_PREFS_KEY"
    val AUTO_NAV_DRAWER_COUNT_PREFS_KEY = "AUTO_NAV_DRAWER_COUNT_PREFS_KEY"
    private val TIME_SPENT_IN_APP_FOR_POP_UP_TUTORIAL = 300
    private val MAX_NUMBER_OF_SHOW_TUTORIAL = 2

    /**
     * Called near the end of onCreate, after injection, because it needs ringtonesRepository and
     * userSettings; notificationManager stays null until then, which is why later uses go through
     * safe calls. The channel is created before the notification is scheduled.
     */
    private fun initNotifications() {
        notificationManager = NotificationsManager(this@MainActivity, ringtonesRepository, userSettings)
        notificationManager!!.createNotificationChanel()
        notificationManager!!.scheduleFridayNotif(this)
    }

    /**
     * Declared below initNotifications, but field order has no effect here: injection finishes
     * before onCreate calls initNotifications.
     */
    @Inject
    lateinit var userSettings: UserSettings

    /**
     * Writes the static module into the bundle so that a recreated activity, for example after
     * recreate() on a language change, restores it from the bundle instead of from preferences.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(last_active_module_key, lastActiveAdModule)
        super.onSaveInstanceState(outState)
    }
    /**
     * Every extra is read with -1 as its default, so an absent extra fails the "> 0" tests, and a
     * null intent gives nulls that fail them too. The premium-music extra is checked first. Only
     * when it is missing or not positive are the bundle extras tried, in the order 65123, 65124,
     * 65125, 65126, and the first positive one logs its analytics event.
     */
    fun processIntentForMainActivity(intent: Intent?, fromNewIntent: Boolean = false) {
        val notifBundle1Id = intent?.getIntExtra("65124", -1)
        val notifBundle2Id = intent?.getIntExtra("65125", -1)
        val notifBundle3Id = intent?.getIntExtra("65123", -1)
        val notifBundle4Id = intent?.getIntExtra("65126", -1)
        val notifPremiumMusicBundleId = intent?.getIntExtra("GO_PREMIUM_MUSIC_SERVICE_BUNDLE_ID", -1)
        val notifBundlePremiumCatId = intent?.getStringExtra("NOTIF_BUNDLE_PREMIUM_CAT_ID")

        // Example: for a launcher start without extras, notifPremiumMusicBundleId is -1, so
        // control falls to the else branch, and there every value is also -1, so nothing is
        // logged.
        if (notifPremiumMusicBundleId != null && notifPremiumMusicBundleId > 0) {
            // Only this exact value acts. A non-premium user gets a GoPro event posted to the
            // activity's model plus an analytics event; a premium user only gets a log line.
            if (notifPremiumMusicBundleId == 656129) {
                if (!Utils.isUserPremium(this)) {
                    communicationModel.goProEvent.postValue(PremiumUserEvents.GoProFromClassicalMusicNotification)
                    AppEventsHelper.logNotifEvent(this,"go_pro_music_classical_notif_click")
                } else {
                    Log.i("notif_tag", "user is allready premium, don't fire fire go pro screen")
                }
            }
        } else {
            if (notifBundle3Id != null && notifBundle3Id > 0) {
                AppEventsHelper.logNotifEvent(this@MainActivity,"re_engage_notif_1_clicked")
            } else {
                if (notifBundle1Id != null && notifBundle1Id > 0) {
                    AppEventsHelper.logNotifEvent(this@MainActivity,"re_engage_notif_1_clicked")
                } else {
                    if (notifBundle2Id != null && notifBundle2Id > 0) {
                        AppEventsHelper.logNotifEvent(this@MainActivity,"re_engage_notif_1_clicked")
                    } else {
                        if (notifBundle4Id != null && notifBundle4Id > 0) {
                            AppEventsHelper.logNotifEvent(this@MainActivity,"unlock_for_free_notif_clicked")
                        } else {
                            if (notifBundlePremiumCatId != null && notifBundlePremiumCatId.isNotEmpty()) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When this running instance receives a new intent, it is processed the same way as the launch
     * intent in onCreate; fromNewIntent keeps its default of false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        processIntentForMainActivity(intent)
    }

    /**
     * Runs before onCreate. A language stored under CHOSEN_LANGUAGE_KEY wins over the device's
     * current locale, and the base context is wrapped with that Locale so every resource lookup in
     * this activity uses it. A null base throws at the !! dereference.
     */
    override fun attachBaseContext(base: Context?) {
        val sharedP = base!!.getSharedPreferences(base.packageName, MODE_PRIVATE)
        var langToSend:String = Utils.GetCurrentLocale(base)

        langToSend = if(sharedP.contains("CHOSEN_LANGUAGE_KEY")){
            sharedP.getString("CHOSEN_LANGUAGE_KEY", "en").toString()
        }else{
            langToSend
        }
        var newLocale = Locale(langToSend)
        super.attachBaseContext(
            ContextWrapper.wrap(base, newLocale)
        )
    }
    /**
     * Order matters: the module is restored before any observer can navigate, night mode is set
     * before the layout is inflated, and interaction is enabled last.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppsFlyerLib.getInstance()
            .start(this)

        // A saved bundle takes priority over the persisted value, so recreation keeps the
        // in-memory section even if preferences differ.
        lastActiveAdModule = if (savedInstanceState != null) {
            savedInstanceState.getSerializable(last_active_module_key) as LastActiveModule
        } else {
            utils.returnLastActiveModule()
        }
        // Runs only on a fresh start, not on recreation, so the entry count, the first-entry time
        // and the remote config initialisation are not repeated after recreate() or a
        // configuration change.
        if(savedInstanceState == null){
            Utils.incrementAppEntryNum(this)
            utils.setTimeOfFirstEntry(this)
            remoteConfigHelper.initRemoteConfig(this)
        }

        Utils.singleWallpaperFragmentWasActive = false
        Utils.singleRingtonesFragmentWasActive = false
        // Gives AdsManager a static reference to this activity, and the next lines also hand it
        // view parents looked up from this layout.
        AdsManager.activity = this
        // Acts only when the connection comes back while the no-internet dialog is showing: the
        // dialog is dismissed, which nulls the field through its dismiss listener, and then the
        // stored callback runs. A null value, or a lost connection, changes nothing.
        ConnectionLiveData(this).observe(this) { hasConnection: Boolean? ->
            if (hasConnection == null) {
                return@observe
            } else {
                if(noInternetDialog != null && hasConnection == true){
                    noInternetDialog?.dismiss()
                    onConnected()
                }
            }
        }
        // SystemDefault follows the system setting, Dark forces night mode, and any other value
        // forces day mode.
        val themeSetting = UserSettings.GetUserActiveTheme(this)
        when (themeSetting) {
            UserSettings.SystemThemeType.SystemDefault -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            UserSettings.SystemThemeType.Dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Timber.tag("main_act_tag")
        // The header starts with no buttons until a fragment posts another navigation state.
        NavigationStateManager.getNavigationState().postValue(NavigationState.NoButtonInHeader)
        AdsManager.fullscreenNativeParrent = findViewById(R.id.fullscreen_native_parrent)
        AdsManager.bottomSetAsNativeParrent = findViewById(R.id.bottom_set_as__native_parrent)
        observe(navigationState
        ) { navigationState: NavigationState -> onNavigationStateChanged(navigationState) }
        observe(userInteractionState
        ) { userInteractionEnabledState: UserInteractionEnabledState -> onUserInteractionStateChanged(userInteractionEnabledState) }
        observe(UserSettings.userLanguageSelectionLiveData
        ) { needToRestart -> onUserLanguageChanged(needToRestart) }
        observe(remoteConfigHelper.getFetchFinished()
        ) { finished: Boolean ->
            remoteConfigFetchFinished(
                finished
            )
        }
        observe(
            inAppHelper.isUserPremium
        ) { isUserPremiumFlag: Boolean ->
            isUserPremium = isUserPremiumFlag
        }
        // Any null along the way leaves IsPlayerPlaying false. Otherwise the wrapped framework
        // PlaybackState is cast and its state is compared with STATE_PLAYING, so paused, buffering
        // and stopped states also count as not playing.
        observe(musicServiceConnection.playbackState){playbackState: PlaybackStateCompat? ->
            IsPlayerPlaying = false
            if(playbackState != null && playbackState.playbackState != null){
                val isPlaying = (playbackState.playbackState as PlaybackState).state == PlaybackStateCompat.STATE_PLAYING
                if(isPlaying){
                    IsPlayerPlaying = true
                }else{
                    IsPlayerPlaying = false
                }
            }else{
                IsPlayerPlaying = false
            }
        }
        // Metadata with a media id starts updateCurrentSongInfo on the IO dispatcher within the
        // activity's lifecycle scope; missing metadata or a missing id clears the song name and
        // image URL at once on the observer thread.
        observe(musicServiceConnection.nowPlaying) { metadata: MediaMetadataCompat? ->
            if(metadata != null && metadata.description.mediaId != null){
                lifecycleScope.launch(Dispatchers.IO) {
                    updateCurrentSongInfo(metadata)
                }
            }else{
                currentSongName = null
                currentSongImageUrl = null
            }

        }
        InterFragmentCommunicationModel.fireStandardPrePermissionNotifDialog.observe(this){
            fireStandardPrePermissionNotifDialog()
        }
        // Logs the tap, asks AdsManager to prepare its screen-change interstitial if needed, then
        // opens the section chooser drawer.
        binding.includeNavDynamicFeature.featureOptionsMenu.setOnClickListener(View.OnClickListener {
            appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_chooser_click")
            adsManager.loadScreenChangeInterstitialIfNeeded()
            binding.sectionChooserView.openNavigationDrawer()
        })
        binding.settingsButton.setOnClickListener(View.OnClickListener { navigateToSettingsFragment() })
        // After the entry ad flow ends, the drawer is opened automatically only while the stored
        // auto-drawer count is 0, and then the start graph is chosen.
        observe(
            InterFragmentCommunicationModel.entryAdSequenceFinished
        ) {
            if(checkIfAutoNavDrawerNeedsToBeShow()){
                activateAutoOpenJobNawDrawer()
            }
            GoToAppropriateSection()
        }
        // Also calls GoToAppropriateSection; the goToAppropriateScetionFired guard means only the
        // first of these two events sets the graph.
        observe(
            InterFragmentCommunicationModel.entryInterstitialFired
        ) {
            GoToAppropriateSection()
        }
        observe(
            InterFragmentCommunicationModel.fireStillListeningDialog
        ) {
            FireStillListeningDialog()
        }
        observe(
            InterFragmentCommunicationModel.fireWikipediaExternalDialog
        ) {
            FireWikipediaExternalDataDialog(it)
        }
        // Shows the black blocking overlay and disables input, then runs the black interstitial in
        // a lifecycle-bound coroutine. enableUserInteractionAfterDelay is called only after
        // runBlackInterstitial returns, so input stays blocked for the whole interstitial.
        observe(InterFragmentCommunicationModel.activateBlackInterstitialBlockingScreen){
            binding.interstitialBlockingScreen.visibility = View.VISIBLE
            userInteractionState.postValue(UserInteractionEnabledState.DisabledUserInteraction)
            lifecycleScope.launch{
                adsManager.runBlackInterstitial(this@MainActivity)
                enableUserInteractionAfterDelay()
            }
        }
        // Every section switch first destroys native ads and stops the foreground music, then the
        // matching branch logs three events (the first with the boolean set to true), stores the
        // module both statically and in preferences, and navigates to its graph. The header label
        // is refreshed for every event, including ones that match no branch.
        InterFragmentCommunicationModel.navigationBetweenModules.observe(this, Observer {
            adsManager.destroyNativeAdsOnSectionChange()
            stopForegroundMusicService()
            if (it is NavigationUserEvents.GoToWhatsAppStickers) {
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_sticker_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_sticker_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_sticker_click")
                lastActiveAdModule = LastActiveModule.WHATS_APP_STICKERS
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.stickers_nav_graph)
            }else if(it is NavigationUserEvents.GoToClassicalMusic){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_c_music_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_c_music_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_c_music_click")
                lastActiveAdModule = LastActiveModule.CLASSICAL_MUSIC
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.classicalMusicNavGraph)
            }else if(it is NavigationUserEvents.GoToCallScreen){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_clls_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_clls_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_clls_click")
                lastActiveAdModule = LastActiveModule.CALL_SCREEN_MODULE
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.callScreenNavGraph)
            }else if(it is NavigationUserEvents.GoToLiveWallpapers){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_lwllp_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_lwllp_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_lwllp_click")
                lastActiveAdModule = LastActiveModule.LIVE_WALLPAPER_MODULE
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.liveWallpapersNavGraph)
            }else if(it is NavigationUserEvents.GoToWallpapers){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_wllp_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_wllp_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_wllp_click")
                lastActiveAdModule = LastActiveModule.WALLPAPER_MODULE
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.wallpapersNavGraph)
            }
            else if(it is NavigationUserEvents.GoToRingtones){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_rngt_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_rngt_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_rngt_click")
                lastActiveAdModule = LastActiveModule.RINGTONE_MODULE
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.ringtonesNavGraph)
            }
            else if(it is NavigationUserEvents.GoToUnitCoverter){
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "section_unitconvert_first_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_unitconvert_every_time")
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "section_unitconvert_click")
                lastActiveAdModule = LastActiveModule.UNIT_CONVERTER_MODULE
                utils.storeLastActiveModule(lastActiveAdModule)
                findNavController(R.id.fragment).navigate(R.id.unitConverterNavGraph)
            }
            binding.includeNavDynamicFeature.featureName.text = ReturnCurrentSectionLabel()})
        // Routes activity-level requests from fragments to dialogs or effects; an event that
        // matches no branch only refreshes the header label.
        communicationModel.moduleNavigation.observe(this, Observer {
            if(it is NavigationUserEvents.NoInternetConnection){
                FireNoInternetDialog(it.openWifi, it.cancelAction, it.onInternetConnectedAction, it.cancelable)
            }else if(it is NavigationUserEvents.ErrorGettingDataEvent){
                FireErrorDialog(it.retryAction, it.cancelAction, it.cancelable)
            }else if(it is NavigationUserEvents.CategoryUnlockedKonfetti){
                fireCategoryUnlockKonfetti()
            }else if(it is NavigationUserEvents.CreditsDialogEvent){
                fireCreditsDialog(it.creditsText)
            }
            else if(it is NavigationUserEvents.RateAppDialog){
                Timber.i("RateAppDialog called from main function")
                fireRateDialog()
            }
            else if(it is NavigationUserEvents.ClearCacheDialog){
                fireClearCacheDialog()
            }
            else if(it is NavigationUserEvents.UserSubscribed){
                fireUserSubscribedDialog()
            }
            else if(it is NavigationUserEvents.ForceUpdate){
                fireForceUpdateDialog()
            }
            else if(it is NavigationUserEvents.AddStickerPackDialog){
                fireStickerPackDialog(it.cancelable, it.stickerPackName)
            }
            binding.includeNavDynamicFeature.featureName.text = ReturnCurrentSectionLabel()
        })

        binding.includeNavDynamicFeature.featureName.text = ReturnCurrentSectionLabel()
        initNotifications()
        binding.popUpTxt.text = resources.getString(R.string.popup_change_sections)
        // Any touch on the collider hides the tutorial popup. ACTION_UP also triggers performClick
        // so the view's click handling still runs, and returning false lets the touch continue to
        // the views beneath.
        binding.popUpColliderForClick.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_UP){
                view.performClick()
            }
            dismissTutorialPopUp()
            false
        }
        // The launch intent is processed only after every observer exists, and posting
        // EnabledUserInteraction at the end resets any disabled state left from an earlier
        // instance of the shared LiveData.
        processIntentForMainActivity(intent)
        checkSubscriptionsStates()
        userInteractionState.postValue(UserInteractionEnabledState.EnabledUserInteraction)
    }

    /**
     * Shows the pre-permission dialog fragment under its DialogTags tag; it can be cancelled.
     */
    private fun fireStandardPrePermissionNotifDialog() {
        val dialog = DialogNotifStandardPrePermission()
        dialog.isCancelable = true
        val args = Bundle()
        dialog.show(supportFragmentManager, DialogTags.NotifStandardPrePermission.toString())
    }

    /**
     * Per-instance guard, so a recreated activity starts with it cleared and can set the graph
     * again.
     */
    var goToAppropriateScetionFired = false
    /**
     * Inflates nav_graph, sets its start destination from the static module and assigns it to the
     * host, which then shows that start destination. Example: with WALLPAPER_MODULE stored, the
     * app opens on wallpapersNavGraph, and any value not listed keeps the ringtones default.
     */
    private fun GoToAppropriateSection() {
        if(goToAppropriateScetionFired){
            return;
        }else{
            goToAppropriateScetionFired = true
        }
        val graph = findNavController(R.id.fragment).navInflater.inflate(R.navigation.nav_graph)
        graph.startDestination = R.id.ringtonesNavGraph
        when(MainActivity.lastActiveAdModule){
            LastActiveModule.RINGTONE_MODULE -> graph.startDestination = R.id.ringtonesNavGraph
            LastActiveModule.WALLPAPER_MODULE -> graph.startDestination = R.id.wallpapersNavGraph
            LastActiveModule.CALL_SCREEN_MODULE -> graph.startDestination = R.id.callScreenNavGraph
            LastActiveModule.LIVE_WALLPAPER_MODULE -> graph.startDestination = R.id.liveWallpapersNavGraph
            LastActiveModule.WHATS_APP_STICKERS -> graph.startDestination = R.id.stickers_nav_graph
            LastActiveModule.UNIT_CONVERTER_MODULE -> graph.startDestination = R.id.unitConverterNavGraph
            LastActiveModule.CLASSICAL_MUSIC -> graph.startDestination = R.id.classicalMusicNavGraph
            else -> {}
        }
        findNavController(R.id.fragment).graph = graph
    }

    /**
     * The static flag on SettingsFragment is set before navigating, so a second tap while it is
     * still set does nothing.
     */
    private fun navigateToSettingsFragment(){
        if(!SettingsFragment.settingsClicked){
            SettingsFragment.settingsClicked = true
            findNavController(R.id.fragment).navigate(R.id.action_global_settingsFragment)
        }
    }
    /**
     * recreate() rebuilds the activity, so attachBaseContext runs again with the newly stored
     * language. The back action that follows always goes through the overridden onBackPressed and
     * is ignored while interaction is disabled.
     */
    private fun onUserLanguageChanged(needToRestart:Boolean){
        if(needToRestart){
            recreate();
        }
        onBackPressed()
    }

    /**
     * The stored preference string is compared with each SubscriptionState value's string form, so
     * at most one of the four dialogs is attempted per call, and a value that matches none shows
     * nothing.
     */
    private fun checkSubscriptionsStates() {
        subsState = sharedPrefsManager.sharedPreferences.getString("CURRENT_SUBS_STATE_PREFS_KEY", "").toString()
        if(subsState == UtilsSubscriptions.SubscriptionState.SUBSCRIPTION_CANCELED.value.toString()){
            fireSubscriptionCancelDialog()
        }else if(subsState == UtilsSubscriptions.SubscriptionState.SUBSCRIPTION_RECOVERED.value.toString()){
            fireSubscriptionRecoveredDialog()
        }else if(subsState == UtilsSubscriptions.SubscriptionState.SUBSCRIPTION_IN_GRACE_PERIOD.value.toString()){
            fireSubscriptionGracePeriodDialog()
        }else if(subsState == UtilsSubscriptions.SubscriptionState.SUBSCRIPTION_ON_HOLD.value.toString()){
            fireSubscriptionOnHoldDialog()
        }
    }

    /**
     * Shown at most once, because the shown flag is checked first and set right after show(). The
     * positive button's listener is attached in OnShowListener by replacing the button's own click
     * listener, so a tap opens payment settings and the dialog stays open.
     */
    private fun fireSubscriptionOnHoldDialog() {
        if(utilsSubscriptions.isSubscriptionOnHoldShown()){
            return
        }
        onHoldDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.subscription_on_hold)
            .setMessage(R.string.subscription_regain_status)
            .setIcon(R.drawable.ic_card_error)
            .setNegativeButton(R.string.subscription_not_now_txt) { dialog, which ->
            }
            .setPositiveButton(R.string.subscription_fix_txt,null)
            .setOnCancelListener {
                onHoldDialog?.dismiss()
            }
            .setCancelable(true)
            .create()
        onHoldDialog?.setOnShowListener{
            onHoldDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                openPaymentSettingInGooglePlay()
            }
        }
        // Clearing the field lets the next call build a new dialog and avoids keeping a dismissed
        // one.
        onHoldDialog?.setOnDismissListener {
            onHoldDialog = null
        }
        onHoldDialog?.show()
        utilsSubscriptions.setSubscriptionOnHoldDialogShown()
    }

    /**
     * Any exception from starting the view intent, such as there being no app to handle it, is
     * caught and a second start is tried; if that fails too, the error is ignored and nothing is
     * shown.
     */
    private fun openPaymentSettingInGooglePlay(){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(LINK_TO_PAYMENT_SETTINGS)
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(LINK_TO_PAYMENT_SETTINGS)))
            } catch (e2: java.lang.Exception) {
            }
        }
    }
    /**
     * Same pattern as the on-hold dialog: at most once, with a positive button that opens payment
     * settings without closing the dialog.
     */
    private fun fireSubscriptionGracePeriodDialog() {
        if(utilsSubscriptions.isSubscriptionGracePeriodShown()){
            return
        }
        gracePeriodDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.subscription_payment_declined)
            .setMessage(R.string.subscription_update_payemnt_method)
            .setIcon(R.drawable.ic_card_warning)
            .setNegativeButton(R.string.subscription_not_now_txt) { dialog, which ->
                gracePeriodDialog?.dismiss()
           }
            .setPositiveButton(R.string.subscription_fix_txt, null)
            .setOnCancelListener {
                gracePeriodDialog?.dismiss()
            }
            .setCancelable(true)
            .create()
        gracePeriodDialog?.setOnShowListener{
            gracePeriodDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                openPaymentSettingInGooglePlay()
            }
        }
        gracePeriodDialog?.setOnDismissListener {
            gracePeriodDialog = null
        }
        gracePeriodDialog?.show()
        utilsSubscriptions.setSubscriptionGracePeriodDialogShown()
    }

    /**
     * Two gates must pass, the time window reported by utilsSubscriptions and the not-yet-shown
     * flag, before the dialog is built.
     */
    private fun fireSubscriptionRecoveredDialog() {
        if (!utilsSubscriptions.isTimeForShowingSubscriptionRecoveredDialog()) {
            return
        }
        if(utilsSubscriptions.isSubscriptionRecoveresShown()){
            return
        }
        recoveredDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.subscription_success)
            .setMessage(R.string.subscription_payment_fixed)
            .setIcon(R.drawable.ic_card_success)
            .setPositiveButton(R.string.dialog_ok, null)
            .setCancelable(true)
            .create()
        recoveredDialog?.setOnShowListener{
            recoveredDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                recoveredDialog?.dismiss()
            }
        }
        recoveredDialog?.setOnDismissListener {
            recoveredDialog = null
        }
        recoveredDialog?.show()
        utilsSubscriptions.setSubscriptionRecoveredDialogShown()
    }

    /**
     * Builds a store subscriptions deep link from the stored subscription id, which falls back to
     * "default", and the package name. The message is the localized expiry text, a line separator,
     * then the renewal date in red HTML, rendered through Html.fromHtml.
     */
    private fun fireSubscriptionCancelDialog(){
        val context = this
        if(utilsSubscriptions.isSubscriptionCancelShown()){
            return
        }
        val currentSubsId = sharedPrefsManager.sharedPreferences.getString(
            "CURRENT_SUBS_ID_PREFS_KEY",
            "default"
        ).toString()
        val linkToSubscriptionCancel =
            ("https://play.google.com/store/account/subscriptions"
                    + "?sku=" + currentSubsId + "&package=" + context.packageName)
        val timeToCancel = utilsSubscriptions.getSubscriptionRenewingDate(currentSubsId)
        var timeText =
            "<font color='red'>$timeToCancel</font>."
        timeText = context.resources.getString(
            R.string.subscription_expire_txt
        ) + System.getProperty("line.separator") + timeText

        subsCancelDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.subscription_restore)
            .setMessage(Html.fromHtml(timeText))
            .setNegativeButton(R.string.subscription_not_now_txt) { dialog, which ->
                subsCancelDialog?.dismiss()
            }
            .setPositiveButton(R.string.subscription_restore_txt,null)
            .setOnCancelListener {
                subsCancelDialog?.dismiss()
            }
            .setCancelable(true)
            .create()
        // As with the payment dialogs, overriding the positive button after show keeps the dialog
        // open while the store link is opened.
        subsCancelDialog?.setOnShowListener{
            subsCancelDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                openSubscriptionSettingsOnGooglePlay(linkToSubscriptionCancel)
            }
        }
        subsCancelDialog?.setOnDismissListener {
            subsCancelDialog = null
        }
        subsCancelDialog?.show()
        utilsSubscriptions.setSubscriptionCancelDialogShown()
    }

    /**
     * Same two-try pattern as openPaymentSettingInGooglePlay, here for the subscription deep link;
     * a second failure is ignored.
     */
    private fun openSubscriptionSettingsOnGooglePlay(deepLink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(deepLink)
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(deepLink)
                    )
                )
            } catch (e2: java.lang.Exception) {
            }
        }
    }

    private fun fireUserSubscribedDialog() {
        val dialog = DialogUserSubscribed()
        dialog.show(supportFragmentManager, DialogTags.UserSubscribedDialog.toString())
    }


    /**
     * Example: on the first call the count is 0, so 1 is written and showPopUpTutorial runs; every
     * later call reads 1 and does nothing, so the check passes once per install.
     */
    private fun checkIfPopUpTutorialNeedToShow() {
        var sharedPrefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        var tutorialShownNum = sharedPrefs.getInt(TUTORIAL_POP_UP_SHOWN_COUNT_PREFS_KEY, 0)
        if (tutorialShownNum == 0) {
            sharedPrefs.edit().putInt(TUTORIAL_POP_UP_SHOWN_COUNT_PREFS_KEY, ++tutorialShownNum).apply()
            showPopUpTutorial()
        }
    }
    private fun showPopUpTutorial(){
    }
    /**
     * Hides both the popup and its full-size click collider; called from the collider's touch
     * listener and from onBackPressed.
     */
    private fun dismissTutorialPopUp() {
        binding.popUpColliderForClick.visibility = View.GONE
        binding.sectionTutorialPopup.visibility = View.GONE
    }
    /**
     * The {{PACK_NAME}} placeholder is replaced case-sensitively. The positive button posts
     * StartAddingStickersProcess to the activity model, and whether the dialog can be cancelled is
     * decided by the caller.
     */
    private fun fireStickerPackDialog(cancelable: Boolean, stickerPackName: String){
        var dialogMsg = resources.getString(R.string.dialog_stickers_text)
        dialogMsg = dialogMsg.replace("{{PACK_NAME}}", stickerPackName, false)
        addStickerPackDialog = MaterialAlertDialogBuilder(this)
            .setMessage(dialogMsg)
            .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                addStickerPackDialog?.dismiss()
            }
            .setPositiveButton(R.string.dialog_stickers_add_btn) { dialog, which ->
                startAddingStickerPackProcessClicked()
            }
            .setCancelable(cancelable)
            .create()
        addStickerPackDialog?.setOnDismissListener {
            addStickerPackDialog = null
        }
        addStickerPackDialog?.show()
    }

    private fun startAddingStickerPackProcessClicked(){
        Log.v("sicker_tag", "startAddingStickerPackProcessClicked");

        communicationModel.fireAddStickersPackDialog.postValue(NavigationUserEvents.StartAddingStickersProcess)
    }

    /**
     * The callback for a restored connection is stored for the connectivity observer in onCreate.
     * The positive button is rebound after show, so tapping it runs goToWifi and the dialog stays
     * open; both the negative button and cancelling run cancelAction.
     */
    private fun FireNoInternetDialog(
        goToWifi: () -> Unit,
        cancelAction: () -> Unit,
        onInternetConnectedAction: () -> Unit,
        isCancelable: Boolean
    ) {
        onConnected = onInternetConnectedAction
        noInternetDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_no_internet_title)
            .setMessage(R.string.dialog_no_internet_message)
            .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                cancelAction()
            }
            .setPositiveButton(R.string.dialog_no_internet_turn_on,null)
            .setOnCancelListener {
                cancelAction()
            }
            .setCancelable(isCancelable)
            .create()
        noInternetDialog?.setOnShowListener{
            noInternetDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                goToWifi()
            }
        }
        noInternetDialog?.setOnDismissListener {
            noInternetDialog = null
        }
        noInternetDialog?.show()
    }

    /**
     * Not stored in a field, so nothing else can dismiss it; both buttons close it by default
     * after running their action, and cancelling runs cancelAction.
     */
    private fun FireErrorDialog(
        retryAction: () -> Unit,
        cancelAction: () -> Unit,
        isCancelable: Boolean
    ) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_error_getting_data_title)
            .setMessage(R.string.dialog_error_getting_data_massage)
            .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                cancelAction()
            }
            .setPositiveButton(R.string.dialog_retry) { dialog, which ->
                retryAction()
            }
            .setOnCancelListener {
                cancelAction()
            }
            .setCancelable(isCancelable)
            .show()
    }


    private fun fireCategoryUnlockKonfetti(){
        binding.viewKonfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA) // Set your confetti colors
            .setDirection(0.0, 359.0) // Set direction
            .setSpeed(1f, 5f) // Set speed
            .setFadeOutEnabled(true) // Set fadeout
            .setTimeToLive(750L) // Set time to live
            .addShapes(Shape.Square, Shape.Circle) // Set shapes
            .addSizes(Size(12)) // Set size
            .setPosition(
                -50f,
                binding.viewKonfetti.width + 50f,
                -50f,
                -50f
            ) // Set position
            .streamFor(300, 750L)
    }

    /**
     * After show(), the dialog's own message TextView is looked up by android.R.id.message and
     * given LinkMovementMethod, so the links in the Spanned credits can be tapped.
     */
    private fun fireCreditsDialog(creditsText: Spanned){
        val creditsMessageTextView = TextView(this)
            creditsMessageTextView.text = creditsText
            creditsMessageTextView.autoLinkMask = -1
            creditsMessageTextView.movementMethod = LinkMovementMethod.getInstance()

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_credits_title)
            .setMessage(creditsText)
            .setPositiveButton(R.string.dialog_ok) { dialog, which ->}
            .setCancelable(true)
            .show()?.findViewById<TextView?>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The dialog cannot be cancelled, so the user has to answer yes or no; each choice is logged,
     * and yes opens the store page.
     */
    private fun fireRateDialog(){
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "rate_do_you_like_dialog_prikazan")
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.rate_dialog_message)
            .setNegativeButton(R.string.rate_dialog_no) { dialog, which ->
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "rate_do_you_like_dialog_no")
            }
            .setPositiveButton(R.string.rate_dialog_yes) { dialog, which ->
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "rate_do_you_like_dialog_yes")
                rateApp()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Logs an impression before showing the still-listening dialog fragment, which can be
     * cancelled.
     */
    private fun FireStillListeningDialog() {
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "still_listening_dialog_impression")
        val dialog = DialogStillListening()
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, DialogTags.StillListeningDialog.toString())
    }

    /**
     * The link is passed under the "wikipediaLink" argument key, which the dialog has to read with
     * the same key.
     */
    private fun FireWikipediaExternalDataDialog(wikipediaLink:String) {
        val dialog = DialogWikipediaExternalData()
        dialog.isCancelable = true
        val args = Bundle()
        args.putString("wikipediaLink", wikipediaLink)
        dialog.arguments = args
        dialog.show(supportFragmentManager, DialogTags.WikipediaExternalData.toString())
    }

    /**
     * Only the positive button clears the cache, through Utils.clearCache; cancel and dismiss
     * leave the cache unchanged.
     */
    private fun fireClearCacheDialog() {
        clearCacheDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.settings_clear_cache)
            .setMessage(R.string.dialog_clear_cache_message)
            .setNegativeButton(R.string.dialog_cancel) { dialog, which ->

            }
            .setPositiveButton(R.string.dialog_clear_btn) { dialog, which ->
                clearCache()
            }
            .setOnDismissListener {
                clearCacheDialog?.dismiss()
            }
            .show()
    }

    /**
     * The dialog cannot be cancelled and has only one button, which opens the store page and then
     * finishes the activity.
     */
    private fun fireForceUpdateDialog(){
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.force_update_title)
            .setMessage(R.string.force_update_subtitle)
            .setPositiveButton(R.string.install_txt) { dialog, which ->
                rateApp()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun clearCache() {
        Utils.clearCache(this)
    }

    /**
     * Targets the store app package with a market URI first; if that fails, for example because
     * the store app is missing, it falls back to the web details page, and a second failure is
     * ignored.
     */
    private fun rateApp() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.android.vending")
            intent.data = Uri.parse("market://details?id=$packageName")
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e2: java.lang.Exception) {
            }
        }
    }

    /**
     * The LTV event receiver is scheduled only after a successful fetch, with a time read from
     * remote config; nothing is scheduled if notificationManager is still null.
     */
    private fun remoteConfigFetchFinished(finishedSuccessfully: Boolean){
        if(finishedSuccessfully){
            notificationManager?.scheduleSendingFirebaseLTVEventReceiver(remoteConfigHelper.getTimeForSendingLtvOverallEvent())
        }
    }

    /**
     * Dynamic-feature navigation shows both header buttons and may trigger the first-time
     * tutorial; NoButtonInHeader and BackButtonNoSettings hide both; any other state shows only
     * settings.
     */
    private fun onNavigationStateChanged(navigationState: NavigationState){
        if(navigationState.isDynamicFeatureNavigation()){
            binding.includeNavDynamicFeature.featureOptionsMenu.visibility = View.VISIBLE
            binding.settingsButton.visibility = View.VISIBLE
            checkIfPopUpTutorialNeedToShow()
        }else if(navigationState.isNoButtonInHeader()){
            binding.settingsButton.visibility = View.INVISIBLE
            binding.includeNavDynamicFeature.featureOptionsMenu.visibility = View.INVISIBLE
        }else if(navigationState.isBackButtonNoSettings()){
            binding.settingsButton.visibility = View.INVISIBLE
            binding.includeNavDynamicFeature.featureOptionsMenu.visibility = View.INVISIBLE
        }
        else{
            binding.includeNavDynamicFeature.featureOptionsMenu.visibility = View.INVISIBLE
            binding.settingsButton.visibility = View.VISIBLE
        }
    }

    /**
     * Truth table: Enabled gives true, Disabled gives false, and any state that is neither also
     * gives true, so only an explicit Disabled blocks input.
     */
    private fun onUserInteractionStateChanged(userInteractionState: UserInteractionEnabledState) {
        userInteractionEnabled = userInteractionState.isEnabledUserInteraction() || !userInteractionState.isDisabledUserInteraction()
    }

    /**
     * While interaction is disabled, every touch on this activity's window is dropped before it
     * reaches any view.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if(userInteractionEnabled){
            super.dispatchTouchEvent(event)
        }else{
            false
        }
    }

    /**
     * Handled in this order: ignored while input is disabled, then closing the section chooser,
     * then dismissing the tutorial, then letting a native overlay consume the press; only after
     * all of these does the default back action run.
     */
    override fun onBackPressed() {
        if(!userInteractionEnabled){
            return;
        }
        if (binding.sectionChooserView.isVisible) {
            binding.sectionChooserView.logFTUSectionClickEvent("ringtones_back")
            closeSectionChooser()
        } else if(binding.sectionTutorialPopup.isVisible){
            dismissTutorialPopUp()
        } else{
            // If the overlay native ad was hidden, the back press ends there; an exception in that
            // check is ignored and normal back handling continues.
            if (AdsManager.nativeAdsManagerCompanion != null) {
                try {
                    if (AdsManager.nativeAdsManagerCompanion!!.HideOverlayNativeIfNeeded()) {
                        return
                    }
                } catch (ignored: Exception) {
                }
            }
            super.onBackPressed()
        }
    }

    private fun closeSectionChooser(){
        binding.sectionChooserView.closeNavigationDrawer()
    }




    /**
     * Maps the static module to its header title; any unlisted value falls back to the ringtones
     * title.
     */
    fun ReturnCurrentSectionLabel(): String{
        return when(lastActiveAdModule){
            LastActiveModule.RINGTONE_MODULE -> resources.getString(R.string.title_ringtones)
            LastActiveModule.WALLPAPER_MODULE -> resources.getString(R.string.title_wallpapers)
            LastActiveModule.CALL_SCREEN_MODULE -> resources.getString(R.string.title_callscreen)
            LastActiveModule.LIVE_WALLPAPER_MODULE -> resources.getString(R.string.title_livewallpaper)
            LastActiveModule.WHATS_APP_STICKERS -> resources.getString(R.string.title_stickers)
            LastActiveModule.UNIT_CONVERTER_MODULE -> resources.getString(R.string.title_unitconverter)
            LastActiveModule.CLASSICAL_MUSIC -> resources.getString(R.string.title_classical_music)
            else -> resources.getString(R.string.title_ringtones)
        }
    }

    /**
     * Holds the auto-open coroutine so cancelAutoOpenNavDrawerJob can wait for it and then clear
     * it.
     */
    private var showAutoDrawerJob: Job? = null
    /**
     * Input is disabled before the 200 ms delay and re-enabled only after the drawer opens, so
     * taps cannot race the automatic open.
     */
    fun activateAutoOpenJobNawDrawer(){
        userInteractionState.postValue(UserInteractionEnabledState.DisabledUserInteraction)
        showAutoDrawerJob = lifecycleScope.launch{
            delay(200)
            AutoOpenNavDrawer()
            userInteractionState.postValue(UserInteractionEnabledState.EnabledUserInteraction)
            cancelAutoOpenNavDrawerJob()
        }

    }
    /**
     * Runs in its own coroutine, so a call from inside the auto-open job returns at once;
     * cancelAndJoin then waits for that job to finish before the field is cleared.
     */
    fun cancelAutoOpenNavDrawerJob(){
        lifecycleScope.launch {
            if(showAutoDrawerJob != null){
                showAutoDrawerJob?.cancelAndJoin()
            }
            showAutoDrawerJob = null
        }
    }
    /**
     * True only while the stored count is still 0, which happens until AutoOpenNavDrawer first
     * increments it.
     */
    private fun checkIfAutoNavDrawerNeedsToBeShow():Boolean {
        val sharedPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        val autoDrawerCount = sharedPrefs.getInt(AUTO_NAV_DRAWER_COUNT_PREFS_KEY, 0)
        return if(autoDrawerCount == 0){
            true
        }else{
            false
        }
    }
    /**
     * Read-increment-write with apply(), so the new count is written asynchronously.
     */
    private fun incrementAutoNavDrawerShows(){
        val sharedPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        var autoDrawerCount = sharedPrefs.getInt(AUTO_NAV_DRAWER_COUNT_PREFS_KEY, 0)
        autoDrawerCount++
        sharedPrefs.edit().putInt(AUTO_NAV_DRAWER_COUNT_PREFS_KEY, autoDrawerCount).apply()
    }


    /**
     * The count is incremented before opening, so the automatic open happens only once per
     * install; the interstitial is prepared as for a manual open.
     */
    fun AutoOpenNavDrawer(){
        incrementAutoNavDrawerShows()
        adsManager.loadScreenChangeInterstitialIfNeeded()
        binding.sectionChooserView.openNavigationDrawer()
    }
    /**
     * Music is stopped only when the activity is really finishing, not when it is destroyed for
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(isFinishing){
            stopForegroundMusicService()
        }
    }
    /**
     * Does nothing when there is no transport controller yet.
     */
    fun stopForegroundMusicService(){
        musicServiceConnection.transportController?.stop()
    }
    /**
     * Each time the activity returns to the foreground, notifications previously posted for
     * non-premium music users are cancelled.
     */
    override fun onResume() {
        super.onResume()
        inAppHelper.onResume();
        utils.resume()
        notificationManager?.cancelAllNonPremiumMusicUserNotification()
    }

    /**
     * For non-premium users the current song is paused on every pause. A notification is posted
     * only if music was playing and the activity is not finishing. Premium users are not affected.
     */
    override fun onPause() {
        super.onPause()
        utilsSubscriptions.setTimeWhenUserLeaveTheApp()
        utils.pause()
        if(!isUserPremium){
            if(IsPlayerPlaying && !isFinishing){
                val playbackState = musicServiceConnection.playbackState.value
                var currentPlaybackMs: Long? = null
                if(playbackState != null){
                    // Example: position 10,000 ms, last update 5,000 ms ago, speed 1.0 gives
                    // 10,000 + 5,000 × 1.0 = 15,000 ms; if the state is not playing, the stored
                    // position is used as is.
                    currentPlaybackMs = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        // Calculate the elapsed time between the last position update and now and unless
                        // paused, we can assume (delta * speed) + current position is approximately the
                        // latest position. This ensure that we do not wait for the position to be published
                        // by service.
                        val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime;
                        (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong();
                    } else {
                        playbackState.position;
                    }
                }
                Log.i("test_no_premium_user", "fire notif for non premium user")
                // May be null if the service has not published a duration; the notification
                // receives it as given.
                val nowPlayingDurationMs =
                    ForegroundMusicService.currentSongDuration?.value

                // Passes the static module, song details, estimated position and duration; a null
                // notificationManager skips the notification.
                notificationManager?.showNonPremiumMusicUser(lastActiveAdModule, currentSongName, currentSongImageUrl, currentPlaybackMs, nowPlayingDurationMs)
            }
            // Sent even when nothing was playing, so every non-premium pause ends in a pause
            // command to the music service.
            musicServiceConnection.sendCommand("PAUSE_CURRENT_SONG_PLAYBACK", null);
        }
    }
}
