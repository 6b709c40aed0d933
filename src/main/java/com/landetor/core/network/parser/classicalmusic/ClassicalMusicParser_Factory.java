/*
 * Supplies ClassicalMusicParser instances as a Dagger Factory, reading the Context provider inside
 * get() rather than when the factory is constructed.
 */
package com.landetor.core.network.parser.classicalmusic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ClassicalMusicParser_Factory implements Factory<ClassicalMusicParser> {
  private final Provider<Context> contextProvider;

  public ClassicalMusicParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassicalMusicParser get() {
    return newInstance(contextProvider.get());
  }

  public static ClassicalMusicParser_Factory create(Provider<Context> contextProvider) {
    return new ClassicalMusicParser_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the parser directly without a provider; get()
   * also routes through here.
   */
  public static ClassicalMusicParser newInstance(Context context) {
    return new ClassicalMusicParser(context);
  }
}
