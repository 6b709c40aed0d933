/*
 * Supplies RingtonesDatabase from a Context through
 * RingtonesDatabaseModule.provideRingtonesDatabase. This database feeds CategoryDAO, which the
 * ringtones repository and, in turn, NetworkService depend on.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.ringtones.RingtonesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory implements Factory<RingtonesDatabase> {
  private final RingtonesDatabaseModule module;

  private final Provider<Context> contextProvider;

  public RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory(RingtonesDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtonesDatabase get() {
    // Each get() makes one Context lookup and one module call. The static method below lets a
    // caller skip the provider when it already holds a Context.
    return provideRingtonesDatabase(module, contextProvider.get());
  }

  public static RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory create(RingtonesDatabaseModule module, Provider<Context> contextProvider) {
    return new RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory(module, contextProvider);
  }

  public static RingtonesDatabase provideRingtonesDatabase(RingtonesDatabaseModule instance, Context context) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRingtonesDatabase(context));
  }
}
