/*
 * Lets Dagger build a MusicServiceConnection from a Context. get() takes a Context from its
 * provider and passes it to the static helper, which calls the module and throws
 * NullPointerException if it returns null. The factory keeps no instance, so sharing one
 * connection depends on the scope the component puts on this binding.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer;

import android.content.Context;
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * AppModule is a Kotlin object: the factory calls its INSTANCE and needs no module argument.
 */
public final class AppModule_ProvideMusicServiceConnectionFactory implements Factory<MusicServiceConnection> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMusicServiceConnectionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicServiceConnection get() {
    return provideMusicServiceConnection(contextProvider.get());
  }

  public static AppModule_ProvideMusicServiceConnectionFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideMusicServiceConnectionFactory(contextProvider);
  }

  public static MusicServiceConnection provideMusicServiceConnection(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMusicServiceConnection(context));
  }
}
