package com.landetor.classes.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import timber.log.Timber

class LanguagesViewModel : ViewModel() {

    /**
     * Timber.tag applies only to the next log call on this thread, so this tag is not kept for
     * later calls.
     */
    init{

        Timber.tag(LanguagesViewModel::class.java.name)

    }

    //--Vars, relative with dependencies and/or scoped objects
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var userSettings:UserSettings
    lateinit var context: Context

    //Method to initialse safely the dependencies
    fun initDependencies(sPM: SharedPrefsManager, uS:UserSettings, cTX:Context){
        sharedPrefsManager = sPM
        userSettings = uS
        context = cTX
    }

    //--Methods, relative with viewmodel specific functionality
    fun languageItemClicked(languageShortName:String,languageName:String){
        // Read before the writes below, otherwise old and new would always match and no change
        // would be signalled.
        val oldLang = returnCurrentLanguage()
        sharedPrefsManager.sharedPreferences.edit().putString("CHOSEN_LANGUAGE_KEY",languageShortName).apply()
        sharedPrefsManager.sharedPreferences.edit().putString("CHOSEN_LANGUAGE_NAME_KEY",languageName).apply()
        // postValue(true) only when the short name differs, for example "en" to "de"; picking "en"
        // again posts false.
        if(oldLang == languageShortName){
            //language chosen was the same as the old one -> so dont forward any signal to CTA Act.
            UserSettings.userLanguageSelectionLiveData.postValue(false)
        }else{
            //language chosen was different than the old one -> so transmit info to CTA Act.
            UserSettings.userLanguageSelectionLiveData.postValue(true)
        }
    }

    //--Methods, relative with common library functionality
    fun returnCurrentLanguage():String{
        // Falls back to the device locale until a language has been chosen; toString turns a null
        // result into the text "null".
        return sharedPrefsManager.sharedPreferences.getString("CHOSEN_LANGUAGE_KEY",Utils.GetCurrentLocale(context)).toString()
    }

}
