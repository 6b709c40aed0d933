/*
 * Supplies UnitConverterParser instances as a Dagger Factory; the Context provider stays
 * unresolved until get(), which forwards its value to newInstance.
 */
package com.landetor.core.network.parser.unitconverter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UnitConverterParser_Factory implements Factory<UnitConverterParser> {
  private final Provider<Context> contextProvider;

  public UnitConverterParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UnitConverterParser get() {
    // Every call builds a separate parser, so sharing one instance depends on the caller holding
    // on to the result.
    return newInstance(contextProvider.get());
  }

  public static UnitConverterParser_Factory create(Provider<Context> contextProvider) {
    return new UnitConverterParser_Factory(contextProvider);
  }

  public static UnitConverterParser newInstance(Context context) {
    return new UnitConverterParser(context);
  }
}
