/*
 * Defines a closed set of navigation, dialog and flow events as one sealed hierarchy. Singleton
 * objects stand for events that carry no data. Data classes carry a category ID, display text, a
 * pack name or callbacks for whoever handles the event.
 */
package com.landetor.common.ui.communication.viewevents

import android.text.Spanned

/**
 * Because the class is sealed, a when expression over these events can be exhaustive without an
 * else branch, so adding a subclass forces such expressions to handle it.
 */
sealed class NavigationUserEvents {
    object GoToRingtones : NavigationUserEvents()
    object GoToWallpapers : NavigationUserEvents()
    object GoToLiveWallpapers : NavigationUserEvents()
    object GoToWhatsAppStickers : NavigationUserEvents()

    object GoToUnitCoverter : NavigationUserEvents()
    object GoToClassicalMusic : NavigationUserEvents()
    object GoToCallScreen : NavigationUserEvents()

    object GoToHomeRootFromSearch : NavigationUserEvents()
    object GoToHomeRootFromFavorites : NavigationUserEvents()
    object GoToHomeRootFromPremium : NavigationUserEvents()

    object GoToHomeFromSearch : NavigationUserEvents()
    object GoToHomeFromFavorites : NavigationUserEvents()
    object GoToHomeFromPremium : NavigationUserEvents()

    /**
     * Both Pro events carry the same catID payload, so only the subclass tells which entry point
     * was used.
     */
    data class GoProFromList(val catID: String) : NavigationUserEvents()
    data class GoProFromHeader(val catID: String) : NavigationUserEvents()

    object UserSubscribed : NavigationUserEvents()
    object InitState : NavigationUserEvents()

    data class CreditsDialogEvent(val creditsText: Spanned) : NavigationUserEvents()
    object ClearCacheDialog : NavigationUserEvents()

    object ForceUpdate : NavigationUserEvents()
    object CategoryUnlockedKonfetti : NavigationUserEvents()

    /**
     * Data class equality compares these lambdas by reference, so two events are equal only when
     * they share the same function instances and flag.
     */
    data class NoInternetConnection(
        val openWifi: () -> Unit,
        val cancelAction: () -> Unit,
        val onInternetConnectedAction: () -> Unit,
        val cancelable: Boolean
    ) : NavigationUserEvents()

    object StartAddingStickersProcess : NavigationUserEvents()
    object ContinueFlowAfterLoader : NavigationUserEvents()
    data class AddStickerPackDialog(val cancelable: Boolean, val stickerPackName: String) : NavigationUserEvents()

    object SectionChooserOpened : NavigationUserEvents()
    object SectionChooserClosed : NavigationUserEvents()

    object SearchFooterReClicked : NavigationUserEvents()

    object RateAppDialog : NavigationUserEvents()

    data class ErrorGettingDataEvent(
        val retryAction: () -> Unit,
        val cancelAction: () -> Unit,
        val cancelable: Boolean
    ) : NavigationUserEvents()
}
