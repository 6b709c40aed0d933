/*
 * Provides Utils objects for Dagger from a SharedPrefsManager, a Context and an AppEventsHelper.
 * The constructor only stores the three providers. get() resolves them in that order and hands the
 * values to newInstance, which calls the Utils constructor, so each call yields a separate
 * instance.
 */
package com.landetor.core.utils;

import android.content.Context;

import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class Utils_Factory implements Factory<Utils> {
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<Context> injectedContextProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public Utils_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> injectedContextProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.injectedContextProvider = injectedContextProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public Utils get() {
    // Because the providers are read only here, none of their values is obtained until a Utils is
    // actually requested.
    return newInstance(sharedPrefsManagerProvider.get(), injectedContextProvider.get(), appEventsHelperProvider.get());
  }

  public static Utils_Factory create(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> injectedContextProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new Utils_Factory(sharedPrefsManagerProvider, injectedContextProvider, appEventsHelperProvider);
  }

  /**
   * Accepts already-resolved dependencies in the Utils constructor's order (SharedPrefsManager,
   * Context, then AppEventsHelper) for callers that bypass the providers.
   */
  public static Utils newInstance(SharedPrefsManager sharedPrefsManager, Context injectedContext,
      AppEventsHelper appEventsHelper) {
    return new Utils(sharedPrefsManager, injectedContext, appEventsHelper);
  }
}
