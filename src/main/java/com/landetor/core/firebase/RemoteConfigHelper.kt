/*
 * Wraps Firebase Remote Config for the app: initRemoteConfig clears every cached value, sets the
 * fetch interval, registers local defaults taken from RCParametars, and only then starts
 * fetchAndActivate. Each public getter reads one key from the default FirebaseRemoteConfig
 * instance on first call and stores the result in its matching fetched* field, so later calls
 * return that stored value without touching Remote Config. JSON-valued keys are parsed with Gson
 * and checked for required ad ids; any parse or check failure falls back to the parameter's own
 * default JSON. Observers learn that a fetch attempt ended through the LiveData returned by
 * getFetchFinished.
 */
package com.landetor.core.firebase

import android.app.Activity
import android.content.Context
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.firebase.json.dataclasses.AdsListConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnBottomScreenConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnCategoryUnlockConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnResumeConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnScreenChangeConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnSetAsConfiguration
import com.landetor.core.firebase.json.dataclasses.AdsOnStartConfiguration
import com.landetor.core.firebase.json.dataclasses.FeaturedCats
import com.landetor.core.firebase.json.dataclasses.PremiumCats
import com.landetor.core.firebase.json.dataclasses.PromoNotifPeriodsConfiguration
import com.landetor.core.firebase.json.dataclasses.PromoPeriod
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance keeps the fetched* cache consistent for all callers; the cache lives
 * until initRemoteConfig clears it again.
 */
@Singleton
class RemoteConfigHelper
/**
 * The context is only handed to RCParametars, which supplies each parameter's key and default
 * value.
 */
