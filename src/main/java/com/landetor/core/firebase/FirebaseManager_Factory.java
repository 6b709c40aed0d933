/*
 * Creates FirebaseManager instances for Dagger by resolving an Android Context from its provider
 * on each get() call and passing it to the FirebaseManager constructor through newInstance().
 */
package com.landetor.core.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseManager_Factory implements Factory<FirebaseManager> {
  private final Provider<Context> contextProvider;

  public FirebaseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseManager get() {
    // Every call yields a new FirebaseManager.
    return newInstance(contextProvider.get());
  }

  public static FirebaseManager_Factory create(Provider<Context> contextProvider) {
    return new FirebaseManager_Factory(contextProvider);
  }

  public static FirebaseManager newInstance(Context context) {
    return new FirebaseManager(context);
  }
}
