/*
 * Produces StickersParser objects for Dagger, reading the Context provider only inside get() and
 * building a new parser on every call. Because Dagger's Factory extends Provider, this class can
 * fill a Provider<StickersParser> parameter such as the one StickersDataProcessor_Factory takes.
 */
package com.landetor.core.network.parser.stickers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class StickersParser_Factory implements Factory<StickersParser> {
  private final Provider<Context> contextProvider;

  public StickersParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StickersParser get() {
    return newInstance(contextProvider.get());
  }

  public static StickersParser_Factory create(Provider<Context> contextProvider) {
    return new StickersParser_Factory(contextProvider);
  }

  /**
   * Builds the parser from a Context the caller has already resolved.
   */
  public static StickersParser newInstance(Context context) {
    return new StickersParser(context);
  }
}
