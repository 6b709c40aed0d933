/*
 * Builds the background SimpleExoPlayer for Dagger from a Context and an AudioAttributes, each
 * taken from its own provider. The factory keeps the module and both providers, and get() passes
 * what they return to the static helper. That helper calls the module and throws
 * NullPointerException if the module returns null.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer;

import android.content.Context;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final BackgroundMusicPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  public BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory(BackgroundMusicPlayerModule module, Provider<Context> contextProvider, Provider<AudioAttributes> audioAttributesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioAttributesProvider = audioAttributesProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Both providers are called on every get() and the module runs again each time, so unless the
    // component scopes this binding, every injection site gets its own player.
    return provideBackgroundExoPlayer(module, contextProvider.get(), audioAttributesProvider.get());
  }

  public static BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory create(BackgroundMusicPlayerModule module, Provider<Context> contextProvider, Provider<AudioAttributes> audioAttributesProvider) {
    return new BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory(module, contextProvider, audioAttributesProvider);
  }

  public static SimpleExoPlayer provideBackgroundExoPlayer(BackgroundMusicPlayerModule instance, Context context, AudioAttributes audioAttributes) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundExoPlayer(context, audioAttributes));
  }
}
