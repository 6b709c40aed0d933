/*
 * Builds AdsManager objects for Dagger. The factory holds one Provider for each of the eleven
 * constructor dependencies and asks them for values only when an instance is requested. The
 * constructor and the static create method store the providers. get then calls every provider and
 * passes the results to newInstance, which calls the AdsManager constructor. Because nothing is
 * resolved while the factory is built, a dependency that fails to build shows up on a get call
 * instead.
 */
package com.landetor.core.ads;

import android.content.Context;

import com.landetor.core.ads.appopen.AppOpenAdManager;
import com.landetor.core.ads.banner.BannerManager;
import com.landetor.core.ads.interstitial.InterstitialHelper;
import com.landetor.core.ads.nativeads.NativeAdManager;
import com.landetor.core.ads.video.RewordedVideoHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.inapp.billing.InAppHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsManager_Factory implements Factory<AdsManager> {
  /**
   * The fields keep providers rather than values, so each get call resolves dependencies through
   * whatever scoping those providers apply. The fields are final and set once.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InterstitialHelper> interstitialHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<NativeAdManager> nativeAdManagerProvider;

  private final Provider<RewordedVideoHelper> rewordedVideoHelperProvider;

  private final Provider<InAppHelper> inAppHelperProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<BannerManager> bannerManagerProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * Only stores the providers and checks none of them. A null provider goes unnoticed here and
   * throws a NullPointerException only when get calls it.
   */
  public AdsManager_Factory(Provider<Context> contextProvider,
      Provider<InterstitialHelper> interstitialHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<NativeAdManager> nativeAdManagerProvider,
      Provider<RewordedVideoHelper> rewordedVideoHelperProvider,
      Provider<InAppHelper> inAppHelperProvider, Provider<Utils> utilsProvider,
      Provider<BannerManager> bannerManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.interstitialHelperProvider = interstitialHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.nativeAdManagerProvider = nativeAdManagerProvider;
    this.rewordedVideoHelperProvider = rewordedVideoHelperProvider;
    this.inAppHelperProvider = inAppHelperProvider;
    this.utilsProvider = utilsProvider;
    this.bannerManagerProvider = bannerManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  /**
   * Java evaluates arguments left to right, so get queries the providers in parameter order, from
   * context through app events. If one provider throws, the later providers are never asked and no
   * AdsManager is built. Every successful call constructs a new AdsManager, whatever the providers
   * hand back.
   */
  @Override
  public AdsManager get() {
    return newInstance(contextProvider.get(), interstitialHelperProvider.get(), remoteConfigHelperProvider.get(), appOpenAdManagerProvider.get(), nativeAdManagerProvider.get(), rewordedVideoHelperProvider.get(), inAppHelperProvider.get(), utilsProvider.get(), bannerManagerProvider.get(), sharedPrefsManagerProvider.get(), appEventsHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eleven providers in the same order.
   * Each parameter has its own type, so passing them out of order will not compile.
   */
  public static AdsManager_Factory create(Provider<Context> contextProvider,
      Provider<InterstitialHelper> interstitialHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<NativeAdManager> nativeAdManagerProvider,
      Provider<RewordedVideoHelper> rewordedVideoHelperProvider,
      Provider<InAppHelper> inAppHelperProvider, Provider<Utils> utilsProvider,
      Provider<BannerManager> bannerManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new AdsManager_Factory(contextProvider, interstitialHelperProvider, remoteConfigHelperProvider, appOpenAdManagerProvider, nativeAdManagerProvider, rewordedVideoHelperProvider, inAppHelperProvider, utilsProvider, bannerManagerProvider, sharedPrefsManagerProvider, appEventsHelperProvider);
  }

  /**
   * Builds an AdsManager straight from dependencies that are already resolved, without any
   * provider. get goes through this method, so construction happens in one place.
   */
  public static AdsManager newInstance(Context context, InterstitialHelper interstitialHelper,
      RemoteConfigHelper remoteConfigHelper, AppOpenAdManager appOpenAdManager,
      NativeAdManager nativeAdManager, RewordedVideoHelper rewordedVideoHelper,
      InAppHelper inAppHelper, Utils utils, BannerManager bannerManager,
      SharedPrefsManager sharedPrefsManager, AppEventsHelper appEventsHelper) {
    return new AdsManager(context, interstitialHelper, remoteConfigHelper, appOpenAdManager, nativeAdManager, rewordedVideoHelper, inAppHelper, utils, bannerManager, sharedPrefsManager, appEventsHelper);
  }
}
