/*
 * Drives a purchase screen through an InAppHelper and a Utils handed in by initDependencies, which
 * must run first. Each buy method starts a billing flow with the product id taken from the
 * matching InAppHelper detail. The monthly and yearly flows then log the click. Price getters and
 * policy links just pass through to the helpers.
 */
package com.landetor.ringtones.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import timber.log.Timber

class GoProViewModel : ViewModel() {
    init {
        // Timber.tag applies only to the next log call made on this thread.
        Timber.tag(GoProViewModel::class.java.name)
    }

    fun initDependencies(iAH: InAppHelper, u: Utils) {

        inAppHelper = iAH
        utils = u

        // The premium flag is the helper's own LiveData, so observers see its later changes.
        isUserPremium = inAppHelper.isUserPremium
    }

    lateinit var inAppHelper: InAppHelper
    lateinit var utils: Utils

    lateinit var isUserPremium: LiveData<Boolean>

    /**
     * The billing flow is launched before the click is logged.
     */
    fun fireMonthlyBuyFlow(activity: Activity) {
        inAppHelper.launchBillingFlow( activity, inAppHelper.returnSubscriptionMonthlyDetailClicked().subsId)
        inAppHelper.logMonthlyClicked()
    }

    fun fireYearlyBuyFlow(activity: Activity) {
        inAppHelper.launchBillingFlow(activity, inAppHelper.returnSubscriptionYearlyDetailClicked().subsId)
        inAppHelper.logYearlyClicked()
    }

    /**
     * Unlike the subscription flows, this purchase logs no click.
     */
    fun fireDurrableInapp(activity: Activity) {
        inAppHelper.launchBillingFlow(activity, inAppHelper.returnDurableDetailClicked().subsId)
    }

    fun openPrivacyPolicy(act: Activity) {
        utils.openPrivacyPolicyLink(act)
    }

    fun openTermsOfUse(act: Activity) {
        utils.openTermsOfUseLink(act)
    }

    fun getMonthlySubsPrice(): String {
        return inAppHelper.getMonthlySubsPrice()
    }

    fun getYearlySubsPrice(): String {
        return inAppHelper.getYearlySubsPrice()
    }

    fun getDurrablePrice(): String {
        return inAppHelper.getDurrablePrice()
    }

}
