/*
 * Defines each remote configuration parameter the app reads, giving its key string and the value
 * to use when no fetched value exists. Every entry pairs a private key constant with a public
 * RemoteParametar that holds that key and a default. Boolean and integer defaults are literals,
 * some defaults come from enum values on RemoteConfigHelper, and JSON defaults are loaded from
 * bundled asset files by getJsonStringFromAsset. Property initializers run in declaration order,
 * so all asset reads happen while the object is being constructed. A failed read leaves that
 * parameter's default as null.
 */
package com.landetor.core.firebase

import android.content.Context

/**
 * The context is used only to reach the asset manager. Because it is a constructor property, it is
 * set before any initializer below calls getJsonStringFromAsset, and each new instance reads every
 * JSON asset file again.
 */
class RCParametars(val context: Context) {

    /**
     * Keys are private, so callers reach a parameter only through its RemoteParametar, whose
     * parametarKey carries the same string.
     */
    private val revoke_consent_settings_required = "revoke_consent_settings_required"
    val revoke_consent_settings_required_RParametar =
        RemoteParametar(
            parametarKey = revoke_consent_settings_required,
            defaultValue = false
        )

    /**
     * The trailing type comments record what kind of value a key holds, but nothing here enforces
     * it. defaultValue is typed Any?, so a caller must cast it, for example to Int for this one
     * with default 0.
     */
    private val native_fullscreen_design = "native_fullscreen_design" //Int
    val native_fullscreen_design_RParametar =
        RemoteParametar(
            parametarKey = native_fullscreen_design,
            defaultValue = 0
        )

    private val ads_OnScreenChange = "ads_OnScreenChange" //Json
    /**
     * A JSON default is the whole text of the asset file, not parsed. If the file is missing or
     * unreadable, defaultValue is null, so consumers of these entries must handle null.
     */
    val ads_OnScreenChange_RParametar =
        RemoteParametar(
            parametarKey = ads_OnScreenChange,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_OnScreenChange.json")
        )

    private val show_white_screen_on_start = "show_white_screen_on_start" //Boolean
    val show_white_screen_on_start_RParametar =
        RemoteParametar(
            parametarKey = show_white_screen_on_start,
            defaultValue = false
        )

    private val call_scr_permission_variant =
        "call_scr_permission_variant" //Int
    val call_scr_permission_variant_RParametar =
        RemoteParametar(
            parametarKey = call_scr_permission_variant,
            defaultValue = 1
        )

    /**
     * Unlike most keys, this one has no type comment; its literal 100 makes the stored default an
     * Int.
     */
    private val max_cache_value = "max_cache_value"
    val max_cache_value_RParametar =
        RemoteParametar(
            parametarKey = max_cache_value,
            defaultValue = 100
        )

    private val inapp_notificaiton_design =
        "inapp_notificaiton_design" //Int
    val inapp_notificaiton_design_RParametar =
        RemoteParametar(
            parametarKey = inapp_notificaiton_design,
            defaultValue = 1
        )

    private val section_chooser_colors =
        "section_chooser_colors" //Int
    val section_chooser_colors_RParametar =
        RemoteParametar(
            parametarKey = section_chooser_colors,
            defaultValue = 1
        )

    private val purchase_offer_dialog =
        "purchase_offer_dialog" //Boolean
    val purchase_offer_dialog_RParametar =
        RemoteParametar(
            parametarKey = purchase_offer_dialog,
            defaultValue = false
        )

    private val promo_notif_periods = "promo_notif_periods" //Json
    val promo_notif_periods_RParametar =
        RemoteParametar(
            parametarKey = promo_notif_periods,
            defaultValue = getJsonStringFromAsset("rc_defaults/promo_notif_periods.json")
        )

    private val reward_video_button_design = "reward_video_button_design" //Int
    val reward_video_button_design_RParametar =
        RemoteParametar(
            parametarKey = reward_video_button_design,
            defaultValue = 3
        )

