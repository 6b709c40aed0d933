/*
 * Dagger factory that builds a RingtonesRepository from a Context and a CategoryDAO, each supplied
 * by its own Provider. create only stores the providers. Each get call asks both providers again
 * and hands the results to newInstance, so whether instances are reused depends on how the
 * providers are scoped.
 */
package com.landetor.core.database.ringtones.repository;

import android.content.Context;

import com.landetor.core.database.ringtones.CategoryDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RingtonesRepository_Factory implements Factory<RingtonesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CategoryDAO> categoryDAOProvider;

  public RingtonesRepository_Factory(Provider<Context> contextProvider,
      Provider<CategoryDAO> categoryDAOProvider) {
    this.contextProvider = contextProvider;
    this.categoryDAOProvider = categoryDAOProvider;
  }

  @Override
  public RingtonesRepository get() {
    return newInstance(contextProvider.get(), categoryDAOProvider.get());
  }

  public static RingtonesRepository_Factory create(Provider<Context> contextProvider,
      Provider<CategoryDAO> categoryDAOProvider) {
    return new RingtonesRepository_Factory(contextProvider, categoryDAOProvider);
  }

  /**
   * Builds the repository straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static RingtonesRepository newInstance(Context context, CategoryDAO categoryDAO) {
    return new RingtonesRepository(context, categoryDAO);
  }
}
