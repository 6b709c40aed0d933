/*
 * Supplies the ClassicalMusicDatabase by passing a Context to the module's
 * provideClassicalMusicDatabase. The factory keeps no database and calls the module again on every
 * get(), so whether one database is shared depends on the scope the component applies. A null
 * result becomes a NullPointerException.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.classicalmusic.ClassicalMusicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory implements Factory<ClassicalMusicDatabase> {
  private final ClassicalMusicDatabaseModule module;

  private final Provider<Context> contextProvider;

  public ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory(ClassicalMusicDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassicalMusicDatabase get() {
    return provideClassicalMusicDatabase(module, contextProvider.get());
  }

  public static ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory create(ClassicalMusicDatabaseModule module, Provider<Context> contextProvider) {
    return new ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory(module, contextProvider);
  }

  public static ClassicalMusicDatabase provideClassicalMusicDatabase(ClassicalMusicDatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClassicalMusicDatabase(context));
  }
}
