/*
 * Translates between the theme dialog's radio-button positions and the theme held in UserSettings.
 * initDependencies must run first: both other methods read the lateinit userSettings and would
 * throw before it is set.
 */
package com.landetor.classes.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.landetor.core.usersettings.UserSettings
import timber.log.Timber

class DialogSystemThemeViewModel : ViewModel() {

    //--Vars, Dependencies, relative
    lateinit var userSettings:UserSettings

    //Method to initialse safely the dependencies
    fun initDependencies(uS:UserSettings){
        userSettings = uS
    }

    /**
     * Example: a stored Dark theme gives 1, while SystemDefault or any other value falls through
     * to 2.
     */
    fun ReturnActiveSelectionIndex():Int{
        var returnInt = 0
        when(userSettings.activeAppTheme){
            UserSettings.SystemThemeType.Light->{
                returnInt = 0
            }
            UserSettings.SystemThemeType.Dark->{
                returnInt = 1
            }
            else->{
                returnInt = 2
            }
        }
        return returnInt
    }

    /**
     * Timber's tag applies only to the next log call. Index 0 stores Light and 1 stores Dark; 2,
     * -1 or any other index stores SystemDefault, which reads back as 2.
     */
    fun SetNewSelectionMode(radioBtnIndex:Int){
        Timber.tag("radioBtnGroup")
        Timber.i("SetNewSelectionMode fired for index-->%s", radioBtnIndex)
        when(radioBtnIndex){
            0->{
                userSettings.activeAppTheme = UserSettings.SystemThemeType.Light
            }
            1->{
                userSettings.activeAppTheme = UserSettings.SystemThemeType.Dark
            }
            else -> {
                userSettings.activeAppTheme = UserSettings.SystemThemeType.SystemDefault
            }
        }
    }

}
