/*
 * Builds RateHelper objects for Dagger from a SharedPrefsManager and a Context, both taken from
 * providers when get() runs; each call returns a new helper.
 */
package com.landetor.core.utils;

import android.content.Context;

import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RateHelper_Factory implements Factory<RateHelper> {
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<Context> contextProvider;

  public RateHelper_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> contextProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RateHelper get() {
    return newInstance(sharedPrefsManagerProvider.get(), contextProvider.get());
  }

  /**
   * Parameter order is SharedPrefsManager then Context, matching RateHelper's constructor; the two
   * provider types differ, so swapped arguments fail to compile instead of being wired wrongly.
   */
  public static RateHelper_Factory create(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> contextProvider) {
    return new RateHelper_Factory(sharedPrefsManagerProvider, contextProvider);
  }

  public static RateHelper newInstance(SharedPrefsManager sharedPrefsManager, Context context) {
    return new RateHelper(sharedPrefsManager, context);
  }
}