    private val inapp_screen_design = "inapp_screen_design" //Int
    val inapp_screen_design_RParametar =
        RemoteParametar(
            parametarKey = inapp_screen_design,
            defaultValue = 1
        )

    private val time_for_ltv_adrevenue_roas_event =
        "time_for_ltv_adrevenue_roas_event" //Int
    val time_for_ltv_adrevenue_roas_event_RParametar =
        RemoteParametar(
            parametarKey = time_for_ltv_adrevenue_roas_event,
            defaultValue = 10
        )


    //ADS
    private val ads_onStart = "ads_onStart" //Json
    /**
     * Each ads entry below takes its default from the rc_defaults asset file named after its key,
     * except ads_StickerList, whose file name differs.
     */
    val ads_onStart_RParametar =
        RemoteParametar(
            parametarKey = ads_onStart,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_onStart.json")
        )

    private val ads_onSetAs =
        "ads_onSetAs" //Json
    val ads_onSetAs_RParametar =
        RemoteParametar(
            parametarKey = ads_onSetAs,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_onSetAs.json")
        )

    private val ads_onBottomScreen =
        "ads_onBottomScreen" //Json
    val ads_onBottomScreen_RParametar =
        RemoteParametar(
            parametarKey = ads_onBottomScreen,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_onBottomScreen.json")
        )

    private val ads_onResume =
        "ads_onResume" //Json
    val ads_onResume_RParametar =
        RemoteParametar(
            parametarKey = ads_onResume,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_onResume.json")
        )

    private val ads_onCategoryUnlock =
        "ads_onCategoryUnlock" //Json
    val ads_onCategoryUnlock_RParametar =
        RemoteParametar(
            parametarKey = ads_onCategoryUnlock,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_onCategoryUnlock.json")
        )

    private val ads_CategoryList =
        "ads_CategoryList" //Json
    val ads_CategoryList_RParametar =
        RemoteParametar(
            parametarKey = ads_CategoryList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_CategoryList.json")
        )

    private val ads_RingtoneList =
        "ads_RingtoneList" //Json
    val ads_RingtoneList_RParametar =
        RemoteParametar(
            parametarKey = ads_RingtoneList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_RingtoneList.json")
        )

    private val ads_WallpaperList =
        "ads_WallpaperList" //Json
    val ads_WallpaperList_RParametar =
        RemoteParametar(
            parametarKey = ads_WallpaperList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_WallpaperList.json")
        )

    private val ads_WallpaperViewSlider =
        "ads_WallpaperViewSlider" //Json
    val ads_WallpaperViewSlider_RParametar =
        RemoteParametar(
            parametarKey = ads_WallpaperViewSlider,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_WallpaperViewSlider.json")
        )

    private val ads_LiveWallpaperList =
        "ads_LiveWallpaperList" //Json
    val ads_LiveWallpaperList_RParametar =
        RemoteParametar(
            parametarKey = ads_LiveWallpaperList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_LiveWallpaperList.json")
        )

    private val ads_LiveWallpaperViewSlider =
        "ads_LiveWallpaperViewSlider" //Json
    val ads_LiveWallpaperViewSlider_RParametar =
        RemoteParametar(
            parametarKey = ads_LiveWallpaperViewSlider,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_LiveWallpaperViewSlider.json")
        )

    private val ads_CallScreensList =
        "ads_CallScreensList" //Json
    val ads_CallScreensList_RParametar =
        RemoteParametar(
            parametarKey = ads_CallScreensList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_CallScreensList.json")
        )

    private val ads_UnitConverterList =
        "ads_UnitConverterList" //Json
    val ads_UnitConverterList_RParametar =
        RemoteParametar(
            parametarKey = ads_UnitConverterList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_UnitConverterList.json")
        )

    private val ads_CallScreensViewSlider =
        "ads_CallScreensViewSlider" //Json
    val ads_CallScreensViewSlider_RParametar =
        RemoteParametar(
            parametarKey = ads_CallScreensViewSlider,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_CallScreensViewSlider.json")
        )

