/*
 * Supplies RingtonesRepository from a Context and the ringtones CategoryDAO through
 * RingtonesDatabaseModule.provideRingtonesRepository.
 * NetworkServiceModule_ProvideNetworkServiceFactory takes this repository as one of its inputs, so
 * the ringtones chain is resolved whenever the network service is built.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.ringtones.CategoryDAO;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory implements Factory<RingtonesRepository> {
  private final RingtonesDatabaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Filled by the DAO binding of RingtonesDatabaseModule_ProvideCategoryDaoFactory, which itself
   * needs the ringtones database.
   */
  private final Provider<CategoryDAO> categoryDAOProvider;

  public RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory(RingtonesDatabaseModule module, Provider<Context> contextProvider, Provider<CategoryDAO> categoryDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.categoryDAOProvider = categoryDAOProvider;
  }

  @Override
  public RingtonesRepository get() {
    // Both inputs are fetched on each call, the Context first and then the DAO.
    return provideRingtonesRepository(module, contextProvider.get(), categoryDAOProvider.get());
  }

  public static RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory create(RingtonesDatabaseModule module, Provider<Context> contextProvider, Provider<CategoryDAO> categoryDAOProvider) {
    return new RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory(module, contextProvider, categoryDAOProvider);
  }

  public static RingtonesRepository provideRingtonesRepository(RingtonesDatabaseModule instance, Context context, CategoryDAO categoryDAO) {
    // A module that returns null causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRingtonesRepository(context, categoryDAO));
  }
}
