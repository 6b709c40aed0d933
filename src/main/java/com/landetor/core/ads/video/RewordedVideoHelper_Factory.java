/*
 * Creates RewordedVideoHelper objects for Dagger from six providers: context, utils, ad revenue
 * helper, remote config, shared preferences and app events. create() or the constructor captures
 * the providers. get() resolves each one and forwards the values to newInstance, which calls the
 * RewordedVideoHelper constructor with them in the same order. The factory keeps no instance
 * between calls, so each get() returns a newly built helper.
 */
package com.landetor.core.ads.video;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewordedVideoHelper_Factory implements Factory<RewordedVideoHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * Providers are only stored here and none is resolved until get() runs, so building the factory
   * does not construct any dependency.
   */
  public RewordedVideoHelper_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public RewordedVideoHelper get() {
    // Arguments follow the constructor's order: context, utils, revenue helper, remote config,
    // prefs manager, events helper. A change to that constructor has to be mirrored here and in
    // newInstance.
    return newInstance(contextProvider.get(), utilsProvider.get(), adsRevenueHelperProvider.get(), remoteConfigHelperProvider.get(), sharedPrefsManagerProvider.get(), appEventsHelperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static RewordedVideoHelper_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new RewordedVideoHelper_Factory(contextProvider, utilsProvider, adsRevenueHelperProvider, remoteConfigHelperProvider, sharedPrefsManagerProvider, appEventsHelperProvider);
  }

  public static RewordedVideoHelper newInstance(Context context, Utils utils,
      AdsRevenueHelper adsRevenueHelper, RemoteConfigHelper remoteConfigHelper,
      SharedPrefsManager sharedPrefsManager, AppEventsHelper appEventsHelper) {
    return new RewordedVideoHelper(context, utils, adsRevenueHelper, remoteConfigHelper, sharedPrefsManager, appEventsHelper);
  }
}
