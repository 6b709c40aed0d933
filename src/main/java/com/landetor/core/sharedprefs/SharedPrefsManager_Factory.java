/*
 * Creates SharedPrefsManager objects for Dagger, passing the Context from the stored provider each
 * time get() is called; nothing else is needed to build one.
 */
package com.landetor.core.sharedprefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SharedPrefsManager_Factory implements Factory<SharedPrefsManager> {
  private final Provider<Context> contextProvider;

  public SharedPrefsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsManager get() {
    // A new manager is constructed on each call; this class keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static SharedPrefsManager_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefsManager_Factory(contextProvider);
  }

  public static SharedPrefsManager newInstance(Context context) {
    return new SharedPrefsManager(context);
  }
}
