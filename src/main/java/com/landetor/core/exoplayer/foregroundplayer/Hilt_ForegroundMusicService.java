/*
 * Gives the music service lazy, thread-aware creation of its ServiceComponentManager and runs
 * field injection at most once per instance.
 */
package com.landetor.core.exoplayer.foregroundplayer;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ForegroundMusicService for @AndroidEntryPoint: its fields are injected in onCreate,
 * before the service's own onCreate body runs, through the service component of the application.
 */
public abstract class Hilt_ForegroundMusicService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published by one thread is seen fully built by other threads in the
   * double-checked lookup below.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The outer check skips locking once the manager is set, and the inner check stops two racing
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second inject() call, even one reached during
      // injection, does nothing.
      injected = true;
      ((ForegroundMusicService_GeneratedInjector) this.generatedComponent()).injectForegroundMusicService(UnsafeCasts.<ForegroundMusicService>unsafeCast(this));
    }
  }
}
