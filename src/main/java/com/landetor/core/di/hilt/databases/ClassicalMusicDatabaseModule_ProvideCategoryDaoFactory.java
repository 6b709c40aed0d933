/*
 * Gives Dagger the ClassicalMusicDAO through the module's provideCategoryDao, which is fed from a
 * ClassicalMusicDatabase provider. get() resolves the database and passes it with the module to
 * the static helper, which turns a null DAO into a NullPointerException. Nothing is cached here,
 * so each get() asks the module again.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.classicalmusic.ClassicalMusicDAO;
import com.landetor.core.database.classicalmusic.ClassicalMusicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory implements Factory<ClassicalMusicDAO> {
  private final ClassicalMusicDatabaseModule module;

  private final Provider<ClassicalMusicDatabase> classicalMusicDatabaseProvider;

  public ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory(ClassicalMusicDatabaseModule module, Provider<ClassicalMusicDatabase> classicalMusicDatabaseProvider) {
    this.module = module;
    this.classicalMusicDatabaseProvider = classicalMusicDatabaseProvider;
  }

  @Override
  public ClassicalMusicDAO get() {
    return provideCategoryDao(module, classicalMusicDatabaseProvider.get());
  }

  public static ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory create(ClassicalMusicDatabaseModule module, Provider<ClassicalMusicDatabase> classicalMusicDatabaseProvider) {
    return new ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory(module, classicalMusicDatabaseProvider);
  }

  /**
   * Lets a caller that already holds the database get the DAO without creating a factory or a
   * Provider.
   */
  public static ClassicalMusicDAO provideCategoryDao(ClassicalMusicDatabaseModule instance, ClassicalMusicDatabase classicalMusicDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryDao(classicalMusicDatabase));
  }
}
