/*
 * Creates RemoteConfigHelper instances for Dagger by resolving an Android Context from its
 * provider on each get() call and passing it to the constructor through newInstance().
 */
package com.landetor.core.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigHelper_Factory implements Factory<RemoteConfigHelper> {
  private final Provider<Context> contextProvider;

  public RemoteConfigHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigHelper get() {
    // Every call builds a separate RemoteConfigHelper around the Context resolved at that moment.
    return newInstance(contextProvider.get());
  }

  public static RemoteConfigHelper_Factory create(Provider<Context> contextProvider) {
    return new RemoteConfigHelper_Factory(contextProvider);
  }

  public static RemoteConfigHelper newInstance(Context context) {
    return new RemoteConfigHelper(context);
  }
}
