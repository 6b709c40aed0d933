/*
 * AppLovin channel for one slot, which preloads incentivized interstitials on a main-thread
 * handler and turns AppLovin callbacks into channel events. loadAd2 initialises the AppLovin SDK
 * and schedules message 10. handleMessage then creates an interstitial for the slot's zone and
 * preloads it with loadListener. On success the interstitial and the four play listeners are
 * handed over in an AppLovinVideoAdapter as event 3. On failure event 4 is sent with an AdError
 * and retry runs. During play the listeners record clicks, full views and reward parameters, which
 * adHidden reports in an AdResult as event 2 before scheduling the next load.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;

import java.util.Iterator;
import java.util.Map;

/**
 * ads to applovin
 */
public class AppLovinVideoProvider extends BaseVideoChannel<VideoAd>
		implements Handler.Callback {

	private static final String logTag = "bk";

    private Handler handler;
    private long startTime3;
	/**
	 * Interstitial of the load in flight. It is cleared once handed to an adapter, so the provider
	 * keeps no reference to a delivered ad.
	 */
	private AppLovinIncentivizedInterstitial interstitial;

	private boolean clicked = false;
	private boolean rewarded = false;
	private boolean playing = false;
	/**
	 * Reward parameters from userRewardVerified. They are passed in the close result and cleared
	 * after each close.
	 */
	private Bundle rewardBundle;

	private final AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {

		@Override
		public void userRewardVerified(final AppLovinAd ad,
				final Map<String, String> params) {
			new StringBuilder().append(slotId).append("-> userRewardVerified: ad is ").append(ad)
					.append(",params: ").append(params);
			// Copies the parameters into a new Bundle and skips null keys. A null or empty map
			// leaves rewardBundle unchanged.
			if (params != null && !params.isEmpty()) {
				rewardBundle = new Bundle();
				Iterator<Map.Entry<String, String>> iterator = params.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					if (entry.getKey() != null) {
						rewardBundle.putString(entry.getKey(), entry.getValue());
					}
				}
			}
		}

		@Override
		public void userOverQuota(final AppLovinAd ad,
				final Map<String, String> params) {
			new StringBuilder().append(slotId).append("-> userOverQuota: ad is ").append(ad)
					.append(",params: ").append(params);
		}

		@Override
		public void userRewardRejected(final AppLovinAd ad,
				final Map<String, String> params) {
			new StringBuilder().append(slotId).append("-> userRewardRejected: ad is ").append(ad)
					.append(",params: ").append(params);
		}

		@Override
		public void validationRequestFailed(final AppLovinAd ad,
				final int errCode) {
			new StringBuilder().append(slotId).append("-> validationRequestFailed: ad is ").append(ad)
					.append(",errCode: ").append(errCode);
		}

		public void userDeclinedToViewAd(final AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> userDeclinedToViewAd: ad is ").append(ad);
		}
	};

	private final AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {

		@Override
		public void videoPlaybackEnded(final AppLovinAd ad,
				final double percentViewed, final boolean fullyWatched) {
			new StringBuilder().append(slotId).append("-> videoPlaybackEnded: ad is ").append(ad)
					.append("， percentViewed：").append(percentViewed)
					.append("，fullyWatched：").append(fullyWatched);
			// A reward counts only for a fully watched video whose playback began while playing
			// was set. A partial view leaves rewarded false.
			if (playing && fullyWatched) {
				rewarded = true;
			}
			// handleMessage drops any other copy of message 10 still queued when one is delivered,
			// which covers this load and the 500 ms one from adHidden being queued together.
			scheduleLoad(1500);
		}

		@Override
		public void videoPlaybackBegan(final AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> videoPlaybackBegan: ad is ").append(ad);
			notifyListener(1, null);
			playing = true;
			StatsReporter.reportApplovinAd(context, slotId,
					1);
		}
	};

	private final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {

		@Override
		public void adDisplayed(AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> adDisplayed ad is ").append(ad);
			// The per-play flags are cleared when the ad appears, before playback begins.
			clicked = false;
			rewarded = false;
		}

		@Override
		public void adHidden(AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> adHidden: ad is ").append(ad);
            // Stats code 2 marks a rewarded close and 3 an unrewarded one.
            StatsReporter.reportApplovinAd(context, slotId,
                rewarded ? 2
                        : 3);
			notifyListener(
					2,
					new AdResult(rewarded,
							clicked,
							rewardBundle));
			clicked = false;
			rewarded = false;
			playing = false;
			// Clears the reward data so that the next play starts without stale parameters.
			rewardBundle = null;
			scheduleLoad(500);
		}

	};

	private final AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {

		@Override
		public void adClicked(AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> adClicked");
			clicked = true;
			StatsReporter.reportCheck(context, "applovin", slotId);
			if (VideoSdkCore.callback != null) {
				VideoSdkCore.callback.onClick(slotId, "applovinvideo");
			}
		}
	};

	private final AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {

		@Override
		public void adReceived(AppLovinAd ad) {
			new StringBuilder().append(slotId).append("-> adReceived: ad is ").append(ad);
			// A success resets the retry counter kept by the base channel.
			retryCount = 0;
			long elapsed = SystemClock.elapsedRealtime() - startTime3;
			notifyListener(
					3,
					new AppLovinVideoAdapter(interstitial, rewardListener,
							playbackListener, displayListener, clickListener));
			StatsReporter.reportApplovinVideo(slotId, 200, elapsed);
			// The adapter now holds this interstitial. The next load creates a new one.
			interstitial = null;
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			new StringBuilder().append(slotId).append("-> failedToReceiveAd:").append(errorCode);
			notifyListener(4,
					new AdError(errorCode, "AppLovin errorCode: " + String.valueOf(errorCode)));
			// This channel allows the retries that getMaxRetries gives, which is 2.
			retry();
			StatsReporter.reportApplovinVideo(slotId, errorCode, -1);
		}
	};

    public AppLovinVideoProvider(Context context, int slotId) {
		super(context, slotId, "applovinvideo");
	}

	@Override
	public final void load() {
	}

	@Override
	public final void show() {
	}

    @Override
    public final void scheduleLoad(long delay) {
        handler.sendEmptyMessageDelayed(10, delay);
    }

    @Override
    public final void onTimeout() {
        scheduleLoad(10000);
    }

	@Override
	public final int getMaxRetries() {
		return 2;
	}

	@Override
	public final void loadAd2(Context context, ChannelConfig config) {
		// Setup runs once. The SDK is initialised before the first load is queued.
		if (loaded) {
			return;
		}
		AppLovinSdk.initializeSdk(context);
        handler = new Handler(Looper.getMainLooper(), this);
        scheduleLoad(0);
		loaded = true;
	}

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            handler.removeMessages(10);
            // Without a network the preload is skipped and retry runs instead.
            if (!PermissionUtils.isNetworkConnected(context)) {
                retry();
                return false;
            }
            String were = VideoSdkCore.getApplovinZoneId(slotId);
			// Uses the slot's zone ID when one is configured, otherwise create(context). A new
			// interstitial is created on every load.
			AppLovinIncentivizedInterstitial interstitial =
					TextUtils.isEmpty(were)
							? AppLovinIncentivizedInterstitial.create(context)
							: AppLovinIncentivizedInterstitial.create(
									were,
									AppLovinSdk.getInstance(context));
			interstitial.preload(loadListener);
			new StringBuilder().append(slotId).append("-> start to refresh:").append(interstitial)
					.append(",zoneId: ").append(were);
			// Stored so that adReceived can pass this instance to the adapter.
			this.interstitial = interstitial;
			// Start time used to compute the load latency reported in adReceived.
			startTime3 = SystemClock.elapsedRealtime();
        }
        return false;
    }
}
