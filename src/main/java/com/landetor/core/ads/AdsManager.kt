/*
 * Coordinates the app's ad formats (native, interstitial, app-open, rewarded video and banner)
 * behind one object that screens call into. Construction starts the mobile ads SDK, registers for
 * activity callbacks and the process lifecycle, and starts forever-observers that relay native and
 * banner state into this class's LiveData and destroy ads once the user becomes premium. The
 * screen-change and set-as show methods run the same gate chain: premium check, remote-config
 * enable flag, impression cap, then a frequency window computed from last-impression timestamps
 * kept in memory here. Only after that do they pick a native or interstitial ad, in the order set
 * by the configured nativeFirst flag. App-open ads stay inactive until initializeAppOpenAd creates
 * their cap; after that, pausing and resuming the main activity drive fetching and showing them.
 */
package com.landetor.core.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.ads.appopen.AppOpenAdManager
import com.landetor.core.ads.banner.BannerManager
import com.landetor.core.ads.interstitial.BaseInterstitialAd.InterstitialAdType
import com.landetor.core.ads.interstitial.InterstitialHelper
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.BaseNativeAd.ListNativeInterface
import com.landetor.core.ads.nativeads.BaseNativeAd.NativeAdScreenType
import com.landetor.core.ads.nativeads.BaseNativeAd.NativeAdStateChanges
import com.landetor.core.ads.nativeads.BaseNativeAd.OverlayNativeAdSubType
import com.landetor.core.ads.nativeads.NativeAdManager
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.firebase.json.dataclasses.AdsCap
import com.landetor.core.firebase.json.dataclasses.AdsCap.AdCapType
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.NoSuchElementException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton, so the timestamps, pause time and lifecycle registration exist once for the whole
 * process. It is registered for activity callbacks on the Application and added as an observer of
 * the process lifecycle in init.
 */