@Inject constructor(
    @ApplicationContext context: Context,

    ) {
    // Maps the integer stored under the subscription layer keys to a typed level; value is the raw
    // integer Remote Config holds.
    enum class SubscriptionLayerType(val value: Int) {
        LOW(1),
        MIDDLE(2),
        HIGH(3)
        ;

        companion object {
            /**
             * Looks the level up by its integer, e.g. 2 gives MIDDLE; an integer with no match
             * makes first throw NoSuchElementException, which the subscription getters catch.
             */
            fun value(value: Int): SubscriptionLayerType =
                SubscriptionLayerType.values().first { it.value == value }
        }
    }

    // Maps the integer stored under the in-app type key to a purchase model, with 0 meaning no
    // in-app purchase.
    enum class InAppType(val value: Int) {
        NO_INAPP(0),
        DURABLE(1),
        SUBSCRIPTION(2),
        ;

        companion object {
            /**
             * Same lookup rule as SubscriptionLayerType.value: 1 gives DURABLE, and any unmatched
             * integer throws NoSuchElementException for the caller to handle.
             */
            fun intValue(value: Int): InAppType =
                InAppType.values().first { it.value == value }
        }
    }

    // Receives true once a fetch attempt completes, whether it succeeded or failed; exposed
    // through getFetchFinished.
    private val fetchFinished = SingleLiveData<Boolean>()
    // Source of every key and default used below; each entry pairs a parametarKey with a
    // defaultValue that is turned into a string before use.
    private val rcParameters: RCParametars = RCParametars(context)

    // Per-key cache: null means not read yet, and the first getter call fills it.
    // resetAllFetchedValuesForRemote sets every one of these fields back to null, so a new field
    // must also be cleared there or it keeps its old value across re-initialisation.
    private var fetchedForceUpdateVerNumber: Int? = null
    private var fetchedPromoNotifPeriodsConfiguration: PromoNotifPeriodsConfiguration? = null
    private var fetchedPurchaseOfferDialog: Boolean? = null
    private var fetchedInAppType: InAppType? = null
    private var fetchedSubsMonthlyLayerType: SubscriptionLayerType? = null
    private var fetchedSubsYearlyLayerType: SubscriptionLayerType? = null
    private var fetchedFullScreenNativeDesignValue: Int? = null
    private var fetchedRewardedVideoDesignBtn: Int? = null
    private var fetchedInAppDesign: Int? = null
    private var fetchedInAppNotificationDesign: Int? = null
    private var fetchedUnlockWithChoice: Boolean? = null
    private var fetchedTimeForSendingLtvOverallEvent: Int? = null
    private var fetchedManageConsent: Boolean? = null

    // Cached placement configurations parsed from JSON; each has its own getter that validates the
    // ad ids it requires.
    private var fetchedAdsOnStartConfiguration: AdsOnStartConfiguration? = null
    private var fetchedAdsOnSetAsConfiguration: AdsOnSetAsConfiguration? = null
    private var fetchedAdsOnBottomScreenConfiguration: AdsOnBottomScreenConfiguration? = null
    private var fetchedAdsOnResumeConfiguration: AdsOnResumeConfiguration? = null
    private var fetchedAdsOnCategoryUnlockConfiguration: AdsOnCategoryUnlockConfiguration? = null

    // Cached list configurations, all produced by parseAdsListConfig from their own parameter.
    private var fetchedAdsCategoryListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsRingtonesListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsWallpaperListListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsWallpaperViewSliderListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsLiveWallpaperListListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsLiveWallpaperViewSliderListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsCallScreensListListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsCallScreensViewSliderListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsUnitConverterListListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsClassicalMusicListListConfiguration: AdsListConfiguration? = null
    private var fetchedAdsStickerListListConfiguration: AdsListConfiguration? = null
    private var fetchedSectionChooserColors: Int? = null

    private var fetchedShowWhiteScreenOnStart: Boolean? = null

    private var fetchedPermissionCallScreenVariantValue: Int? = null
    private var fetchedMaxCacheValue: Int? = null

    private var fetchedPremiumCats: PremiumCats? = null
    private var fetchedFeaturedCats: FeaturedCats? = null
    private var fetchedAdsOnScreenChangeConfiguration: AdsOnScreenChangeConfiguration? = null


    // Assigned only in initRemoteConfig; startFRCFetchTask depends on it having been assigned, so
    // it must not run before initRemoteConfig.
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // Timber.tag affects only the next log call, so it tags the init message that follows.
    init {
        Timber.tag(RemoteConfigHelper::class.java.name)
        Timber.v("RemoteConfigHelper init")
    }

    // Startup sequence that must finish in order: settings, then defaults, then fetch. Each step
    // is started from the previous step's completion listener, so the fetch never starts before
    // the defaults are registered. The activity argument is not used by the method body.
    fun initRemoteConfig(activity: Activity) {
        Timber.v("initRemoteConfig")
        // Clearing first makes getters called after this point read Remote Config again instead of
        // returning values cached from an earlier run.
        resetAllFetchedValuesForRemote()
        // The ktx accessor returns the default FirebaseRemoteConfig instance, the same one the
        // getters obtain through getInstance().
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Remote Config serves cached values and skips the network until 3600 seconds, one
            // hour, have passed since the last successful fetch.
            minimumFetchIntervalInSeconds = 3600
        }
        // addOnCompleteListener runs on failure as well as on success, so the defaults are
        // registered even if applying the settings failed.
        remoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener {
            // Keys whose values are read with getLong need Long defaults, and keys read with
            // getBoolean need Boolean defaults. JSON payloads are stored as plain strings and
            // parsed later by the getters.
            val remoteConfigDefaults = HashMap<String, Any>()
            // toBoolean gives true only for the text "true" in any letter case; any other default
            // text registers false.
            remoteConfigDefaults[rcParameters.revoke_consent_settings_required_RParametar.parametarKey] =
                rcParameters.revoke_consent_settings_required_RParametar.defaultValue.toString()
                    .toBoolean()
            // toLong throws NumberFormatException on a non-numeric default. The exception would
            // escape this listener, and setDefaultsAsync and the fetch would then not run.
            remoteConfigDefaults[rcParameters.native_fullscreen_design_RParametar.parametarKey] =
                rcParameters.native_fullscreen_design_RParametar.defaultValue.toString()
                    .toLong()
            // Kept as a raw JSON string; getAdsOnScreenChangeConfiguration parses it with Gson.
            remoteConfigDefaults[rcParameters.ads_OnScreenChange_RParametar.parametarKey] =
                rcParameters.ads_OnScreenChange_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.show_white_screen_on_start_RParametar.parametarKey] =
                rcParameters.show_white_screen_on_start_RParametar.defaultValue.toString()
                    .toBoolean()
            remoteConfigDefaults[rcParameters.call_scr_permission_variant_RParametar.parametarKey] =
                rcParameters.call_scr_permission_variant_RParametar.defaultValue.toString()
                    .toLong()
            remoteConfigDefaults[rcParameters.max_cache_value_RParametar.parametarKey] =
                rcParameters.max_cache_value_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.inapp_notificaiton_design_RParametar.parametarKey] =
                rcParameters.inapp_notificaiton_design_RParametar.defaultValue.toString()
                    .toLong()
            // Registered as Long because getForceUpdateVerNumber reads it with getLong.
            remoteConfigDefaults[rcParameters.force_update_ver_number_RParametar.parametarKey] =
                rcParameters.force_update_ver_number_RParametar.defaultValue.toString().toLong()
            // A JSON array of periods kept as text; getPromoNotifPeriodsConfiguration parses it
            // into a list.
            remoteConfigDefaults[rcParameters.promo_notif_periods_RParametar.parametarKey] =
                rcParameters.promo_notif_periods_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.purchase_offer_dialog_RParametar.parametarKey] =
                rcParameters.purchase_offer_dialog_RParametar.defaultValue.toString().toBoolean()
            remoteConfigDefaults[rcParameters.inapp_screen_design_RParametar.parametarKey] =
                rcParameters.inapp_screen_design_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.reward_video_button_design_RParametar.parametarKey] =
                rcParameters.reward_video_button_design_RParametar.defaultValue.toString()
                    .toLong()
            // All ads_* placement and list defaults below are JSON strings that act as the
            // fallback when the fetched JSON fails validation.
            remoteConfigDefaults[rcParameters.ads_onStart_RParametar.parametarKey] =
                rcParameters.ads_onStart_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_onSetAs_RParametar.parametarKey] =
                rcParameters.ads_onSetAs_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_onBottomScreen_RParametar.parametarKey] =
                rcParameters.ads_onBottomScreen_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_onResume_RParametar.parametarKey] =
                rcParameters.ads_onResume_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_onCategoryUnlock_RParametar.parametarKey] =
                rcParameters.ads_onCategoryUnlock_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_CategoryList_RParametar.parametarKey] =
                rcParameters.ads_CategoryList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_RingtoneList_RParametar.parametarKey] =
                rcParameters.ads_RingtoneList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_WallpaperList_RParametar.parametarKey] =
                rcParameters.ads_WallpaperList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_WallpaperViewSlider_RParametar.parametarKey] =
                rcParameters.ads_WallpaperViewSlider_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_LiveWallpaperList_RParametar.parametarKey] =
                rcParameters.ads_LiveWallpaperList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_LiveWallpaperViewSlider_RParametar.parametarKey] =
                rcParameters.ads_LiveWallpaperViewSlider_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_CallScreensList_RParametar.parametarKey] =
                rcParameters.ads_CallScreensList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_CallScreensViewSlider_RParametar.parametarKey] =
                rcParameters.ads_CallScreensViewSlider_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_UnitConverterList_RParametar.parametarKey] =
                rcParameters.ads_UnitConverterList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_ClassicalMusicList_RParametar.parametarKey] =
                rcParameters.ads_ClassicalMusicList_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.ads_StickerList_RParametar.parametarKey] =
                rcParameters.ads_StickerList_RParametar.defaultValue.toString()
            // Both category defaults are JSON arrays of strings, parsed by getPremiumCats and
            // getFeaturedCats.
            remoteConfigDefaults[rcParameters.premium_cats_RParametar.parametarKey] =
                rcParameters.premium_cats_RParametar.defaultValue.toString()
            remoteConfigDefaults[rcParameters.featured_cats_RParametar.parametarKey] =
                rcParameters.featured_cats_RParametar.defaultValue.toString()
            // The in-app type and both subscription layers are stored as integers and mapped to
            // enums by their getters.
            remoteConfigDefaults[rcParameters.in_app_type_RParametar.parametarKey] =
                rcParameters.in_app_type_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.subs_montly_layer_RParametar.parametarKey] =
                rcParameters.subs_montly_layer_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.subs_yearly_layer_RParametar.parametarKey] =
                rcParameters.subs_yearly_layer_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.time_for_ltv_adrevenue_roas_event_RParametar.parametarKey] =
                rcParameters.time_for_ltv_adrevenue_roas_event_RParametar.defaultValue.toString()
                    .toLong()
            remoteConfigDefaults[rcParameters.section_chooser_colors_RParametar.parametarKey] =
                rcParameters.section_chooser_colors_RParametar.defaultValue.toString().toLong()
            remoteConfigDefaults[rcParameters.unlock_cat_with_choice_RParametar.parametarKey] =
                rcParameters.unlock_cat_with_choice_RParametar.defaultValue.toString().toBoolean()
            // Fetching starts only after the defaults are in place, so any key missing on the
            // server resolves to these defaults.
            remoteConfig.setDefaultsAsync(remoteConfigDefaults).addOnCompleteListener {
                startFRCFetchTask()
            }
        }
    }

    // Reads the key once with getLong, narrows it to Int and caches it; Long.toInt keeps the low
    // 32 bits, so 4294967297 becomes 1.
    fun getForceUpdateVerNumber(): Int {
        // A cached value is returned even after a later fetchAndActivate changes the remote value;
        // only initRemoteConfig clears it.
        if (fetchedForceUpdateVerNumber != null) return fetchedForceUpdateVerNumber!!
        // Uses the default instance directly, so this getter does not depend on the lateinit
        // remoteConfig field being assigned.
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedForceUpdateVerNumber =
            conf.getLong(rcParameters.force_update_ver_number_RParametar.parametarKey).toInt()
        return fetchedForceUpdateVerNumber!!
    }

    // Parses a JSON array of PromoPeriod. An unparseable remote value, or one that yields null, is
    // replaced by the parameter's default array. Null entries are dropped before the result is
    // wrapped and cached.
    fun getPromoNotifPeriodsConfiguration(): PromoNotifPeriodsConfiguration {
        if (fetchedPromoNotifPeriodsConfiguration != null) return fetchedPromoNotifPeriodsConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.promo_notif_periods_RParametar.parametarKey)
        // The TypeToken carries the generic List<PromoPeriod?> type that Gson needs to build typed
        // elements rather than maps.
        val listType = object : TypeToken<List<PromoPeriod?>?>() {}.type
        var list: List<PromoPeriod?>? = null
        try {
            // Gson returns null for an empty string, which leaves list null and sends the method
            // to the default below; malformed JSON throws instead and is only logged.
            list = Gson().fromJson(configurationString, listType) as List<PromoPeriod?>?
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
        }

        // Reached both on a parse exception and on a null result. The default text is parsed
        // without a try block, so the default must itself be valid JSON.
        if (list == null) {
            list = Gson().fromJson(
                rcParameters.promo_notif_periods_RParametar.defaultValue.toString(),
                listType
            ) as List<PromoPeriod?>
        }
        // filterNotNull removes JSON nulls, e.g. [p1, null, p2] becomes [p1, p2].
        fetchedPromoNotifPeriodsConfiguration = PromoNotifPeriodsConfiguration(list.filterNotNull())
        return fetchedPromoNotifPeriodsConfiguration!!
    }

    // getBoolean on the default instance; the value comes from the fetched config if activated,
    // otherwise from the registered Boolean default.
    fun getPurchaseOfferDialog(): Boolean {
        if (fetchedPurchaseOfferDialog != null) return fetchedPurchaseOfferDialog!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedPurchaseOfferDialog =
            conf.getBoolean(rcParameters.purchase_offer_dialog_RParametar.parametarKey)
        return fetchedPurchaseOfferDialog!!
    }

    // Converts the stored integer to InAppType, e.g. 2 gives SUBSCRIPTION. An unmatched value such
    // as 7 throws inside intValue, becomes null and is replaced by the parameter default mapped
    // the same way.
    fun getInAppType(): InAppType {
        if (fetchedInAppType != null) return fetchedInAppType!!
        val conf = FirebaseRemoteConfig.getInstance()
        val intValue =
            conf.getLong(rcParameters.in_app_type_RParametar.parametarKey).toInt()
        // The try turns the NoSuchElementException from an unknown integer into null instead of
        // failing the caller.
        fetchedInAppType = try {
            InAppType.intValue(intValue)
        } catch (_: Exception) {
            null
        }
        // The default is converted with toString().toInt() and looked up without a try, so it must
        // match one of the enum values.
        if (fetchedInAppType == null) {
            fetchedInAppType = InAppType.intValue(
                rcParameters.in_app_type_RParametar.defaultValue.toString().toInt()
            )
        }
        return fetchedInAppType!!
    }

    // Same flow as getInAppType: a remote 3 gives HIGH, while a remote 0 matches no layer and
    // falls back to the parameter default.
    fun getSubsMonthlyLayer(): SubscriptionLayerType {
        if (fetchedSubsMonthlyLayerType != null) return fetchedSubsMonthlyLayerType!!
        val conf = FirebaseRemoteConfig.getInstance()
        val intValue =
            conf.getLong(rcParameters.subs_montly_layer_RParametar.parametarKey).toInt()
        fetchedSubsMonthlyLayerType = try {
            SubscriptionLayerType.value(intValue)
        } catch (_: Exception) {
            null
        }
        if (fetchedSubsMonthlyLayerType == null) {
            fetchedSubsMonthlyLayerType = SubscriptionLayerType.value(
                rcParameters.subs_montly_layer_RParametar.defaultValue.toString().toInt()
            )
        }
        return fetchedSubsMonthlyLayerType!!
    }

    // Identical to getSubsMonthlyLayer but for the yearly key, with its own cache field.
    fun getSubsYearlyLayer(): SubscriptionLayerType {
        if (fetchedSubsYearlyLayerType != null) return fetchedSubsYearlyLayerType!!
        val conf = FirebaseRemoteConfig.getInstance()
        val intValue =
            conf.getLong(rcParameters.subs_yearly_layer_RParametar.parametarKey).toInt()
        fetchedSubsYearlyLayerType = try {
            SubscriptionLayerType.value(intValue)
        } catch (_: Exception) {
            null
        }
        if (fetchedSubsYearlyLayerType == null) {
            fetchedSubsYearlyLayerType = SubscriptionLayerType.value(
                rcParameters.subs_yearly_layer_RParametar.defaultValue.toString().toInt()
            )
        }
        return fetchedSubsYearlyLayerType!!
    }

    // Reads and caches a Boolean flag; the cached value stays fixed until initRemoteConfig clears
    // it.
    fun isWhiteScreenOnStartNeedToShow(): Boolean {
        if (fetchedShowWhiteScreenOnStart != null) return fetchedShowWhiteScreenOnStart!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedShowWhiteScreenOnStart =
            conf.getBoolean(rcParameters.show_white_screen_on_start_RParametar.parametarKey)
        return fetchedShowWhiteScreenOnStart!!
    }

    // Integer getters in this group all read getLong once, narrow the value to Int and cache it in
    // their own field.
    fun getPermissionCallScreenVariantValue(): Int {
        if (fetchedPermissionCallScreenVariantValue != null) return fetchedPermissionCallScreenVariantValue!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedPermissionCallScreenVariantValue =
            conf.getLong(rcParameters.call_scr_permission_variant_RParametar.parametarKey).toInt()
        return fetchedPermissionCallScreenVariantValue!!
    }

    // Same getLong-and-cache pattern; the value is returned as is, with no range check.
    fun getMaxCacheValue(): Int {
        if (fetchedMaxCacheValue != null) return fetchedMaxCacheValue!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedMaxCacheValue =
            conf.getLong(rcParameters.max_cache_value_RParametar.parametarKey).toInt()
        return fetchedMaxCacheValue!!
    }

    // Same getLong-and-cache pattern for its own key.
    fun getRewardedVideoDesignBtn(): Int {
        if (fetchedRewardedVideoDesignBtn != null) return fetchedRewardedVideoDesignBtn!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedRewardedVideoDesignBtn =
            conf.getLong(rcParameters.reward_video_button_design_RParametar.parametarKey).toInt()
        return fetchedRewardedVideoDesignBtn!!
    }

    // Same getLong-and-cache pattern for its own key.
    fun getInAppDesign(): Int {
        if (fetchedInAppDesign != null) return fetchedInAppDesign!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedInAppDesign =
            conf.getLong(rcParameters.inapp_screen_design_RParametar.parametarKey).toInt()
        return fetchedInAppDesign!!
    }

    // The first log line runs only when the cache is empty, so it always prints null; the second
    // shows the value just read.
    fun getInAppNotificationDesign(): Int {
        if (fetchedInAppNotificationDesign != null) return fetchedInAppNotificationDesign!!
        Timber.v("getInAppNotificationDesign fetchedInAppNotificationDesign-------> $fetchedInAppNotificationDesign ")
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedInAppNotificationDesign =
            conf.getLong(rcParameters.inapp_notificaiton_design_RParametar.parametarKey).toInt()
        Timber.v("getInAppNotificationDesign fetchedInAppNotificationDesign--> $fetchedInAppNotificationDesign ")
        return fetchedInAppNotificationDesign!!
    }

    // Same getLong-and-cache pattern, logging the empty cache before the read.
    fun getSectionChooserColors(): Int {
        if (fetchedSectionChooserColors != null) return fetchedSectionChooserColors!!
        Timber.v("getSectionChooserColors fetchedSectionChooserDesign-------> $fetchedSectionChooserColors ")
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedSectionChooserColors =
            conf.getLong(rcParameters.section_chooser_colors_RParametar.parametarKey).toInt()
        return fetchedSectionChooserColors!!
    }

    // Boolean flag read once and cached like the others.
    fun getUnlockWithChoice(): Boolean {
        if (fetchedUnlockWithChoice != null) return fetchedUnlockWithChoice!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedUnlockWithChoice =
            conf.getBoolean(rcParameters.unlock_cat_with_choice_RParametar.parametarKey)
        return fetchedUnlockWithChoice!!
    }

    // Integer read with getLong, narrowed with toInt and cached; no unit conversion is applied
    // here.
    fun getTimeForSendingLtvOverallEvent(): Int {
        if (fetchedTimeForSendingLtvOverallEvent != null) return fetchedTimeForSendingLtvOverallEvent!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedTimeForSendingLtvOverallEvent =
            conf.getLong(rcParameters.time_for_ltv_adrevenue_roas_event_RParametar.parametarKey)
                .toInt()
        return fetchedTimeForSendingLtvOverallEvent!!
    }

    // Parses the JSON into AdsOnStartConfiguration and requires both the interstitial and native
    // ids. A config missing either is discarded for the default JSON before being cached.
    fun getAdsOnStartConfiguration(): AdsOnStartConfiguration {
        if (fetchedAdsOnStartConfiguration != null) return fetchedAdsOnStartConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.ads_onStart_RParametar.parametarKey)

        var adsOnStartConfiguration: AdsOnStartConfiguration? = null
        try {
            // An empty string makes Gson return null, and the next line then throws
            // NullPointerException on adIDS. The catch turns that into the default path as well.
            adsOnStartConfiguration = Gson().fromJson(
                configurationString, AdsOnStartConfiguration::class.java
            )
            // Gson can leave fields null when their JSON keys are absent, e.g. a payload with only
            // an interstitial id. Throwing here routes such configs to the same fallback as
            // malformed JSON.
            if (adsOnStartConfiguration.adIDS.interstitial == null || adsOnStartConfiguration.adIDS.native == null)
                throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsOnStartConfiguration = null
        }
        // The default JSON is parsed without validation or a try block, so it must already contain
        // valid ids.
        if (adsOnStartConfiguration == null) {
            adsOnStartConfiguration = Gson().fromJson(
                rcParameters.ads_onStart_RParametar.defaultValue.toString(),
                AdsOnStartConfiguration::class.java
            )
        }
        // Cached as is; later calls skip parsing until initRemoteConfig resets the field.
        fetchedAdsOnStartConfiguration = adsOnStartConfiguration
        return fetchedAdsOnStartConfiguration!!
    }

    // Same parse, validate and fall back flow as getAdsOnStartConfiguration, requiring
    // interstitial and native ids.
    fun getAdsOnSetAsConfiguration(): AdsOnSetAsConfiguration {
        if (fetchedAdsOnSetAsConfiguration != null) return fetchedAdsOnSetAsConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.ads_onSetAs_RParametar.parametarKey)
        var adsOnSetAsConfiguration: AdsOnSetAsConfiguration? = null
        try {
            adsOnSetAsConfiguration = Gson().fromJson(
                configurationString, AdsOnSetAsConfiguration::class.java
            )
            if (adsOnSetAsConfiguration.adIDS.interstitial == null || adsOnSetAsConfiguration.adIDS.native == null)
                throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsOnSetAsConfiguration = null
        }
        if (adsOnSetAsConfiguration == null) {
            adsOnSetAsConfiguration = Gson().fromJson(
                rcParameters.ads_onSetAs_RParametar.defaultValue.toString(),
                AdsOnSetAsConfiguration::class.java
            )
        }
        fetchedAdsOnSetAsConfiguration = adsOnSetAsConfiguration
        return fetchedAdsOnSetAsConfiguration!!
    }

    // Same flow, but this placement requires banner and native ids instead of interstitial.
    fun getAdsOnBottomScreenConfiguration(): AdsOnBottomScreenConfiguration {
        if (fetchedAdsOnBottomScreenConfiguration != null) return fetchedAdsOnBottomScreenConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.ads_onBottomScreen_RParametar.parametarKey)
        var adsOnBottomScreenConfiguration: AdsOnBottomScreenConfiguration? = null
        try {
            adsOnBottomScreenConfiguration = Gson().fromJson(
                configurationString, AdsOnBottomScreenConfiguration::class.java
            )
            // Rejects the fetched config when either the banner id or the native id came out null.
            if (adsOnBottomScreenConfiguration.adIDS.banner == null || adsOnBottomScreenConfiguration.adIDS.native == null)
                throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsOnBottomScreenConfiguration = null
        }
        if (adsOnBottomScreenConfiguration == null) {
            adsOnBottomScreenConfiguration = Gson().fromJson(
                rcParameters.ads_onBottomScreen_RParametar.defaultValue.toString(),
                AdsOnBottomScreenConfiguration::class.java
            )
        }
        fetchedAdsOnBottomScreenConfiguration = adsOnBottomScreenConfiguration
        return fetchedAdsOnBottomScreenConfiguration!!
    }

    // Same flow; only the appOpen id is required for this placement.
    fun getAdsOnResumeConfiguration(): AdsOnResumeConfiguration {
        if (fetchedAdsOnResumeConfiguration != null) return fetchedAdsOnResumeConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString = conf.getString(rcParameters.ads_onResume_RParametar.parametarKey)

        var adsOnResumeConfiguration: AdsOnResumeConfiguration? = null
        try {
            adsOnResumeConfiguration = Gson().fromJson(
                configurationString, AdsOnResumeConfiguration::class.java
            )
            // A config without an appOpen id is replaced by the parameter default.
            if (adsOnResumeConfiguration.adIDS.appOpen == null)
                throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsOnResumeConfiguration = null
        }
        if (adsOnResumeConfiguration == null) {
            adsOnResumeConfiguration = Gson().fromJson(
                rcParameters.ads_onResume_RParametar.defaultValue.toString(),
                AdsOnResumeConfiguration::class.java
            )
        }
        fetchedAdsOnResumeConfiguration = adsOnResumeConfiguration
        return fetchedAdsOnResumeConfiguration!!
    }

    // Same flow; only the rewarded_ringtones id is required.
    fun getAdsOnCategoryUnlockConfiguration(): AdsOnCategoryUnlockConfiguration {
        if (fetchedAdsOnCategoryUnlockConfiguration != null) return fetchedAdsOnCategoryUnlockConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.ads_onCategoryUnlock_RParametar.parametarKey)

        var adsOnCategoryUnlockConfiguration: AdsOnCategoryUnlockConfiguration? = null
        try {
            adsOnCategoryUnlockConfiguration = Gson().fromJson(
                configurationString, AdsOnCategoryUnlockConfiguration::class.java
            )
            // A null rewarded_ringtones id discards the fetched JSON in favour of the default.
            if (adsOnCategoryUnlockConfiguration.adIDS.rewarded_ringtones == null)
                throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsOnCategoryUnlockConfiguration = null
        }
        if (adsOnCategoryUnlockConfiguration == null) {
            adsOnCategoryUnlockConfiguration = Gson().fromJson(
                rcParameters.ads_onCategoryUnlock_RParametar.defaultValue.toString(),
                AdsOnCategoryUnlockConfiguration::class.java
            )
        }
        fetchedAdsOnCategoryUnlockConfiguration = adsOnCategoryUnlockConfiguration
        return fetchedAdsOnCategoryUnlockConfiguration!!
    }

    // Each list getter below caches the result of parseAdsListConfig for its own parameter in its
    // own field.
    fun getAdsCategoryListConfiguration(): AdsListConfiguration {
        if (fetchedAdsCategoryListConfiguration != null) return fetchedAdsCategoryListConfiguration!!
        fetchedAdsCategoryListConfiguration =
            parseAdsListConfig(rcParameters.ads_CategoryList_RParametar)
        return fetchedAdsCategoryListConfiguration!!
    }

    // Delegates to parseAdsListConfig with the ringtone list parameter and caches the result.
    fun getAdsRingtoneListConfiguration(): AdsListConfiguration {
        if (fetchedAdsRingtonesListConfiguration != null) return fetchedAdsRingtonesListConfiguration!!
        fetchedAdsRingtonesListConfiguration =
            parseAdsListConfig(rcParameters.ads_RingtoneList_RParametar)
        return fetchedAdsRingtonesListConfiguration!!
    }

    fun getAdsWallpaperListConfiguration(): AdsListConfiguration {
        if (fetchedAdsWallpaperListListConfiguration != null) return fetchedAdsWallpaperListListConfiguration!!
        fetchedAdsWallpaperListListConfiguration =
            parseAdsListConfig(rcParameters.ads_WallpaperList_RParametar)
        return fetchedAdsWallpaperListListConfiguration!!
    }

    fun getAdsWallpaperViewSliderConfiguration(): AdsListConfiguration {
        if (fetchedAdsWallpaperViewSliderListConfiguration != null) return fetchedAdsWallpaperViewSliderListConfiguration!!
        fetchedAdsWallpaperViewSliderListConfiguration =
            parseAdsListConfig(rcParameters.ads_WallpaperViewSlider_RParametar)
        return fetchedAdsWallpaperViewSliderListConfiguration!!
    }

    fun getAdsLiveWallpaperListConfiguration(): AdsListConfiguration {
        if (fetchedAdsLiveWallpaperListListConfiguration != null) return fetchedAdsLiveWallpaperListListConfiguration!!
        fetchedAdsLiveWallpaperListListConfiguration =
            parseAdsListConfig(rcParameters.ads_LiveWallpaperList_RParametar)
        return fetchedAdsLiveWallpaperListListConfiguration!!
    }

    fun getAdsLiveWallpaperViewSliderConfiguration(): AdsListConfiguration {
        if (fetchedAdsLiveWallpaperViewSliderListConfiguration != null) return fetchedAdsLiveWallpaperViewSliderListConfiguration!!
        fetchedAdsLiveWallpaperViewSliderListConfiguration =
            parseAdsListConfig(rcParameters.ads_LiveWallpaperViewSlider_RParametar)
        return fetchedAdsLiveWallpaperViewSliderListConfiguration!!
    }

    fun getAdsCallScreensListConfiguration(): AdsListConfiguration {
        if (fetchedAdsCallScreensListListConfiguration != null) return fetchedAdsCallScreensListListConfiguration!!
        fetchedAdsCallScreensListListConfiguration =
            parseAdsListConfig(rcParameters.ads_CallScreensList_RParametar)
        return fetchedAdsCallScreensListListConfiguration!!
    }

    fun getAdsCallScreensViewSliderConfiguration(): AdsListConfiguration {
        if (fetchedAdsCallScreensViewSliderListConfiguration != null) return fetchedAdsCallScreensViewSliderListConfiguration!!
        fetchedAdsCallScreensViewSliderListConfiguration =
            parseAdsListConfig(rcParameters.ads_CallScreensViewSlider_RParametar)
        return fetchedAdsCallScreensViewSliderListConfiguration!!
    }

    fun getAdsStickersListConfiguration(): AdsListConfiguration {
        if (fetchedAdsStickerListListConfiguration != null) return fetchedAdsStickerListListConfiguration!!
        fetchedAdsStickerListListConfiguration =
            parseAdsListConfig(rcParameters.ads_StickerList_RParametar)
        return fetchedAdsStickerListListConfiguration!!
    }

    fun getAdsUnitConverterListConfiguration(): AdsListConfiguration {
        if (fetchedAdsUnitConverterListListConfiguration != null) return fetchedAdsUnitConverterListListConfiguration!!
        fetchedAdsUnitConverterListListConfiguration =
            parseAdsListConfig(rcParameters.ads_UnitConverterList_RParametar)
        return fetchedAdsUnitConverterListListConfiguration!!
    }

    fun getAdsClassicalMusicListConfiguration(): AdsListConfiguration {
        if (fetchedAdsClassicalMusicListListConfiguration != null) return fetchedAdsClassicalMusicListListConfiguration!!
        fetchedAdsClassicalMusicListListConfiguration =
            parseAdsListConfig(rcParameters.ads_ClassicalMusicList_RParametar)
        return fetchedAdsClassicalMusicListListConfiguration!!
    }


    // Shared parser for every AdsListConfiguration parameter: reads the string, parses it and
    // requires every entry's adID to be non-null. On any failure it returns the parameter default
    // instead. It does not cache; the calling getter stores the result.
    private fun parseAdsListConfig(remoteParametar: RCParametars.RemoteParametar): AdsListConfiguration {
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(remoteParametar.parametarKey)

        var adsListConfiguration: AdsListConfiguration? = null
        try {
            adsListConfiguration = Gson().fromJson(
                configurationString, AdsListConfiguration::class.java
            )
            // An empty adIDS list passes this loop unchanged, while a missing adIDS makes the loop
            // throw NullPointerException. That exception is caught and leads to the default.
            for (ad in adsListConfiguration.adIDS)
                // A single entry without an id rejects the whole list, e.g. three entries with the
                // second lacking adID fall back to the default.
                if (ad.adID == null) throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            adsListConfiguration = null
        }
        // Covers a parse exception, a failed id check and a null result from Gson on empty input.
        if (adsListConfiguration == null) {
            adsListConfiguration = Gson().fromJson(
                remoteParametar.defaultValue.toString(),
                AdsListConfiguration::class.java
            )
        }
        // The non-null assertion relies on the default JSON parsing to an object.
        return adsListConfiguration!!
    }

    // Parses a JSON array of strings into PremiumCats, falling back to the default array and
    // dropping null entries.
    fun getPremiumCats(): PremiumCats {
        if (fetchedPremiumCats != null) return fetchedPremiumCats!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.premium_cats_RParametar.parametarKey)

        val listType = object : TypeToken<List<String?>?>() {}.type
        var list: List<String?>? = null
        try {
            // Casting a null Gson result to the non-null List type throws, so empty input leaves
            // list null and reaches the fallback.
            list = Gson().fromJson(configurationString, listType) as List<String?>
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
        }

        // The default array is parsed without a try, so it must be valid JSON.
        if (list == null) {
            list = Gson().fromJson(
                rcParameters.premium_cats_RParametar.defaultValue.toString(),
                listType
            ) as List<String?>
        }
        // filterNotNull turns ["a", null, "b"] into ["a", "b"] before wrapping.
        fetchedPremiumCats = PremiumCats(list.filterNotNull())
        return fetchedPremiumCats!!
    }

    // Same flow as getPremiumCats, for the featured categories key with its own cache field.
    fun getFeaturedCats(): FeaturedCats {
        if (fetchedFeaturedCats != null) return fetchedFeaturedCats!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString =
            conf.getString(rcParameters.featured_cats_RParametar.parametarKey)

        val listType = object : TypeToken<List<String?>?>() {}.type
        var list: List<String?>? = null
        try {
            list = Gson().fromJson(configurationString, listType) as List<String?>
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
        }
        if (list == null) {
            list = Gson().fromJson(
                rcParameters.featured_cats_RParametar.defaultValue.toString(),
                listType
            ) as List<String?>
        }
        fetchedFeaturedCats = FeaturedCats(list.filterNotNull())
        return fetchedFeaturedCats!!

    }

    // Runs fetchAndActivate on the lateinit remoteConfig and posts true to fetchFinished when the
    // task completes. When AdsManager.activity is null, nothing is fetched and nothing is posted.
    fun startFRCFetchTask() {
        // Listeners registered with an activity are removed when that activity stops, so
        // completion is not reported if it stops before the fetch ends.
        AdsManager.activity?.let { activity ->
            remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    // The result is true when newly fetched values were activated, and false when
                    // the active values were already current.
                    val updated = task.result
                    Timber.v("Config params updated: $updated")
                    Timber.v("Fetch and activate succeeded")
                } else {
                    Timber.v("Fetch failed")
                }
                // Posted after both outcomes, so observers proceed with fetched values or
                // defaults; postValue lets this run from any thread.
                fetchFinished.postValue(true)
            }.addOnFailureListener(AdsManager.activity!!, OnFailureListener {
                Timber.e("error " + it.message)
            })
        }
    }

    // Parses the on-screen-change JSON and requires its single adID. A null id, malformed JSON or
    // empty input falls back to the parameter default.
    fun getAdsOnScreenChangeConfiguration(): AdsOnScreenChangeConfiguration {
        if (fetchedAdsOnScreenChangeConfiguration != null) return fetchedAdsOnScreenChangeConfiguration!!
        val conf = FirebaseRemoteConfig.getInstance()
        val configurationString = conf.getString(
            rcParameters.ads_OnScreenChange_RParametar.parametarKey
        )
        var result: AdsOnScreenChangeConfiguration? = null
        try {
            result = Gson().fromJson(configurationString, AdsOnScreenChangeConfiguration::class.java)
            // On empty input result is null here, and reading adID throws NullPointerException.
            // The catch handles it the same way as a null id.
            if (result.adID == null) throw Exception("Ad ids must not be null")
        } catch (e: Exception) {
            Timber.i("testing---> rc $e")
            result = null
        }
        if (result == null) {
            result = Gson().fromJson(
                rcParameters.ads_OnScreenChange_RParametar.defaultValue.toString(),
                AdsOnScreenChangeConfiguration::class.java
            )
        }
        fetchedAdsOnScreenChangeConfiguration = result
        return fetchedAdsOnScreenChangeConfiguration!!
    }

    // Reads the full-screen native design integer once with getLong and caches it.
    fun getFullScreenNativeDesignValue(): Int {
        if (fetchedFullScreenNativeDesignValue != null) return fetchedFullScreenNativeDesignValue!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedFullScreenNativeDesignValue =
            conf.getLong(rcParameters.native_fullscreen_design_RParametar.parametarKey).toInt()
        return fetchedFullScreenNativeDesignValue!!
    }

    // Boolean flag cached in fetchedManageConsent; the field name differs from this getter's name,
    // which matters when searching the reset list.
    fun isRevokeGdprSettingsBtnRequired(): Boolean {
        if (fetchedManageConsent != null) return fetchedManageConsent!!
        val conf = FirebaseRemoteConfig.getInstance()
        fetchedManageConsent =
            conf.getBoolean(rcParameters.revoke_consent_settings_required_RParametar.parametarKey)
        return fetchedManageConsent!!
    }


    // Nulls every cached field so each getter reads Remote Config again on its next call. Any new
    // fetched* field must be added here too.
    private fun resetAllFetchedValuesForRemote() {
        fetchedFullScreenNativeDesignValue = null
        fetchedForceUpdateVerNumber = null
        fetchedPurchaseOfferDialog = null
        fetchedInAppType = null
        fetchedSubsMonthlyLayerType = null
        fetchedSubsYearlyLayerType = null
        fetchedRewardedVideoDesignBtn = null
        fetchedInAppDesign = null
        fetchedInAppNotificationDesign = null
        fetchedAdsOnStartConfiguration = null
        fetchedAdsOnSetAsConfiguration = null
        fetchedAdsOnBottomScreenConfiguration = null
        fetchedAdsOnResumeConfiguration = null
        fetchedAdsOnCategoryUnlockConfiguration = null
        fetchedAdsCategoryListConfiguration = null
        fetchedAdsRingtonesListConfiguration = null
        fetchedAdsWallpaperListListConfiguration = null
        fetchedAdsWallpaperViewSliderListConfiguration = null
        fetchedAdsLiveWallpaperListListConfiguration = null
        fetchedAdsLiveWallpaperViewSliderListConfiguration = null
        fetchedAdsCallScreensListListConfiguration = null
        fetchedAdsCallScreensViewSliderListConfiguration = null
        fetchedPremiumCats = null
        fetchedFeaturedCats = null
        fetchedPromoNotifPeriodsConfiguration = null
        fetchedUnlockWithChoice = null
        fetchedTimeForSendingLtvOverallEvent = null
        fetchedSectionChooserColors = null
        fetchedMaxCacheValue = null
        fetchedPermissionCallScreenVariantValue = null
        fetchedAdsUnitConverterListListConfiguration = null
        fetchedAdsClassicalMusicListListConfiguration = null
        fetchedAdsStickerListListConfiguration = null
        fetchedShowWhiteScreenOnStart = null
        fetchedAdsOnScreenChangeConfiguration = null
        fetchedManageConsent = null
    }

    // Gives observers the LiveData that receives true when a fetch attempt finishes.
    fun getFetchFinished(): SingleLiveData<Boolean> {
        return fetchFinished
    }

}
