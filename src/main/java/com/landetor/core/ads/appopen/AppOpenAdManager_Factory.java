/*
 * Supplies AppOpenAdManager objects to Dagger from five stored providers: context, utils, ads
 * revenue helper, remote config helper and app events helper. get resolves them at call time in
 * that order and passes them to newInstance, which runs the AppOpenAdManager constructor. create
 * is a static wrapper around the factory constructor.
 */
package com.landetor.core.ads.appopen;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenAdManager_Factory implements Factory<AppOpenAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency exists until get runs.
   */
  public AppOpenAdManager_Factory(Provider<Context> contextProvider, Provider<Utils> utilsProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  /**
   * Each call builds a new AppOpenAdManager. Whether its helpers are shared with other objects
   * depends on how the providers are scoped.
   */
  @Override
  public AppOpenAdManager get() {
    return newInstance(contextProvider.get(), utilsProvider.get(), adsRevenueHelperProvider.get(), remoteConfigHelperProvider.get(), appEventsHelperProvider.get());
  }

  public static AppOpenAdManager_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new AppOpenAdManager_Factory(contextProvider, utilsProvider, adsRevenueHelperProvider, remoteConfigHelperProvider, appEventsHelperProvider);
  }

  /**
   * Lets callers build an AppOpenAdManager from values they already hold, with the arguments in
   * the same order that get resolves them.
   */
  public static AppOpenAdManager newInstance(Context context, Utils utils,
      AdsRevenueHelper adsRevenueHelper, RemoteConfigHelper remoteConfigHelper,
      AppEventsHelper appEventsHelper) {
    return new AppOpenAdManager(context, utils, adsRevenueHelper, remoteConfigHelper, appEventsHelper);
  }
}
