/*
 * Builds CallScreenParser objects for Dagger: get() pulls a Context from the stored provider and
 * passes it to newInstance, so each call yields a new parser.
 */
package com.landetor.core.network.parser.callscreen;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CallScreenParser_Factory implements Factory<CallScreenParser> {
  private final Provider<Context> contextProvider;

  public CallScreenParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallScreenParser get() {
    // Nothing is cached here, so a second get() constructs another parser.
    return newInstance(contextProvider.get());
  }

  public static CallScreenParser_Factory create(Provider<Context> contextProvider) {
    return new CallScreenParser_Factory(contextProvider);
  }

  public static CallScreenParser newInstance(Context context) {
    return new CallScreenParser(context);
  }
}
