/*
 * Drives the upgrade screen. Once initDependencies sets the billing helper and utils, it starts
 * purchase flows for the monthly, yearly and durable products, opens the legal links and reads
 * current prices. Every member except the constructor relies on initDependencies having run.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import timber.log.Timber

class WllpGoProViewModel : ViewModel() {
    lateinit var inAppHelper: InAppHelper
    lateinit var utils: Utils
    lateinit var isUserPremium: LiveData<Boolean>

    init {
        Timber.tag(WllpGoProViewModel::class.java.name)
    }

    fun initDependencies(iAH: InAppHelper, u: Utils) {
        inAppHelper = iAH
        utils = u
        isUserPremium = inAppHelper.isUserPremium
    }

    /**
     * Each fire method looks up its product detail at click time and passes that detail's subsId
     * to the same launchBillingFlow call. The three differ only in which detail they read.
     */
    fun fireMonthlyBuyFlow(activity: Activity) {
        inAppHelper.launchBillingFlow(activity, inAppHelper.returnSubscriptionMonthlyDetailClicked().subsId)
    }

    fun fireYearlyBuyFlow(activity: Activity) {
        inAppHelper.launchBillingFlow(activity, inAppHelper.returnSubscriptionYearlyDetailClicked().subsId)
    }

    fun fireDurrableInapp(activity: Activity) {
        inAppHelper.launchBillingFlow(activity, inAppHelper.returnDurableDetailClicked().subsId)
    }

    /**
     * Both link methods delegate to utils with the caller's Activity.
     */
    fun openPrivacyPolicy(act: Activity) {
        utils.openPrivacyPolicyLink(act)
    }

    fun openTermsOfUse(act: Activity) {
        utils.openTermsOfUseLink(act)
    }

    /**
     * These custom getters query inAppHelper on every read, so a later read can return a different
     * string than an earlier one. Reading one before initDependencies throws.
     */
    val monthlySubsPrice: String
        get() = inAppHelper.getMonthlySubsPrice()

    val yearlySubsPrice: String
        get() = inAppHelper.getYearlySubsPrice()

    val durrablePrice: String
        get() = inAppHelper.getDurrablePrice()
}
