/*
 * Supplies the CallScreenDatabase by passing a Context to the module's provideCallScreenDatabase.
 * The factory keeps no database and calls the module again on each get(), so one shared database
 * depends on the scope the component puts on this binding. A null return becomes a
 * NullPointerException.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.callscreen.CallScreenDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory implements Factory<CallScreenDatabase> {
  private final CallScreenDatabaseModule module;

  private final Provider<Context> contextProvider;

  public CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory(CallScreenDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CallScreenDatabase get() {
    return provideCallScreenDatabase(module, contextProvider.get());
  }

  public static CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory create(CallScreenDatabaseModule module, Provider<Context> contextProvider) {
    return new CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory(module, contextProvider);
  }

  public static CallScreenDatabase provideCallScreenDatabase(CallScreenDatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallScreenDatabase(context));
  }
}