@Singleton
public class AdsManager @Inject constructor(
    @ApplicationContext
    val context: Context,
    private val interstitialHelper: InterstitialHelper,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val appOpenAdManager: AppOpenAdManager,
    private val nativeAdManager: NativeAdManager,
    private val rewordedVideoHelper: RewordedVideoHelper,
    private val inAppHelper: InAppHelper,
    private val utils: Utils,
    private val bannerManager: BannerManager,
    private val sharedPrefsManager: SharedPrefsManager,
    private val appEventsHelper: AppEventsHelper
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Re-posts every native ad state change from NativeAdManager, so UI code can observe this one
     * object. Values go through postValue, so observers receive them on the main thread and
     * several quick changes may arrive as only the last one.
     */
    var nativeAdStateChanges: MutableLiveData<NativeAdStateChanges?> = MutableLiveData()
    /**
     * Mirrors BannerManager's loaded flag, posted the same way as the native state above.
     */
    var bannerAdStateChanges: MutableLiveData<Boolean> = MutableLiveData()

    init {
        Timber.tag(AdsManager::class.java.name)
        nativeAdsManagerCompanion = nativeAdManager
        // The completion listener is empty, so nothing here waits for SDK initialization. The cast
        // that follows needs the injected context to be the Application object itself, or init
        // throws ClassCastException.
        MobileAds.initialize(context) { }
        (context as Application).registerActivityLifecycleCallbacks(this)
        // Registering with ProcessLifecycleOwner's lifecycle must happen on the main thread.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Both setups use observeForever and never remove their observers, which fits an instance
        // that lives as long as the process.
        setUpObserversForNativeAds()
        observeUserPremiumState()
    }

    /**
     * Signals through the shared communication model that the entry ad flow is over, whether an ad
     * was shown and closed or skipped. postValue lets ad close callbacks call this from any
     * thread.
     */
    private fun entryAdSequenceFinished() {
        InterFragmentCommunicationModel.entryAdSequenceFinished.postValue(true)
    }

    /**
     * Stays uninitialized until initializeAppOpenAd runs. The pause and resume callbacks test
     * isInitialized before using it, and that test is what turns app-open ads on.
     */
    lateinit var adsCapOnAppOpen: AdsCap
    /**
     * The getter recomputes the value on every read: true while an entry, screen-change, set-as or
     * rewarded-video impression falls inside the screen-change frequency window. The window is
     * given in seconds and scaled to milliseconds. Example: frequency 60 and a set-as ad 30000 ms
     * ago gives 30000 < 60000, so the result is true.
     */
    var blockOnScreenChangeAdFrequency: Boolean = false
        get() {
            // The timestamps start at 0, so before any impression the difference is the whole
            // epoch time and every check is false.
            return if (Date().time - lastImpressionTimeOnScreenChange < remoteConfigHelper.getAdsOnScreenChangeConfiguration().frequency * 1000) {
                true
            } else if (Date().time - lastImpressionTimeOnSetAs < remoteConfigHelper.getAdsOnScreenChangeConfiguration().frequency * 1000) {
                true
            } else if (Date().time - lastImpressionTimeOnEntry < remoteConfigHelper.getAdsOnScreenChangeConfiguration().frequency * 1000) {
                true
            } else if (Date().time - rewordedVideoHelper.lastRVImpressionTime < remoteConfigHelper.getAdsOnScreenChangeConfiguration().frequency * 1000) {
                true
            } else {
                false
            }
        }
        set(value) {
            field = value
        }

    /**
     * Only set-as impressions count for this window, so entry or screen-change ads do not delay a
     * set-as ad. Example: frequency 120 and the last set-as ad 100 s ago gives 100000 < 120000, so
     * the ad is blocked.
     */
    var blockOnSetAsAdFrequency: Boolean = false
        get() {
            return if (Date().time - lastImpressionTimeOnSetAs < remoteConfigHelper.getAdsOnSetAsConfiguration().frequency * 1000) {
                true
            } else {
                false
            }
        }
        set(value) {
            field = value
        }

    /**
     * Epoch milliseconds of the last shown ad for each placement. The SetLastImperessionTime
     * helpers write them just before an ad is shown, and the frequency getters read them. They
     * live only in memory, so a new process starts them at 0.
     */
    private var lastImpressionTimeOnEntry: Long = 0
    private var lastImpressionTimeOnScreenChange: Long = 0
    private var lastImpressionTimeOnSetAs: Long = 0

    /**
     * Assigned only in onActivityStarted, for the main activity, and used only to tell whether a
     * different instance of it has started.
     */
    lateinit var lastStartedActivity: Activity

    /**
     * Epoch milliseconds of the main activity's last pause. It is zero until the first pause, so
     * the first resume always passes the pause-length check.
     */
    private var pauseTime: Long = 0

    /**
     * valueOf(Int) looks constants up by type. The type codes are not contiguous (no constant has
     * 4), so a missing code throws instead of returning a value.
     */
    enum class AdModuleType(val type: Int, val span: Int) {
        RINGTONE_TYPE(0, 1),
        WALLPAPER_TYPE_SET_AS_WLLP(1, 2),
        WALLPAPER_TYPE_SAVE(2, 3),
        WALLPAPER_TYPE_FAVORITE(3, 4),
        CALLSCREEN_TYPE_BACK_FROM_SINGLE(5, 6),
        CALLSCREEN_TYPE_SET_AS_CALLSCREEN(6, 7),
        LIVEWALLPAPER_TYPE_SET_AS(7, 8),
        LIVEWALLPAPER_TYPE_BACK_FROM_SINGLE(8, 9),
        CLASSICAL_MUSIC_SET_AS(9, 10),
        SCREEN_CHANGE(10, 11);

        companion object {
            /**
             * Scans all constants in order and returns the first with a matching type. Its Int
             * parameter keeps it apart from the generated valueOf(String). It throws
             * NoSuchElementException for unknown codes, so callers passing stored integers must
             * handle that.
             */
            fun valueOf(type: Int): AdModuleType {
                for (adModuleType in AdModuleType.values()) {
                    if (adModuleType.type == type) return adModuleType
                }

                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

    /**
     * This method and the add… methods after it only forward native placement requests to
     * NativeAdManager; AdsManager keeps no state for them.
     */
    public fun addFullScreenOnStart() {
        nativeAdManager.addFullScreenOnStart()
    }

    public fun addBottomSetAs() {
        nativeAdManager.addBottomSetAs()
    }

    public fun addFixBottomAd() {
        nativeAdManager.addFixBottomAd()
    }

    fun addCategoryListAds() {
        nativeAdManager.addCategoryListAds()
    }

    fun addRingtoneListAds() {
        nativeAdManager.addRingtoneListAds()
    }

    fun addWallpapersListAds() {
        nativeAdManager.addWallpapersListAds()
    }

    fun addLiveWallpapersListAds() {
        nativeAdManager.addLiveWallpapersListAds()
    }

    fun addWallpaperViewPagerAds() {
        nativeAdManager.addWallpaperViewPagerAds()
    }

    fun addLiveWallpaperViewPagerAds() {
        nativeAdManager.addLiveWallpaperViewPagerAds()
    }

    fun addCallScreensViewPagerAds() {
        nativeAdManager.addCallScreensViewPagerAds()
    }

    fun addCallScreensListAds() {
        nativeAdManager.addCallScreensListAds()
    }

    fun addUnitConverterListAds() {
        nativeAdManager.addUnitConverterListAds()
    }

    public fun addStickersListAds() {
        nativeAdManager.addStickerListAds()
    }

    public fun addClassicalMusicListAds() {
        nativeAdManager.addClassicalMusicListAds()
    }

    fun loadBannerAd() {
        bannerManager.loadBanner()
    }

    /**
     * Passes on BannerManager's result; the return type is nullable, so callers must handle a
     * banner that is not ready.
     */
    fun returnBannerViewIfLoaded(): AdView? {
        return bannerManager.returnBannerViewIfLoaded()
    }

    fun returnNativeBannerIfLoaded(): BaseNativeAd? {
        return nativeAdManager.returnNativeBannerIfLoaded()
    }

    /**
     * Builds the app-open cap with AdCapType.ON_RESUME. It passes a lambda rather than a number,
     * so AdsCap reads the limit from getMaxNumOfImpressions whenever it invokes it. Calling this
     * again replaces the cap object.
     */
    fun initializeAppOpenAd() {
        adsCapOnAppOpen = AdsCap(
            AdCapType.ON_RESUME,
            { getMaxNumOfImpressions(it) },
            sharedPrefsManager
        )
    }

    fun loadRewardedAd() {
        rewordedVideoHelper.loadRewordedVideo()
    }


    /**
     * On each premium-state emission, true destroys ads in every holder and false only logs;
     * either way the flag is copied into Utils. The show methods check
     * Utils.isUserPremium(context) on their own before displaying anything.
     */
    private fun observeUserPremiumState() {
        inAppHelper.isUserPremium.observeForever { userIsPromium: Boolean ->
            if (userIsPromium) {
                Timber.i("user is premium")
                destroyAdsWhenUserIsSubscribed()
            } else {
                Timber.i("user is not premium")
            }
            utils.setUserIsPremium(userIsPromium)
        }
    }

    /**
     * Only requests a load of the ON_SCREEN_CHANGE interstitial; no condition is checked here.
     */
    fun loadScreenChangeInterstitialIfNeeded() {
        Log.i(
            "on_screen_change",
            "loadScreenChangeInterstitialIfNeeded fired"
        )
        interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SCREEN_CHANGE)
    }

    fun loadEntryInterstitial() {
        interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_START)
    }

    fun loadSetAsInterstitialIfNeeded() {
        interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SET_AS)
    }

    /**
     * Relays manager-level LiveData into this class's own, so screens depend only on AdsManager.
     * The log line checks for ListNativeInterface so it can print a list ad's position.
     */
    private fun setUpObserversForNativeAds() {
        Timber.i("***** AdsManager--> loadNativeAds fired")
        nativeAdManager.nativeAdStateChanges.observeForever { stateChanges: NativeAdStateChanges? ->
            Timber.i(
                "***** AdsManager--> state changed for ad %s to %s %s",
                stateChanges!!.nativeAd.nativeAdScreenType,
                stateChanges.nativeAdState,
                if (stateChanges.nativeAd is ListNativeInterface) "This is list type native ad and it's position in list is " + (stateChanges.nativeAd as ListNativeInterface).positionInList else "and This is list type native"
            )
            nativeAdStateChanges.postValue(stateChanges)
        }

        bannerManager.bannerLoadedState.observeForever { bannerLoaded: Boolean ->
            bannerAdStateChanges.postValue(
                bannerLoaded
            )
        }
    }

    fun isNativeAdLoaded(nativeAd: BaseNativeAd): Boolean {
        return nativeAdManager.isNativeAdLoaded(nativeAd)
    }

    private fun SetLastImperessionTimeOnEntry() {
        lastImpressionTimeOnEntry = Date().time
    }

    /**
     * Runs the app-start ad sequence. Every path ends in entryAdSequenceFinished: at once when the
     * user is premium or nothing is loaded, otherwise through the shown ad's callback. Unlike the
     * set-as and screen-change flows, it checks no cap, enable flag or frequency window.
     * nativeFirst decides whether the full-screen native or the ON_START interstitial is tried
     * first; the other one is the fallback.
     */
    fun showAdOnEntry() {
        if (Utils.isUserPremium(context)) {
            entryAdSequenceFinished()
            return
        }
        // May be null; both branches test for null and for loaded state before showing it.
        val nativeFullScreenAd =
            nativeAdManager.returnFullScreenNative(OverlayNativeAdSubType.FULLSCREEN_ON_START)
        Timber.v(
            if (nativeFullScreenAd != null) "test fs nativeFullScreenAd is not  null" else "nativeFullScreenAd is null"
        )
        if (remoteConfigHelper.getAdsOnStartConfiguration().nativeFirst) {
            Timber.v("test fs type of ad is native")
            if (nativeFullScreenAd != null && isNativeAdLoaded(nativeFullScreenAd)) {
                // The analytics event is logged only when Utils.getAppEntryNum returns exactly 1.
                // The same check repeats in each of the four showing branches.
                if (Utils.getAppEntryNum(context) == 1L) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        true,
                        "ftu2_6_int_imp"
                    )
                }
                Timber.v("test fs 4")
                // Recording the entry time before showing makes the screen-change window start at
                // this impression, which holds back a screen-change ad right after the entry ad.
                SetLastImperessionTimeOnEntry()
                // Shown into the companion's fullscreenNativeParrent, which stays null unless some
                // other code assigns it.
                nativeFullScreenAd.showFullScreenAdWithCallback(
                    fullscreenNativeParrent, { entryAdSequenceFinished() }
                )
            } else if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_START)) {
                if (Utils.getAppEntryNum(context) == 1L) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        true,
                        "ftu2_6_int_imp"
                    )
                }
                Timber.v("test fs 5")
                SetLastImperessionTimeOnEntry()
                interstitialHelper.showInterstitialWithCallback(
                    InterstitialAdType.ON_START,
                    AdModuleType.RINGTONE_TYPE, { entryAdSequenceFinished() }
                )
            } else {
                entryAdSequenceFinished()
            }
        } else {
            if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_START)) {
                Timber.v("test fs 1")
                if (Utils.getAppEntryNum(context) == 1L) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        true,
                        "ftu2_6_int_imp"
                    )
                }
                SetLastImperessionTimeOnEntry()
                interstitialHelper.showInterstitialWithCallback(
                    InterstitialAdType.ON_START,
                    AdModuleType.RINGTONE_TYPE, { entryAdSequenceFinished() }
                )
            } else if (nativeFullScreenAd != null && isNativeAdLoaded(nativeFullScreenAd)) {
                Timber.v("test fs 2")
                if (Utils.getAppEntryNum(context) == 1L) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        true,
                        "ftu2_6_int_imp"
                    )
                }
                SetLastImperessionTimeOnEntry()
                nativeFullScreenAd.showFullScreenAdWithCallback(
                    fullscreenNativeParrent, { entryAdSequenceFinished() }
                )
            } else {
                entryAdSequenceFinished()
            }
        }
    }

    /**
     * Maps a cap type to the capping value from its own remote-config section. The when covers
     * every AdCapType, so adding a type needs a branch here. AdsCap reaches this through the
     * lambdas passed to it.
     */
    fun getMaxNumOfImpressions(adCapType: AdCapType): Int {
        return when (adCapType) {
            AdCapType.SET_AS -> remoteConfigHelper.getAdsOnSetAsConfiguration().capping
            AdCapType.ON_RESUME -> remoteConfigHelper.getAdsOnResumeConfiguration().capping
            AdCapType.CATEGORY_UNLOCK -> remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().capping
            AdCapType.SCREEN_CHANGE -> remoteConfigHelper.getAdsOnScreenChangeConfiguration().capping
        }
    }

    private fun SetLastImperessionTimeOnSetAs() {
        lastImpressionTimeOnSetAs = Date().time
    }

    private fun SetLastImperessionTimeOnScreenChange() {
        lastImpressionTimeOnScreenChange = Date().time
    }

    /**
     * A fresh AdsCap is built on every call with the shared prefs manager, so any count it keeps
     * across calls has to live there, not in this object. The gates run in order: premium,
     * enabled, cap, frequency. If no interstitial is ready, nothing is shown this time and a load
     * starts so a later screen change can use it.
     */
    fun showAdOnScreenChange() {
        val adsCapOnScreenChange = AdsCap(
            AdCapType.SCREEN_CHANGE,
            { getMaxNumOfImpressions(it) },
            sharedPrefsManager
        )
        Log.i("on_screen_change", "showAdOnScreenChange pass 1")
        if (Utils.isUserPremium(context)) {
            return
        }
        Log.i("on_screen_change", "showAdOnScreenChange pass 2")
        if (!remoteConfigHelper.getAdsOnScreenChangeConfiguration().isEnabled) {
            return
        }
        Log.i("on_screen_change", " showAdOnScreenChange pass 3")
        if (!adsCapOnScreenChange.checkIfImpressionIsAllowed()) {
            return
        }
        Log.i("on_screen_change", "showAdOnScreenChange pass 4")
        if (blockOnScreenChangeAdFrequency) {
            return
        }
        Log.i("on_screen_change", "showAdOnScreenChange pass 5")

        if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_SCREEN_CHANGE)) {
            Log.i("on_screen_change", "showAdOnScreenChange pass 6")
            // The cap count and the timestamp are updated before showing, so a failed show still
            // counts against both.
            adsCapOnScreenChange.incrementNumberOfImpressions()
            SetLastImperessionTimeOnScreenChange()
            // Posted before the show call so MainActivity can put up the blocking screen described
            // at runBlackInterstitial. postValue delivers it later on the main thread, not in this
            // call.
            InterFragmentCommunicationModel.activateBlackInterstitialBlockingScreen.postValue(true)
            interstitialHelper.showInterstitial(
                InterstitialAdType.ON_SCREEN_CHANGE,
                AdModuleType.SCREEN_CHANGE
            )
        } else {
            Log.i("on_screen_change", "showAdOnScreenChange pass 7")
            interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SCREEN_CHANGE)
        }
    }

    /**
     * Uses the same gate order as the screen-change flow, but with the set-as configuration and
     * the set-as-only frequency window. The bottom set-as native is used only for RINGTONE_TYPE
     * and only when it exists and is not already visible. Every path that shows nothing starts an
     * interstitial load.
     */
    fun showAdOnSetAs(adModuleType: AdModuleType) {
        val adsCapOnSetAs = AdsCap(
            AdCapType.SET_AS,
            { getMaxNumOfImpressions(it) },
            sharedPrefsManager
        )

        if (Utils.isUserPremium(context)) {
            return
        }
        if (!remoteConfigHelper.getAdsOnSetAsConfiguration().isEnabled) {
            return
        }

        if (!adsCapOnSetAs.checkIfImpressionIsAllowed()) return
        if (blockOnSetAsAdFrequency) return

        val nativeBottomSetAsAd = nativeAdManager.returnBottomSetAsNative()
        // Example: nativeFirst false, no set-as interstitial ready, native loaded, RINGTONE_TYPE.
        // A load starts and the native is shown in the same call, counting one impression.
        if (nativeBottomSetAsAd != null && !nativeBottomSetAsAd.isVisible()) {
            if (remoteConfigHelper.getAdsOnSetAsConfiguration().nativeFirst) {
                if (isNativeAdLoaded(nativeBottomSetAsAd) && adModuleType == AdModuleType.RINGTONE_TYPE) {
                    adsCapOnSetAs.incrementNumberOfImpressions()
                    SetLastImperessionTimeOnSetAs()
                    nativeBottomSetAsAd.showFullScreenAd(bottomSetAsNativeParrent)
                    // Requested right after the native is shown, so the next set-as may have an
                    // interstitial ready.
                    interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SET_AS)
                } else if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_SET_AS)) {
                    adsCapOnSetAs.incrementNumberOfImpressions()
                    SetLastImperessionTimeOnSetAs()
                    interstitialHelper.showInterstitial(InterstitialAdType.ON_SET_AS, adModuleType)
                } else {
                    interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SET_AS)
                }
            } else {
                if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_SET_AS)) {
                    adsCapOnSetAs.incrementNumberOfImpressions()
                    SetLastImperessionTimeOnSetAs()
                    interstitialHelper.showInterstitial(InterstitialAdType.ON_SET_AS, adModuleType)
                } else {
                    interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SET_AS)
                    if (isNativeAdLoaded(nativeBottomSetAsAd) && adModuleType == AdModuleType.RINGTONE_TYPE) {
                        adsCapOnSetAs.incrementNumberOfImpressions()
                        SetLastImperessionTimeOnSetAs()
                        nativeBottomSetAsAd.showFullScreenAd(bottomSetAsNativeParrent)
                    }
                }
            }
        } else {
            // A visible bottom native is closed before the interstitial opens; when the native is
            // null, the ?. call skips this.
            nativeBottomSetAsAd?.fireForcedAdClosing()

            if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_SET_AS)) {
                adsCapOnSetAs.incrementNumberOfImpressions()
                SetLastImperessionTimeOnSetAs()
                interstitialHelper.showInterstitial(InterstitialAdType.ON_SET_AS, adModuleType)
            } else {
                interstitialHelper.loadInterstitialAd(InterstitialAdType.ON_SET_AS)
            }
        }
    }

    /**
     * Runs while MainActivity shows its black blocking screen (posted by showAdOnScreenChange):
     * the screen-change interstitial is shown over it on that activity, unless it is already up.
     * The caller gives input back afterwards.
     */
    fun runBlackInterstitial(activity: Activity) {
        // Kept in the companion's activity field until the next call replaces it.
        AdsManager.activity = activity
        if (interstitialHelper.isInterstitialLoaded(InterstitialAdType.ON_SCREEN_CHANGE)) {
            interstitialHelper.showInterstitial(
                InterstitialAdType.ON_SCREEN_CHANGE,
                AdModuleType.SCREEN_CHANGE
            )
        }
    }

    fun ReturnAllAdsFromType(adScreenType: NativeAdScreenType): List<BaseNativeAd?>? {
        return nativeAdManager.ReturnAllAdsFromType(adScreenType)
    }

    /**
     * Destroys ads in all five holders. The premium observer calls this on each true emission, so
     * repeated emissions call destroyAd again.
     */
    fun destroyAdsWhenUserIsSubscribed() {
        nativeAdManager.destroyAd()
        interstitialHelper.destroyAd()
        appOpenAdManager.destroyAd()
        rewordedVideoHelper.destroyAd()
        bannerManager.destroyAd()
    }

    fun destroyNativeAdsOnSectionChange() {
        nativeAdManager.destroyNativeAdsOnSectionChange()
    }

    /**
     * True when the main activity's last pause began less than the on-resume frequency (in
     * seconds) ago. Example: frequency 30, paused at t and resumed at t+10000 ms gives 10000 <
     * 30000, so no app-open ad is shown.
     */
    private fun wasAppInPauseLessThenMinTime(): Boolean {
        val frequency = remoteConfigHelper.getAdsOnResumeConfiguration().frequency

        return if (Date().time - pauseTime < frequency * 1000) {
            true
        } else {
            false
        }
    }

    // Lifecycle callbacks.
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // method implemented since interface
    }

    override fun onActivityDestroyed(activity: Activity) {
        //method implemented since interface
    }

    /**
     * Only the activity with that canonical name counts. Pausing it records pauseTime and, once
     * app-open ads are initialized, fetches an ad so one can be ready for the next resume.
     */
    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass.canonicalName != "com.landetor.classes.MainActivity") return
        pauseTime = Date().time
        if (this::adsCapOnAppOpen.isInitialized) {
            appOpenAdManager.fetchAd()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass.canonicalName != "com.landetor.classes.MainActivity") return
        // if user is premium - no ads will be shown
        if (Utils.isUserPremium(context)) {
            return
        }

        if (!this::adsCapOnAppOpen.isInitialized) {
            return
        }

        // A pause shorter than the configured frequency shows nothing.
        if (wasAppInPauseLessThenMinTime()) {
            return
        }

        // if app open ads are not activated - No ads should be shown
        if (!remoteConfigHelper.getAdsOnResumeConfiguration().isEnabled) {
            return
        }

        // Checks if the impression is allowed
        if (!adsCapOnAppOpen.checkIfImpressionIsAllowed()) {
            return
        }

        // If no ad is loaded, nothing happens here; loading is started from the pause callback.
        // The impression is counted before showAd is called, however the show turns out.
        if (appOpenAdManager.isLoaded) {
            adsCapOnAppOpen.incrementNumberOfImpressions()
            appOpenAdManager.showAd(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // method implemented since interface
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.javaClass.canonicalName != "com.landetor.classes.MainActivity") return

        if (this::lastStartedActivity.isInitialized) {
            // a different main activity instance was started, so native ads may need repopulating
            if (lastStartedActivity != activity) {
                nativeAdManager.repopulateAdsIfNeeded()
            }
        }
        lastStartedActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // method implemented since interface
    }

    /**
     * Process-wide slots that all start null. Other code assigns the two parent ViewGroups that
     * full-screen and bottom set-as natives are shown into; init sets nativeAdsManagerCompanion
     * and runBlackInterstitial sets activity.
     */
    companion object {
        // ads parents for higher XML hierarchy
        var fullscreenNativeParrent: ViewGroup? = null

        var bottomSetAsNativeParrent: ViewGroup? = null

        var nativeAdsManagerCompanion: NativeAdManager? = null
        var activity: Activity? = null
    }
}
