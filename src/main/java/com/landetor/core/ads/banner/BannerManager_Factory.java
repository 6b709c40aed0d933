/*
 * Supplies BannerManager objects to Dagger from four providers: context, remote config helper, app
 * events helper and ads revenue helper. Unlike the other ad factories here, it has no Utils
 * provider. get resolves the providers in the order listed and hands the values to newInstance,
 * which calls the BannerManager constructor.
 */
package com.landetor.core.ads.banner;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerManager_Factory implements Factory<BannerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  /**
   * Keeps the four providers as given. Any failure in them appears only on a later get call.
   */
  public BannerManager_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
  }

  /**
   * Providers are called left to right, so the ads revenue helper is resolved last. An exception
   * in an earlier provider means it is never asked for a value.
   */
  @Override
  public BannerManager get() {
    return newInstance(contextProvider.get(), remoteConfigHelperProvider.get(), appEventsHelperProvider.get(), adsRevenueHelperProvider.get());
  }

  public static BannerManager_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider) {
    return new BannerManager_Factory(contextProvider, remoteConfigHelperProvider, appEventsHelperProvider, adsRevenueHelperProvider);
  }

  /**
   * Direct construction path with no providers. get funnels through it, and the result is a fresh
   * BannerManager on every call.
   */
  public static BannerManager newInstance(Context context, RemoteConfigHelper remoteConfigHelper,
      AppEventsHelper appEventsHelper, AdsRevenueHelper adsRevenueHelper) {
    return new BannerManager(context, remoteConfigHelper, appEventsHelper, adsRevenueHelper);
  }
}
