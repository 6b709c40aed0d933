/*
 * Backs a go-premium dialog. It picks a watch-video button design from remote config and works out
 * whether a rewarded video can be offered. It also builds the category unlock label and starts the
 * rewarded ad. initDependencies must run before anything reads watchVideoVariantState or
 * videoAvailable, since both are set only there.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.ads.video.RewordedVideoUIStates
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.wallpapers.ui.viewstate.WatchVideoBtnViewState
import timber.log.Timber

class DialogGoPremiumViewModel : ViewModel() {
    lateinit var rewardedVideoHelper: RewordedVideoHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper

    lateinit var context: Context
    lateinit var watchVideoVariantState:WatchVideoBtnViewState
    var categoryUnlockLabel = ""
    var categoryImageUrl = ""
    lateinit var videoAvailable:LiveData<Boolean>
    fun initDependencies(rWH:RewordedVideoHelper,rCH:RemoteConfigHelper, ctx:Context){
        rewardedVideoHelper = rWH
        remoteConfigHelper = rCH
        context = ctx
        // A config value of 1 gives Variant1 and 2 gives Variant2. Any other value, such as 0 or
        // 5, falls back to Variant3.
        watchVideoVariantState  = when(rCH.getRewardedVideoDesignBtn()){
            1->{
                WatchVideoBtnViewState.Variant1
            }
            2->{
                WatchVideoBtnViewState.Variant2
            }
            else->{
                WatchVideoBtnViewState.Variant3
            }
        }
        // This is true only when the ad state is Loaded and the helper also allows rewarded video.
        // isRewardedVideoAllowed is read again on each ad-state change, so a change in it alone
        // does not refresh this value.
        videoAvailable = Transformations.map(rewardedVideoHelper.videoAdState){
            val videoAvl = (it == RewordedVideoUIStates.Loaded
                    && rewardedVideoHelper.isRewardedVideoAllowed())
            videoAvl
        }
    }

    fun WatchRewardedVideo(){
        Timber.i("WatchRewardedVideo fired")
        rewardedVideoHelper.showRewordedVideoAd(false)
    }

    /**
     * Both placeholders are swapped in the localized template, for example with catName "Cars" and
     * itemNum "12". If a placeholder is missing from the template, its replace changes nothing.
     * The passed context is used, not the stored one.
     */
    fun setupCategoryUnlockLabel(context:Context,catName:String,itemNum:String){
       var catlbl = context.resources.getString(com.landetor.core.R.string.unlock_all_wallpapers_label)
        catlbl = catlbl.replace("{CATEGORY_NAME}",catName)
        catlbl = catlbl.replace("{ITEM_NUMBER}",itemNum)
        categoryUnlockLabel = catlbl
    }

    fun isNoInAppActive() : Boolean{
        return remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.NO_INAPP
    }
}
