/*
 * Supplies InterstitialHelper objects to Dagger from five providers: context, utils, remote config
 * helper, ads revenue helper and app events helper. The providers are stored at construction and
 * called only inside get. get passes their values to newInstance, which invokes the
 * InterstitialHelper constructor. create mirrors the constructor for static use.
 */
package com.landetor.core.ads.interstitial;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialHelper_Factory implements Factory<InterstitialHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * Parameter order differs from AppOpenAdManager_Factory, where the ads revenue helper comes
   * before remote config. That order decides the sequence in which get resolves dependencies.
   */
  public InterstitialHelper_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  /**
   * The remote config helper is resolved before the ads revenue helper here. A throwing provider
   * stops construction, and every successful call yields a new InterstitialHelper.
   */
  @Override
  public InterstitialHelper get() {
    return newInstance(contextProvider.get(), utilsProvider.get(), remoteConfigHelperProvider.get(), adsRevenueHelperProvider.get(), appEventsHelperProvider.get());
  }

  public static InterstitialHelper_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new InterstitialHelper_Factory(contextProvider, utilsProvider, remoteConfigHelperProvider, adsRevenueHelperProvider, appEventsHelperProvider);
  }

  /**
   * Builds an InterstitialHelper from ready values, skipping the providers entirely.
   */
  public static InterstitialHelper newInstance(Context context, Utils utils,
      RemoteConfigHelper remoteConfigHelper, AdsRevenueHelper adsRevenueHelper,
      AppEventsHelper appEventsHelper) {
    return new InterstitialHelper(context, utils, remoteConfigHelper, adsRevenueHelper, appEventsHelper);
  }
}
