/*
 * Supplies UnitConverterCategoryDAO by passing the UnitConverterDatabase from its provider to
 * UnitConverterDatabaseModule.provideUnitConverterCategoryDao. It is the middle step of the unit
 * converter chain. The database factory feeds it, and the unit converter repository factory
 * consumes its result through a provider field named categoryDAOProvider.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.unitconverter.UnitConverterCategoryDAO;
import com.landetor.core.database.unitconverter.UnitConverterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory implements Factory<UnitConverterCategoryDAO> {
  private final UnitConverterDatabaseModule module;

  /**
   * Source of the database, asked once per get() and never at construction.
   */
  private final Provider<UnitConverterDatabase> unitConverterDatabaseProvider;

  public UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory(UnitConverterDatabaseModule module, Provider<UnitConverterDatabase> unitConverterDatabaseProvider) {
    this.module = module;
    this.unitConverterDatabaseProvider = unitConverterDatabaseProvider;
  }

  @Override
  public UnitConverterCategoryDAO get() {
    // Each call delegates through the static method, so both entry points share one null check.
    return provideUnitConverterCategoryDao(module, unitConverterDatabaseProvider.get());
  }

  public static UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory create(UnitConverterDatabaseModule module, Provider<UnitConverterDatabase> unitConverterDatabaseProvider) {
    return new UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory(module, unitConverterDatabaseProvider);
  }

  public static UnitConverterCategoryDAO provideUnitConverterCategoryDao(UnitConverterDatabaseModule instance, UnitConverterDatabase unitConverterDatabase) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitConverterCategoryDao(unitConverterDatabase));
  }
}
