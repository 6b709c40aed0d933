/*
 * Builds PermissionsManager objects for Dagger from a Context, a SharedPrefsManager and an
 * AppEventsHelper. The constructor stores the three providers without using them. They are
 * resolved only when get() runs, so each call produces a new manager that receives whatever those
 * providers return at that moment.
 */
package com.landetor.core.permissions;

import android.content.Context;

import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PermissionsManager_Factory implements Factory<PermissionsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public PermissionsManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public PermissionsManager get() {
    // Arguments are evaluated left to right, so the Context provider is read first and the
    // AppEventsHelper provider last.
    return newInstance(contextProvider.get(), sharedPrefsManagerProvider.get(), appEventsHelperProvider.get());
  }

  public static PermissionsManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new PermissionsManager_Factory(contextProvider, sharedPrefsManagerProvider, appEventsHelperProvider);
  }

  /**
   * Takes the three dependencies already resolved, in the same order as PermissionsManager's
   * constructor.
   */
  public static PermissionsManager newInstance(Context context,
      SharedPrefsManager sharedPrefsManager, AppEventsHelper appEventsHelper) {
    return new PermissionsManager(context, sharedPrefsManager, appEventsHelper);
  }
}
