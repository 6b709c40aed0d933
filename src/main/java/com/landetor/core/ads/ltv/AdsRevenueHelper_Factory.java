/*
 * Builds AdsRevenueHelper instances for Dagger. The two providers are stored by create() or the
 * constructor, and each get() resolves both and passes the results to newInstance, which calls the
 * AdsRevenueHelper constructor. Nothing is cached here, so every get() call yields a new helper.
 */
package com.landetor.core.ads.ltv;

import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsRevenueHelper_Factory implements Factory<AdsRevenueHelper> {
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public AdsRevenueHelper_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public AdsRevenueHelper get() {
    // Providers are resolved in the constructor's parameter order: the prefs manager first, then
    // the events helper.
    return newInstance(sharedPrefsManagerProvider.get(), appEventsHelperProvider.get());
  }

  public static AdsRevenueHelper_Factory create(
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new AdsRevenueHelper_Factory(sharedPrefsManagerProvider, appEventsHelperProvider);
  }

  public static AdsRevenueHelper newInstance(SharedPrefsManager sharedPrefsManager,
      AppEventsHelper appEventsHelper) {
    return new AdsRevenueHelper(sharedPrefsManager, appEventsHelper);
  }
}
