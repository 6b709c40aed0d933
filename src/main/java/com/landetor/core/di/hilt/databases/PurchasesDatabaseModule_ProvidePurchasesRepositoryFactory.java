/*
 * Supplies PurchasesRepository by combining a Context with the PurchaseDao from
 * PurchasesDatabaseModule_ProvidePurchaseDaoFactory, so asking for the repository pulls the whole
 * chain of Context, database and DAO. Only providePurchasesRepository in the module decides how
 * the two inputs are used.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.PurchaseDao;
import db.PurchasesRepository;

import javax.inject.Provider;

public final class PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory implements Factory<PurchasesRepository> {
  private final PurchasesDatabaseModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  public PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory(PurchasesDatabaseModule module, Provider<Context> appContextProvider, Provider<PurchaseDao> purchaseDaoProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
  }

  @Override
  public PurchasesRepository get() {
    // The Context is resolved before the DAO because arguments are evaluated left to right, and
    // both are fetched anew on every call.
    return providePurchasesRepository(module, appContextProvider.get(), purchaseDaoProvider.get());
  }

  public static PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory create(PurchasesDatabaseModule module, Provider<Context> appContextProvider, Provider<PurchaseDao> purchaseDaoProvider) {
    return new PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory(module, appContextProvider, purchaseDaoProvider);
  }

  public static PurchasesRepository providePurchasesRepository(PurchasesDatabaseModule instance, Context appContext, PurchaseDao purchaseDao) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providePurchasesRepository(appContext, purchaseDao));
  }
}
