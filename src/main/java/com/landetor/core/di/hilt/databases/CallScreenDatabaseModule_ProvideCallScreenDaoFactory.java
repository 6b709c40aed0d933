/*
 * Gives Dagger the CallScreenDAO by asking the module to take it from a CallScreenDatabase. get()
 * resolves the database provider first, so getting the DAO always makes that provider produce a
 * database. If the module returns a null DAO, checkNotNullFromProvides throws
 * NullPointerException.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.callscreen.CallScreenDAO;
import com.landetor.core.database.callscreen.CallScreenDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallScreenDatabaseModule_ProvideCallScreenDaoFactory implements Factory<CallScreenDAO> {
  private final CallScreenDatabaseModule module;

  private final Provider<CallScreenDatabase> callScreenDatabaseProvider;

  public CallScreenDatabaseModule_ProvideCallScreenDaoFactory(CallScreenDatabaseModule module, Provider<CallScreenDatabase> callScreenDatabaseProvider) {
    this.module = module;
    this.callScreenDatabaseProvider = callScreenDatabaseProvider;
  }

  @Override
  public CallScreenDAO get() {
    return provideCallScreenDao(module, callScreenDatabaseProvider.get());
  }

  public static CallScreenDatabaseModule_ProvideCallScreenDaoFactory create(CallScreenDatabaseModule module, Provider<CallScreenDatabase> callScreenDatabaseProvider) {
    return new CallScreenDatabaseModule_ProvideCallScreenDaoFactory(module, callScreenDatabaseProvider);
  }

  /**
   * Takes the database directly, so a caller that already holds one needs no provider.
   */
  public static CallScreenDAO provideCallScreenDao(CallScreenDatabaseModule instance, CallScreenDatabase callScreenDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallScreenDao(callScreenDatabase));
  }
}
