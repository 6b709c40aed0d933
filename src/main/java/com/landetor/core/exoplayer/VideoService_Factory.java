/*
 * Supplies VideoService instances for Dagger from a single SimpleExoPlayer provider; get()
 * resolves the player and passes it to newInstance(), which calls the constructor.
 */
package com.landetor.core.exoplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoService_Factory implements Factory<VideoService> {
  private final Provider<SimpleExoPlayer> exoPlayerProvider;

  public VideoService_Factory(Provider<SimpleExoPlayer> exoPlayerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public VideoService get() {
    // A new VideoService is built on every call, around the player fetched at that moment.
    return newInstance(exoPlayerProvider.get());
  }

  public static VideoService_Factory create(Provider<SimpleExoPlayer> exoPlayerProvider) {
    return new VideoService_Factory(exoPlayerProvider);
  }

  public static VideoService newInstance(SimpleExoPlayer exoPlayer) {
    return new VideoService(exoPlayer);
  }
}
