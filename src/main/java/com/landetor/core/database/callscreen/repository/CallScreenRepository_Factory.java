/*
 * Builds CallScreenRepository instances for Dagger from a Context provider and a CallScreenDAO
 * provider. Each get() call asks both providers for a value and hands them to the constructor
 * through newInstance, which can also be called directly with ready values. create only wraps the
 * two providers.
 */
package com.landetor.core.database.callscreen.repository;

import android.content.Context;

import com.landetor.core.database.callscreen.CallScreenDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreenRepository_Factory implements Factory<CallScreenRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CallScreenDAO> callScreenDAOProvider;

  public CallScreenRepository_Factory(Provider<Context> contextProvider,
      Provider<CallScreenDAO> callScreenDAOProvider) {
    this.contextProvider = contextProvider;
    this.callScreenDAOProvider = callScreenDAOProvider;
  }

  @Override
  public CallScreenRepository get() {
    // The providers are asked again on every call, so whether instances are shared depends on how
    // those providers are scoped.
    return newInstance(contextProvider.get(), callScreenDAOProvider.get());
  }

  public static CallScreenRepository_Factory create(Provider<Context> contextProvider,
      Provider<CallScreenDAO> callScreenDAOProvider) {
    return new CallScreenRepository_Factory(contextProvider, callScreenDAOProvider);
  }

  public static CallScreenRepository newInstance(Context context, CallScreenDAO callScreenDAO) {
    return new CallScreenRepository(context, callScreenDAO);
  }
}
