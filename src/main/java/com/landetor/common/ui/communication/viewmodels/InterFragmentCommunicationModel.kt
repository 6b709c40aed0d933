/*
 * Holds the event channels that fragments use to pass premium, navigation and dialog signals to
 * one another. Channels in the companion object exist once per process, so any screen can post to
 * or observe them without holding a ViewModel instance. The instance channels reach only observers
 * that share the same ViewModel. Premium events travel as PremiumUserEvents, navigation as
 * NavigationUserEvents, and goProFromWhere records an InAppScreenLocation alongside them.
 */
package com.landetor.common.ui.communication.viewmodels

import androidx.lifecycle.ViewModel

import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.livedata.SingleLiveData

class InterFragmentCommunicationModel : ViewModel() {

    /**
     * Being static, these channels outlive any single ViewModel, and this class never clears them.
     */
    companion object {
        val fireStandardPrePermissionNotifDialog = SingleLiveData<Boolean>()
        val goProFromPromoNotification = SingleLiveData<PremiumUserEvents>()
        val navigationBetweenModules = SingleLiveData<NavigationUserEvents>()
        val goToCategoryUnlockFromPromoNotification = SingleLiveData<PremiumUserEvents>()
        val entryAdSequenceFinished = SingleLiveData<Boolean>()
        val entryInterstitialFired = SingleLiveData<Boolean>()
        val fireStillListeningDialog = SingleLiveData<Boolean>()
        val fireWikipediaExternalDialog = SingleLiveData<String>()
        val fireNoInternetDialogFromCustomViewModel = SingleLiveData<Boolean>()
        val activateBlackInterstitialBlockingScreen = SingleLiveData<Boolean>()
    }

    val goProEvent = SingleLiveData<PremiumUserEvents>()

    val goHomeEvent = SingleLiveData<NavigationUserEvents>()
    val moduleNavigation = SingleLiveData<NavigationUserEvents>()


    val searchFooterReClickEvent = SingleLiveData<NavigationUserEvents>()
    val fireAddStickersPackDialog = SingleLiveData<NavigationUserEvents>()

     val dismissFullScreenPlayer = SingleLiveData<Boolean>()

     /**
      * Mutable and starts as PREMIUM_DIALOG, and nothing in this class resets it.
      */
     var goProFromWhere = InAppScreenLocation.PREMIUM_DIALOG

    enum class InAppScreenLocation(val value: Int) {
        PREMIUM_DIALOG(0),
        FOOTER(1),
        IN_APP_NOTIFICATION(2),
        APP_ENTRY_OFFER_DIALOG(3),
        CLASSICAL_MUSIC_NOTIFICATION(4),
        STILL_LISTENING_DIALOG(5);

        /**
         * Looks up by the explicit value rather than by ordinal, so intValue(4) returns
         * CLASSICAL_MUSIC_NOTIFICATION.
         */
        companion object {
            // throws NoSuchElementException when no location has the given value
            fun intValue(value: Int) = values().first { it.value == value }
        }
    }
}
