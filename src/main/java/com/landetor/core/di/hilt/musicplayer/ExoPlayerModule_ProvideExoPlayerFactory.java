/*
 * Supplies a SimpleExoPlayer from a Context through ExoPlayerModule.provideExoPlayer. A sibling
 * factory returns the same type through provideExoPlayerForVideo, so the player an injection site
 * receives depends on which of the two bindings it asks for.
 */
package com.landetor.core.di.hilt.musicplayer;

import android.content.Context;
import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final ExoPlayerModule module;

  private final Provider<Context> contextProvider;

  public ExoPlayerModule_ProvideExoPlayerFactory(ExoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Each call asks for the Context and calls the module afresh, and nothing is kept here.
    return provideExoPlayer(module, contextProvider.get());
  }

  public static ExoPlayerModule_ProvideExoPlayerFactory create(ExoPlayerModule module, Provider<Context> contextProvider) {
    return new ExoPlayerModule_ProvideExoPlayerFactory(module, contextProvider);
  }

  public static SimpleExoPlayer provideExoPlayer(ExoPlayerModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context));
  }
}
