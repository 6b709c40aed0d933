/*
 * Supplies the SimpleExoPlayer produced by ExoPlayerModule.provideExoPlayerForVideo from a
 * Context. It shares its type with the player from provideExoPlayer, so the two are told apart
 * only by the binding each factory serves, never by type.
 */
package com.landetor.core.di.hilt.musicplayer;

import android.content.Context;
import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideExoPlayerForVideoFactory implements Factory<SimpleExoPlayer> {
  private final ExoPlayerModule module;

  private final Provider<Context> contextProvider;

  public ExoPlayerModule_ProvideExoPlayerForVideoFactory(ExoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // The Context lookup and the module call are repeated on each request.
    return provideExoPlayerForVideo(module, contextProvider.get());
  }

  public static ExoPlayerModule_ProvideExoPlayerForVideoFactory create(ExoPlayerModule module, Provider<Context> contextProvider) {
    return new ExoPlayerModule_ProvideExoPlayerForVideoFactory(module, contextProvider);
  }

  public static SimpleExoPlayer provideExoPlayerForVideo(ExoPlayerModule instance, Context context) {
    // A null player throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerForVideo(context));
  }
}
