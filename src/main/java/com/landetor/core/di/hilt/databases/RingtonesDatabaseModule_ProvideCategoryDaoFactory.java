/*
 * Supplies CategoryDAO for the ringtones data by passing the RingtonesDatabase from its provider
 * to RingtonesDatabaseModule.provideCategoryDao. It is the middle link between the ringtones
 * database factory and the ringtones repository factory.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.ringtones.CategoryDAO;
import com.landetor.core.database.ringtones.RingtonesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RingtonesDatabaseModule_ProvideCategoryDaoFactory implements Factory<CategoryDAO> {
  private final RingtonesDatabaseModule module;

  private final Provider<RingtonesDatabase> ringtonesDatabaseProvider;

  public RingtonesDatabaseModule_ProvideCategoryDaoFactory(RingtonesDatabaseModule module, Provider<RingtonesDatabase> ringtonesDatabaseProvider) {
    this.module = module;
    this.ringtonesDatabaseProvider = ringtonesDatabaseProvider;
  }

  @Override
  public CategoryDAO get() {
    // The database is requested again on each call and nothing is stored, so any reuse of one DAO
    // comes from outside this class.
    return provideCategoryDao(module, ringtonesDatabaseProvider.get());
  }

  public static RingtonesDatabaseModule_ProvideCategoryDaoFactory create(RingtonesDatabaseModule module, Provider<RingtonesDatabase> ringtonesDatabaseProvider) {
    return new RingtonesDatabaseModule_ProvideCategoryDaoFactory(module, ringtonesDatabaseProvider);
  }

  public static CategoryDAO provideCategoryDao(RingtonesDatabaseModule instance, RingtonesDatabase ringtonesDatabase) {
    // A null DAO fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryDao(ringtonesDatabase));
  }
}
