/*
 * Supplies CurrencyConversionHelper from a Context through
 * UtilsModule.provideCurrencyConversionHelper. The factory only stores the module and the Context
 * provider and defers all work to get().
 */
package com.landetor.core.di.hilt.utils;

import android.content.Context;

import com.currencyconv.currencyconverter.CurrencyConversionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideCurrencyConversionHelperFactory implements Factory<CurrencyConversionHelper> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideCurrencyConversionHelperFactory(UtilsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyConversionHelper get() {
    // Every call asks for the Context and asks the module for a helper. Whether one helper is
    // shared is up to the module or the component.
    return provideCurrencyConversionHelper(module, contextProvider.get());
  }

  public static UtilsModule_ProvideCurrencyConversionHelperFactory create(UtilsModule module, Provider<Context> contextProvider) {
    return new UtilsModule_ProvideCurrencyConversionHelperFactory(module, contextProvider);
  }

  public static CurrencyConversionHelper provideCurrencyConversionHelper(UtilsModule instance, Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyConversionHelper(context));
  }
}
