/*
 * Sends analytics events to Firebase Analytics and AppsFlyer from one app-wide singleton, with
 * static helpers for callers that have only a Context. Callers build ParameterObject key-value
 * pairs and pass them with a list of AnalyticsType targets to logEvent, which optionally blocks
 * repeats and then fans the event out to one private sender per target. The section-specific
 * helpers turn an enum value into a Firebase event name and then go through logEvent. The instance
 * also holds mutable UI state, currentlyActiveSection, which other code must set before calling
 * logCategoryOpened.
 */
package com.landetor.core.events

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.LastActiveModule
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppEventsHelper @Inject constructor(private val sharedPrefsManager: SharedPrefsManager,
                                          @ApplicationContext private val context: Context) {
    companion object {
        private const val OVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY = "OVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY"

        /**
         * Logs the event with an empty bundle, so Firebase gets only the name and no custom
         * parameters.
         */
        fun logNotifEvent(context: Context,eventName: String){
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            firebaseAnalytics.logEvent(eventName, bundle)
        }

        fun getOVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY(): String {
            return OVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY
        }

        /**
         * Reports the user's stored lifetime ad revenue to AppsFlyer once per install, as a
         * positive event followed by a matching negative cancel event.
         */
        fun logEventOverallRevenueOnAppsFlyer(context: Context) {
            // Reads a preferences file named after the package, not the one supplied by
            // SharedPrefsManager.
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                )

            // The flag is set before either event is sent, so a failure while sending still blocks
            // any later retry.
            if (sharedPreferences.getBoolean(getOVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY(),false)){
                return
            }
            sharedPreferences.edit().putBoolean(getOVERALL_ROAS_CAMPAGINS_EVENT_PREFS_KEY(),true).apply()


            var totalRevebueValue :Double?= null
            // A missing value defaults to 0, so both events then carry zero revenue; for a stored
            // 2.5F, the first event reports 2.5 and the second reports -2.5.
            totalRevebueValue = (sharedPreferences.getFloat("TOTAL_REVENUE_FOR_USER_PREFS_KEY",0F)).toDouble()


            val eventValues = HashMap<String, Any>()
            // Both events name USD as the currency, whatever the stored figure was earned in.
            eventValues[AFInAppEventParameterName.REVENUE] =  totalRevebueValue!!
            eventValues[AFInAppEventParameterName.CURRENCY] = "USD"
            val eventName = "ltv_adrevenue_roas"
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);

                //log the same total revenue again as a negative value

            val eventValues2 = HashMap<String, Any>()
            eventValues2[AFInAppEventParameterName.REVENUE] = totalRevebueValue!! *-1
            eventValues2[AFInAppEventParameterName.CURRENCY] = "USD"
            val eventName2 = "ltv_adrevenue_roas_cancel"
            AppsFlyerLib.getInstance().logEvent(context, eventName2, eventValues2);




        }
    }







    init {
        Timber.tag("AppEventsHelper")
    }
    enum class AnalyticsType {
        Firebase, Flurry, AppsFlyer , Facebook
    }

    data class ParameterObject(val parameterKey : String , val parameterValue: Any)

    /**
     * Each entry in analyticsTypeList sends the event once, so a type listed twice sends it twice;
     * an empty list sends nothing but still uses up a one-time flag.
     */
    fun logEvent(analyticsTypeList: List<AnalyticsType> , oneTimeLogEvent : Boolean, eventName: String, vararg parameters: ParameterObject) {

        // one-time events are remembered in shared prefs and skipped once logged
        if (oneTimeLogEvent){
            // The key is the event name with a suffix appended directly, so "app_open" becomes
            // "app_openlogged_prefs_key"; two one-time events with the same name share a flag.
            val prefsKey = "$eventName"+ "logged_prefs_key"
            if (sharedPrefsManager.getSharedPreferences().getBoolean(prefsKey,false)){
                return
            }
            else{
                // The flag is written with apply(), which saves in the background, before any
                // sender runs; the event therefore counts as logged even if no sender delivers it.
                sharedPrefsManager.getSharedPreferences().edit().putBoolean(prefsKey,true).apply()
            }
        }


        for (type in analyticsTypeList) {
            when (type) {
                // The vararg array is passed on with the spread operator, so every sender receives
                // the same parameters.
                AnalyticsType.Firebase -> logFirebaseEvent(eventName,  *parameters)
                AnalyticsType.Flurry -> logFlurryEvent(eventName, *parameters)
                AnalyticsType.Facebook -> logFacebookEvent(eventName, *parameters)
                AnalyticsType.AppsFlyer -> logAppsFlyerEvent(eventName,*parameters)

            }
        }
    }

    /**
     * Every value, including the micros amount and precision, is stored as a String;
     * adapterClassName goes under the "network" key.
     */
    fun logeEventWithParametersForFirebaseNeededForCompains(valuemicros: String, currency: String, precision: String, adunitid: String, adapterClassName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("valuemicros", valuemicros)
        bundle.putString("currency", currency)
        bundle.putString("precision", precision)
        bundle.putString("adunitid", adunitid)
        bundle.putString("network", adapterClassName)

        firebaseAnalytics.logEvent("paid_ad_impression", bundle)
    }

    /**
     * Only Int, Double, Float and String values are copied into the bundle; a Long, Boolean or any
     * other type is left out without a warning.
     */
    private fun addParamToFireBaseBundle(bundle : Bundle , parameterObject: ParameterObject){
        if (parameterObject.parameterValue is Int){
            bundle.putInt(parameterObject.parameterKey, parameterObject.parameterValue )
        }
        else if (parameterObject.parameterValue is Double){
            bundle.putDouble(parameterObject.parameterKey, parameterObject.parameterValue )
        }
        else if (parameterObject.parameterValue is Float){
            bundle.putFloat(parameterObject.parameterKey, parameterObject.parameterValue )
        }
        else if (parameterObject.parameterValue is String){
            bundle.putString(parameterObject.parameterKey, parameterObject.parameterValue.toString() )
        }
    }
    /**
     * Each parameter is added in order, so a later parameter with the same key overwrites an
     * earlier one in the bundle.
     */
    private fun logFirebaseEvent(eventName: String, vararg parameterObjectsArray: ParameterObject) {
        var additionalParametersBundle = Bundle()

        parameterObjectsArray.forEach {
            addParamToFireBaseBundle(additionalParametersBundle,it)
        }

        FirebaseAnalytics.getInstance(context).logEvent(eventName, additionalParametersBundle)
    }

    private fun logFlurryEvent(eventName: String, vararg parameterObjectsArray: ParameterObject) {

    }

    private fun logFacebookEvent(eventName: String, vararg parameterObjectsArray: ParameterObject){

    }

    private fun logAppsFlyerEvent(eventName: String, vararg parameterObjectsArray: ParameterObject){
        // When there are no parameters, AppsFlyer receives a null map rather than an empty one.
        var eventValue: MutableMap<String, Any>? =  null
        if(parameterObjectsArray.isNotEmpty()){
            eventValue = HashMap<String, Any>()
            parameterObjectsArray.forEach {
                // Parameter values go into the map unconverted, and a repeated key keeps the last
                // value.
                eventValue.put(it.parameterKey,it.parameterValue)
            }
        }

        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);

    }


    /**
     * Maps each user property to the name Firebase stores it under.
     */
    enum class UserPropertyType(val propertyName : String){
        TotalRevenue("total_rev_property");

        companion object {
            /**
             * Looks a property up by its Firebase name; first() throws NoSuchElementException when
             * no entry matches.
             */
            fun valueOf(type: String): UserPropertyType {
                return values().first { it.propertyName == type }
            }
        }
    }
    /**
     * The when must cover every UserPropertyType, so adding an entry to the enum requires a branch
     * here.
     */
    fun setFirebaseUserProperty(userPropertyType: UserPropertyType, propertyValue : String){
        when(userPropertyType){
            UserPropertyType.TotalRevenue -> {
                FirebaseAnalytics.getInstance(context).setUserProperty(UserPropertyType.TotalRevenue.propertyName , propertyValue)
            }
        }
    }

    fun TestLog(s: String) {
    }


    /**
     * type is the lookup key for valueOf(Int); in each entry shown, span is one more than type.
     */
    enum class CurrentlyActiveSection(val type: Int, val span: Int) {
        RINGTONES_SECTION(0, 1),
        WALLPAPERS_SECTION(1, 2),
        CALLSCREEN_SECTION(2, 3),
        LIVEWALLPAPER_SECTION(3, 4),
        UNITCONVERTER_SECTION(4, 5),
        WHATS_APP_STICKERS_SECTION(5, 6),
        CLASSICAL_MUSIC(6, 7);

        companion object {
            /**
             * Returns the section whose type matches, so valueOf(2) gives CALLSCREEN_SECTION; an
             * unknown number throws NoSuchElementException.
             */
            fun valueOf(type: Int): CurrentlyActiveSection {
                return values().first { it.type == type }
            }
        }
    }

    /**
     * Shared state that logCategoryOpened reads to choose its event name; it starts as the
     * ringtones section.
     */
    var currentlyActiveSection = CurrentlyActiveSection.RINGTONES_SECTION

    var listOfExternalRingtonesIDs = arrayListOf<String>()




    /**
     * The same category ID produces a different event name depending on the current section;
     * UNITCONVERTER_SECTION has no name, so nothing is logged for it.
     */
    fun logCategoryOpened(catID: String){
        val parameterObject = ParameterObject("category_id", catID)
        var string: String? =null
        when(currentlyActiveSection){
            AppEventsHelper.CurrentlyActiveSection.RINGTONES_SECTION -> {
                string =  "opened_category_ringtone"
            }
            AppEventsHelper.CurrentlyActiveSection.WALLPAPERS_SECTION->{
                string =  "opened_category_wallpapers"
            }
            AppEventsHelper.CurrentlyActiveSection.LIVEWALLPAPER_SECTION->{
                string =  "opened_category_livewallpapers"
            }
            AppEventsHelper.CurrentlyActiveSection.CALLSCREEN_SECTION->{
                string =  "opened_category_callscreens"
            }
            AppEventsHelper.CurrentlyActiveSection.WHATS_APP_STICKERS_SECTION->{
                string =  "opened_category_stickers"
            }
            AppEventsHelper.CurrentlyActiveSection.CLASSICAL_MUSIC->{
                string =  "opened_category_classical_music"
            }
            else -> {}
        }
        // Only the section cases above set a name, so a null here means the section has no
        // category event.
        if (string != null) {
            logEvent(listOf(AnalyticsType.Firebase), false , string,parameterObject)
        }
    }



    /**
     * Logged with no one-time limit, so each tap sends a separate event.
     */
    fun logClassicalMusicOnSetAsClick(songID : String){
        val parameterObject = ParameterObject("song_id", songID)
        logEvent(listOf(AnalyticsType.Firebase), false , "used_classical_music",parameterObject)
    }

    fun logClassicalMusicSongPlayed(songID : String){
        val parameterObject = ParameterObject("song_id", songID)
        logEvent(listOf(AnalyticsType.Firebase), false , "classical_music_song_played",parameterObject)
    }

    /**
     * For every module listed here, two Firebase events are sent: the module-specific one and then
     * a generic "section_impression". Any other module sends neither.
     */
    fun logSectionImpression(sectionEnum : LastActiveModule){
        var string: String? =null
        when(sectionEnum){
            LastActiveModule.RINGTONE_MODULE -> {
                string =  "section_ringtones_impression"
            }
            LastActiveModule.WALLPAPER_MODULE->{
                string =  "section_wallpapers_impression"
            }
            LastActiveModule.LIVE_WALLPAPER_MODULE->{
                string =  "section_live_wallpapers_impression"
            }
            LastActiveModule.CALL_SCREEN_MODULE->{
                string =  "section_call_screens_impression"
            }
            LastActiveModule.WHATS_APP_STICKERS->{
                string =  "section_stickers_impression"
            }
            LastActiveModule.UNIT_CONVERTER_MODULE ->{
                string =  "section_unit_converter_impression"
            }
            LastActiveModule.CLASSICAL_MUSIC ->{
                string =  "section_classical_music_impression"
            }
            else -> {}
        }
        if (string != null) {
            logEvent(listOf(AnalyticsType.Firebase), false,  string)
            logEvent(listOf(AnalyticsType.Firebase), false,  "section_impression")
        }
    }



}
