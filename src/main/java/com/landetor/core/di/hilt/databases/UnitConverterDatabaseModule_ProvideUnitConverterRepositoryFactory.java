/*
 * Supplies UnitConverterRepository from a Context and the unit converter category DAO through
 * UnitConverterDatabaseModule.provideUnitConverterRepository. The DAO provider draws on
 * UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory, which in turn needs the unit
 * converter database, so one request here walks the full chain.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.unitconverter.UnitConverterCategoryDAO;
import com.landetor.core.database.unitconverter.repository.UnitConverterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory implements Factory<UnitConverterRepository> {
  private final UnitConverterDatabaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite the generic name, this field carries UnitConverterCategoryDAO, not the ringtones
   * CategoryDAO. The type, not the name, decides which binding fills it.
   */
  private final Provider<UnitConverterCategoryDAO> categoryDAOProvider;

  public UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory(UnitConverterDatabaseModule module, Provider<Context> contextProvider, Provider<UnitConverterCategoryDAO> categoryDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.categoryDAOProvider = categoryDAOProvider;
  }

  @Override
  public UnitConverterRepository get() {
    // The Context is obtained before the DAO because Java evaluates arguments left to right, and
    // both lookups repeat on every call.
    return provideUnitConverterRepository(module, contextProvider.get(), categoryDAOProvider.get());
  }

  public static UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory create(UnitConverterDatabaseModule module, Provider<Context> contextProvider, Provider<UnitConverterCategoryDAO> categoryDAOProvider) {
    return new UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory(module, contextProvider, categoryDAOProvider);
  }

  public static UnitConverterRepository provideUnitConverterRepository(UnitConverterDatabaseModule instance, Context context, UnitConverterCategoryDAO categoryDAO) {
    // A null repository throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitConverterRepository(context, categoryDAO));
  }
}
