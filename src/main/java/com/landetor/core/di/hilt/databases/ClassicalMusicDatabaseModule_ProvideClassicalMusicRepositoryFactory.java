/*
 * Produces the ClassicalMusicRepository from a Context and a ClassicalMusicDAO. get() resolves
 * both providers in that order and passes them with the module to the static helper, which throws
 * NullPointerException if it returns null. The MusicSource factory takes this same repository type
 * as an input.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.classicalmusic.ClassicalMusicDAO;
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory implements Factory<ClassicalMusicRepository> {
  private final ClassicalMusicDatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClassicalMusicDAO> songsDaoProvider;

  public ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory(ClassicalMusicDatabaseModule module, Provider<Context> contextProvider, Provider<ClassicalMusicDAO> songsDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.songsDaoProvider = songsDaoProvider;
  }

  @Override
  public ClassicalMusicRepository get() {
    // Each call asks the DAO provider again, so when that DAO is unscoped, each repository gets
    // its own DAO.
    return provideClassicalMusicRepository(module, contextProvider.get(), songsDaoProvider.get());
  }

  public static ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory create(ClassicalMusicDatabaseModule module, Provider<Context> contextProvider, Provider<ClassicalMusicDAO> songsDaoProvider) {
    return new ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory(module, contextProvider, songsDaoProvider);
  }

  public static ClassicalMusicRepository provideClassicalMusicRepository(ClassicalMusicDatabaseModule instance, Context context, ClassicalMusicDAO songsDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideClassicalMusicRepository(context, songsDao));
  }
}
