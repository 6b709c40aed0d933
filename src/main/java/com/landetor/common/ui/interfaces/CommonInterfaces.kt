/*
 * Declares the callbacks a premium-purchase screen needs, plus an enum of purchase flows keyed by
 * an int value.
 */
package com.landetor.common.ui.interfaces

class CommonInterfaces {

    interface GoProInterface {
        fun continueWithAds()
        fun fireBuyFlow(buyFlow: BuyFlow)
        fun openTermsOfUse()
        fun openPrivacyPolicy()
        fun setBuyFlowSelection(buyFlow: BuyFlow)
    }

    enum class BuyFlow(val value: Int) {
        DURABLE_INAPP(0), YEARLY_SUBSCRIPTION(1), MONTHLY_SUBSCRIPTION(2), SELECTED_SUBSCRIPTION(3);

        companion object {
            /**
             * Returns the entry whose value matches, so 1 gives YEARLY_SUBSCRIPTION; an unmatched
             * int throws NoSuchElementException.
             */
            fun intValue(value: Int) = values().first { it.value == value }
        }
    }

}
