/*
 * Supplies a MusicSource that the module builds from a Context and a ClassicalMusicRepository. The
 * factory keeps the module and two providers. get() resolves both and passes them to the static
 * helper, which calls provideMusicSource and throws NullPointerException if it returns null.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer;

import android.content.Context;
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository;
import com.landetor.core.exoplayer.foregroundplayer.MusicSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundMusicPlayerModule_ProvideMusicSourceFactory implements Factory<MusicSource> {
  private final BackgroundMusicPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider;

  public BackgroundMusicPlayerModule_ProvideMusicSourceFactory(BackgroundMusicPlayerModule module, Provider<Context> contextProvider, Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.classicalMusicRepositoryProvider = classicalMusicRepositoryProvider;
  }

  @Override
  public MusicSource get() {
    // The repository provider is called on every get(), so if the repository binding is unscoped,
    // each MusicSource is built around a new repository.
    return provideMusicSource(module, contextProvider.get(), classicalMusicRepositoryProvider.get());
  }

  public static BackgroundMusicPlayerModule_ProvideMusicSourceFactory create(BackgroundMusicPlayerModule module, Provider<Context> contextProvider, Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    return new BackgroundMusicPlayerModule_ProvideMusicSourceFactory(module, contextProvider, classicalMusicRepositoryProvider);
  }

  public static MusicSource provideMusicSource(BackgroundMusicPlayerModule instance, Context context, ClassicalMusicRepository classicalMusicRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMusicSource(context, classicalMusicRepository));
  }
}
