/*
 * Produces UtilsSubscriptions objects for Dagger, each wrapping the SharedPrefsManager that its
 * provider returns when get() is called; newInstance() performs the same construction from a
 * SharedPrefsManager the caller already holds.
 */
package com.landetor.core.inapp;

import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilsSubscriptions_Factory implements Factory<UtilsSubscriptions> {
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public UtilsSubscriptions_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  @Override
  public UtilsSubscriptions get() {
    // The preferences manager is resolved here rather than in the constructor, so building the
    // factory does not call the provider.
    return newInstance(sharedPrefsManagerProvider.get());
  }

  public static UtilsSubscriptions_Factory create(
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new UtilsSubscriptions_Factory(sharedPrefsManagerProvider);
  }

  public static UtilsSubscriptions newInstance(SharedPrefsManager sharedPrefsManager) {
    return new UtilsSubscriptions(sharedPrefsManager);
  }
}