    private val ads_StickerList =
        "ads_StickerList" //Json
    /**
     * The asset path is written separately from the key, so the key here is ads_StickerList while
     * the file read is ads_StickersList.json. Renaming one does not change the other.
     */
    val ads_StickerList_RParametar =
        RemoteParametar(
            parametarKey = ads_StickerList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_StickersList.json")
        )

    private val ads_ClassicalMusicList =
        "ads_ClassicalMusicList" //Json
    val ads_ClassicalMusicList_RParametar =
        RemoteParametar(
            parametarKey = ads_ClassicalMusicList,
            defaultValue = getJsonStringFromAsset("rc_defaults/ads_ClassicalMusicList.json")
        )


    //PREMIUM / UNLOCK
    private val premium_cats =
        "premium_cats" //Json
    /**
     * Premium and featured category defaults are also raw JSON text from assets, loaded the same
     * way as the ads entries.
     */
    val premium_cats_RParametar =
        RemoteParametar(
            parametarKey = premium_cats,
            defaultValue = getJsonStringFromAsset("rc_defaults/premium_cats.json")
        )

    private val featured_cats =
        "featured_cats" //Json
    val featured_cats_RParametar =
        RemoteParametar(
            parametarKey = featured_cats,
            defaultValue = getJsonStringFromAsset("rc_defaults/featured_cats.json")
        )

    private val in_app_type = "in_app_type"
    /**
     * The default is the value field of an enum constant on RemoteConfigHelper, so its type
     * follows that field's declaration rather than a literal here.
     */
    val in_app_type_RParametar =
        RemoteParametar(
            parametarKey = in_app_type,
            defaultValue = RemoteConfigHelper.InAppType.DURABLE.value
        )

    /**
     * The property is spelled subs_montly_layer but the key string is subs_monthly_layer; only the
     * string is used as the remote key.
     */
    private val subs_montly_layer =
        "subs_monthly_layer"
    val subs_montly_layer_RParametar =
        RemoteParametar(
            parametarKey = subs_montly_layer,
            defaultValue = RemoteConfigHelper.SubscriptionLayerType.MIDDLE.value
        )

    private val subs_yearly_layer =
        "subs_yearly_layer"
    /**
     * The monthly and yearly layers share the same MIDDLE default, so they differ only if fetched
     * values differ.
     */
    val subs_yearly_layer_RParametar =
        RemoteParametar(
            parametarKey = subs_yearly_layer,
            defaultValue = RemoteConfigHelper.SubscriptionLayerType.MIDDLE.value
        )

    private val unlock_cat_with_choice =
        "unlock_cat_with_choice" //Bool
    /**
     * This is the only Boolean here that defaults to true; the other Boolean parameters in this
     * class default to false.
     */
    val unlock_cat_with_choice_RParametar =
        RemoteParametar(
            parametarKey = unlock_cat_with_choice,
            defaultValue = true
        )

    private val force_update_ver_number = "force_update_ver_number" //Int
    /**
     * The default is -1, the only negative integer default in this class; the other integer
     * defaults are zero or positive.
     */
    val force_update_ver_number_RParametar =
        RemoteParametar(
            parametarKey = force_update_ver_number,
            defaultValue = -1
        )

    /**
     * Pairs a key with its fallback value. As a data class, two instances are equal when both key
     * and default match, and JSON defaults compare by string content.
     */
    data class RemoteParametar(
        val parametarKey: String,
        val defaultValue: Any?
    )

    // Reads an asset file as UTF-8 text; null if it can't be opened or read.
    fun getJsonStringFromAsset(fileName: String): String? {
        var jsonString = ""
        try {
            // use closes the reader, and with it the asset stream, whether readText finishes or
            // throws. bufferedReader with no argument decodes the text as UTF-8.
            jsonString = context.getAssets().open(fileName).bufferedReader().use {
                it.readText()
            }
        } catch (e: java.lang.Exception) {
            // This runs inside property initializers, so returning null keeps construction from
            // failing. The exception is discarded, so a mistyped asset path shows up only as a
            // null default.
            return null
        }
        return jsonString
    }

}
