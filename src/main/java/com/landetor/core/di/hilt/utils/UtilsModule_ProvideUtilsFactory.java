/*
 * Supplies Utils by gathering a SharedPrefsManager, a Context and an AppEventsHelper and passing
 * them to UtilsModule.provideUtils. NetworkServiceModule_ProvideNetworkServiceFactory takes Utils
 * as an input, so this binding and the three it needs are resolved whenever NetworkService is
 * built.
 */
package com.landetor.core.di.hilt.utils;

import android.content.Context;

import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideUtilsFactory implements Factory<Utils> {
  private final UtilsModule module;

  /**
   * This is the preferences source. The three providers are handed to provideUtils by position, so
   * their argument order must match its parameter order.
   */
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public UtilsModule_ProvideUtilsFactory(UtilsModule module, Provider<SharedPrefsManager> sharedPrefsManagerProvider, Provider<Context> contextProvider, Provider<AppEventsHelper> appEventsHelperProvider) {
    this.module = module;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.contextProvider = contextProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public Utils get() {
    // Lookups run left to right on every call: shared preferences first, then the Context, then
    // the events helper.
    return provideUtils(module, sharedPrefsManagerProvider.get(), contextProvider.get(), appEventsHelperProvider.get());
  }

  public static UtilsModule_ProvideUtilsFactory create(UtilsModule module, Provider<SharedPrefsManager> sharedPrefsManagerProvider, Provider<Context> contextProvider, Provider<AppEventsHelper> appEventsHelperProvider) {
    return new UtilsModule_ProvideUtilsFactory(module, sharedPrefsManagerProvider, contextProvider, appEventsHelperProvider);
  }

  public static Utils provideUtils(UtilsModule instance, SharedPrefsManager sharedPrefsManager, Context context, AppEventsHelper appEventsHelper) {
    // A null Utils throws NullPointerException, so NetworkService never receives one.
    return Preconditions.checkNotNullFromProvides(instance.provideUtils(sharedPrefsManager, context, appEventsHelper));
  }
}
