/*
 * Produces the CallScreenRepository from a Context and a CallScreenDAO. get() resolves the context
 * and then the DAO, and passes both with the module to the static helper. That helper throws
 * NullPointerException if the module returns null.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.callscreen.CallScreenDAO;
import com.landetor.core.database.callscreen.repository.CallScreenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory implements Factory<CallScreenRepository> {
  private final CallScreenDatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CallScreenDAO> callScreenDAOProvider;

  public CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory(CallScreenDatabaseModule module, Provider<Context> contextProvider, Provider<CallScreenDAO> callScreenDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.callScreenDAOProvider = callScreenDAOProvider;
  }

  @Override
  public CallScreenRepository get() {
    // When the DAO provider is the DAO factory above, resolving it first resolves the database, so
    // the first repository request brings up the whole chain.
    return provideCallScreenRepository(module, contextProvider.get(), callScreenDAOProvider.get());
  }

  public static CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory create(CallScreenDatabaseModule module, Provider<Context> contextProvider, Provider<CallScreenDAO> callScreenDAOProvider) {
    return new CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory(module, contextProvider, callScreenDAOProvider);
  }

  public static CallScreenRepository provideCallScreenRepository(CallScreenDatabaseModule instance, Context context, CallScreenDAO callScreenDAO) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallScreenRepository(context, callScreenDAO));
  }
}
