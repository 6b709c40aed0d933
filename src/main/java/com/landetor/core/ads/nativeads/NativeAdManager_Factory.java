/*
 * Supplies NativeAdManager objects through Dagger's Factory interface. Five providers are stored
 * once: context, remote config, ad revenue, app events and utils. get() pulls a fresh value from
 * each and passes them to newInstance, which invokes the NativeAdManager constructor. Nothing is
 * cached, so any scoping has to come from whoever wraps this factory, and each get() builds a new
 * manager.
 */
package com.landetor.core.ads.nativeads;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeAdManager_Factory implements Factory<NativeAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<Utils> utilsProvider;

  public NativeAdManager_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider, Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public NativeAdManager get() {
    // Each get() resolves all five providers again, in the order NativeAdManager's constructor
    // declares them, so a provider that builds new objects yields a separate dependency for each
    // manager.
    return newInstance(contextProvider.get(), remoteConfigHelperProvider.get(), adsRevenueHelperProvider.get(), appEventsHelperProvider.get(), utilsProvider.get());
  }

  public static NativeAdManager_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider, Provider<Utils> utilsProvider) {
    return new NativeAdManager_Factory(contextProvider, remoteConfigHelperProvider, adsRevenueHelperProvider, appEventsHelperProvider, utilsProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies and need no providers.
   */
  public static NativeAdManager newInstance(Context context, RemoteConfigHelper remoteConfigHelper,
      AdsRevenueHelper adsRevenueHelper, AppEventsHelper appEventsHelper, Utils utils) {
    return new NativeAdManager(context, remoteConfigHelper, adsRevenueHelper, appEventsHelper, utils);
  }
}
