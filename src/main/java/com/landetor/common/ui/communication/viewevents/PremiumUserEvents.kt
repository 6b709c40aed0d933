/*
 * Defines the closed set of premium-upgrade events by trigger source: cases without data are
 * singleton objects, and category cases are data classes, so equal catIDs compare equal.
 */
package com.landetor.common.ui.communication.viewevents

sealed class PremiumUserEvents {
    object GoProPromoNotification : PremiumUserEvents()
    object GoProFromFooter : PremiumUserEvents()
    object GoProFromDialog : PremiumUserEvents()
    object GoProFromRingtonesFragment : PremiumUserEvents()
    object GoProSingleRingtoneFragment : PremiumUserEvents()
    object UserBoughtInApp : PremiumUserEvents()
    object GoProStillListeningDialog:PremiumUserEvents()
    /**
     * Only this case accepts a null catID.
     */
    data class UnlockCategoryOnRvPromoNotification(val catID:String?) : PremiumUserEvents()
    data class GoProFromHeader(val catID:String) : PremiumUserEvents()
    data class GoProFromList(val catID:String) : PremiumUserEvents()
    object GoProFromClassicalMusicNotification : PremiumUserEvents()
}
