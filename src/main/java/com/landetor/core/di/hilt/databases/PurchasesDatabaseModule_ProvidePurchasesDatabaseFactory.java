/*
 * Supplies PurchasesDatabase from a Context through
 * PurchasesDatabaseModule.providePurchasesDatabase. It is the root of the purchases chain: it
 * feeds the DAO factory, which in turn feeds the repository factory.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.PurchasesDatabase;

import javax.inject.Provider;

public final class PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory implements Factory<PurchasesDatabase> {
  private final PurchasesDatabaseModule module;

  private final Provider<Context> appContextProvider;

  public PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory(PurchasesDatabaseModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PurchasesDatabase get() {
    // Each call asks for the Context again and calls the module again. Whether one database is
    // shared across calls is decided by the module method or the component, not by this class.
    return providePurchasesDatabase(module, appContextProvider.get());
  }

  public static PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory create(PurchasesDatabaseModule module, Provider<Context> appContextProvider) {
    return new PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory(module, appContextProvider);
  }

  public static PurchasesDatabase providePurchasesDatabase(PurchasesDatabaseModule instance, Context appContext) {
    // Both entry points end here, and a null database throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePurchasesDatabase(appContext));
  }
}
