/*
 * Supplies UserSettings objects for Dagger from a SharedPrefsManager and a Context, both read from
 * providers only when get() runs, so every call constructs a fresh instance.
 */
package com.landetor.core.usersettings;

import android.content.Context;

import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserSettings_Factory implements Factory<UserSettings> {
  /**
   * Unlike the Context-only factories, the SharedPrefsManager provider comes first here, and the
   * constructor, create and newInstance all keep that order.
   */
  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<Context> contextProvider;

  public UserSettings_Factory(Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<Context> contextProvider) {
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSettings get() {
    // The SharedPrefsManager provider is read before the Context provider.
    return newInstance(sharedPrefsManagerProvider.get(), contextProvider.get());
  }

  public static UserSettings_Factory create(
      Provider<SharedPrefsManager> sharedPrefsManagerProvider, Provider<Context> contextProvider) {
    return new UserSettings_Factory(sharedPrefsManagerProvider, contextProvider);
  }

  public static UserSettings newInstance(SharedPrefsManager sharedPrefsManager, Context context) {
    return new UserSettings(sharedPrefsManager, context);
  }
}
