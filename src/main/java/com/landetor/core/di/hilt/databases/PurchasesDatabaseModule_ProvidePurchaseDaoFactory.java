/*
 * Supplies PurchaseDao by handing the PurchasesDatabase from its provider to
 * PurchasesDatabaseModule.providePurchaseDao. The database binding is therefore resolved first,
 * and the DAO is taken from it.
 */
package com.landetor.core.di.hilt.databases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.PurchaseDao;
import db.PurchasesDatabase;

import javax.inject.Provider;

public final class PurchasesDatabaseModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
  private final PurchasesDatabaseModule module;

  private final Provider<PurchasesDatabase> purchasesDatabaseProvider;

  public PurchasesDatabaseModule_ProvidePurchaseDaoFactory(PurchasesDatabaseModule module, Provider<PurchasesDatabase> purchasesDatabaseProvider) {
    this.module = module;
    this.purchasesDatabaseProvider = purchasesDatabaseProvider;
  }

  @Override
  public PurchaseDao get() {
    // The database provider is asked on every call, and this class keeps no DAO between calls.
    return providePurchaseDao(module, purchasesDatabaseProvider.get());
  }

  public static PurchasesDatabaseModule_ProvidePurchaseDaoFactory create(PurchasesDatabaseModule module, Provider<PurchasesDatabase> purchasesDatabaseProvider) {
    return new PurchasesDatabaseModule_ProvidePurchaseDaoFactory(module, purchasesDatabaseProvider);
  }

  public static PurchaseDao providePurchaseDao(PurchasesDatabaseModule instance, PurchasesDatabase purchasesDatabase) {
    // A null DAO from the module throws NullPointerException here instead of being injected into
    // the repository.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseDao(purchasesDatabase));
  }
}
