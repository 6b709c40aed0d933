/*
 * Supplies UnitConverterDatabase from a Context through
 * UnitConverterDatabaseModule.provideUnitConverterDatabase. The unit converter chain of database,
 * DAO and repository starts here.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.unitconverter.UnitConverterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory implements Factory<UnitConverterDatabase> {
  private final UnitConverterDatabaseModule module;

  private final Provider<Context> contextProvider;

  public UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory(UnitConverterDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnitConverterDatabase get() {
    // The Context is fetched and the module called on every request. Whether one database is
    // reused across requests is decided by the module method or the component, not here.
    return provideUnitConverterDatabase(module, contextProvider.get());
  }

  public static UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory create(UnitConverterDatabaseModule module, Provider<Context> contextProvider) {
    return new UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory(module, contextProvider);
  }

  public static UnitConverterDatabase provideUnitConverterDatabase(UnitConverterDatabaseModule instance, Context context) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitConverterDatabase(context));
  }
}
