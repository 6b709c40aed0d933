/*
 * Holds state for a go-premium dialog. initDependencies must run first: it stores the helpers,
 * picks the watch-video button variant from remote config and derives videoAvailable from the
 * rewarded ad state. The other methods read those fields. setupCategoryUnlockLabel builds
 * categoryUnlockLabel from a string resource.
 */
package com.landetor.ringtones.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.ads.video.RewordedVideoUIStates
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.usersettings.UserSettings
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState
import timber.log.Timber

class DialogGoPremiumViewModel : ViewModel() {
    init {
        Timber.tag("DialogGoPremiumViewModel")
    }

    lateinit var userSettings: UserSettings
    lateinit var rewardedVideoHelper: RewordedVideoHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var context: Context

    /**
     * Stays empty until setupCategoryUnlockLabel is called.
     */
    public var categoryUnlockLabel: String = ""
    var categoryImageUrl: String = ""


    fun initDependencies(
        uS: UserSettings,
        rVH: RewordedVideoHelper,
        rCF: RemoteConfigHelper,
        cTX: Context
    ) {
        userSettings = uS
        rewardedVideoHelper = rVH
        remoteConfigHelper = rCF
        context = cTX
        // For example, a config value of 1 gives Variant1 and 2 gives Variant2, while 0 or any
        // other number falls back to Variant3.
        watchVideoVariantState =
            when (remoteConfigHelper.getRewardedVideoDesignBtn()) {
                1 -> WatchVideoBtnViewState.Variant1
                2 -> WatchVideoBtnViewState.Variant2

                else -> WatchVideoBtnViewState.Variant3
            }

        // Emits true only when the ad state is Loaded and isRewardedVideoAllowed returns true.
        // That check runs again only when the ad state emits.
        videoAvailable =
            Transformations.map(rewardedVideoHelper.videoAdState) { it ->
                it == RewordedVideoUIStates.Loaded && rewardedVideoHelper.isRewardedVideoAllowed()
            }
    }

    /**
     * Assigned inside initDependencies, so reading it earlier throws.
     */
    lateinit var watchVideoVariantState: WatchVideoBtnViewState


    fun isNoInAppActive() = remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.NO_INAPP


    lateinit var videoAvailable: LiveData<Boolean>

    fun WatchRewardedVideo() {
        Timber.i("WatchRewardedVideo fired")
        rewardedVideoHelper.showRewordedVideoAd(false)

    }

    fun setupCategoryUnlockLabel(context: Context, catName: String, itemNum: String) {
        // Every placeholder occurrence is replaced. For example, "Unlock {ITEM_NUMBER} in
        // {CATEGORY_NAME}" with "Nature" and "12" becomes "Unlock 12 in Nature". This uses the
        // context argument, not the stored field.
        categoryUnlockLabel =
            context.resources.getString(com.landetor.core.R.string.unlock_all_ringtones_label)
                .replace("{CATEGORY_NAME}", catName)
                .replace("{ITEM_NUMBER}", itemNum)
    }
}
