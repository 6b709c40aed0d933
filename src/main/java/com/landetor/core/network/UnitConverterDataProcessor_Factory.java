/*
 * Lets Dagger obtain UnitConverterDataProcessor instances. Five Provider fields hold the context,
 * utils, decryption helper, unit converter parser and unit converter repository. Once create or
 * the constructor has stored them, each get call resolves all five and passes them through
 * newInstance to the processor's constructor. No processor is kept, so every call builds a new
 * one.
 */
package com.landetor.core.network;

import android.content.Context;

import com.landetor.core.database.unitconverter.repository.UnitConverterRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.network.parser.unitconverter.UnitConverterParser;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UnitConverterDataProcessor_Factory implements Factory<UnitConverterDataProcessor> {
  /**
   * These fields never change after construction and are not checked for null; a null provider
   * fails only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<UnitConverterParser> unitConverterParserProvider;

  private final Provider<UnitConverterRepository> unitConverterRepositoryProvider;

  public UnitConverterDataProcessor_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<UnitConverterParser> unitConverterParserProvider,
      Provider<UnitConverterRepository> unitConverterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.unitConverterParserProvider = unitConverterParserProvider;
    this.unitConverterRepositoryProvider = unitConverterRepositoryProvider;
  }

  @Override
  public UnitConverterDataProcessor get() {
    // The providers are resolved in argument order, context first and repository last. If any of
    // them throws, the remaining ones are never called.
    return newInstance(contextProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), unitConverterParserProvider.get(), unitConverterRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; it wraps the five providers and builds nothing yet.
   */
  public static UnitConverterDataProcessor_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<UnitConverterParser> unitConverterParserProvider,
      Provider<UnitConverterRepository> unitConverterRepositoryProvider) {
    return new UnitConverterDataProcessor_Factory(contextProvider, utilsProvider, decryptionHelperProvider, unitConverterParserProvider, unitConverterRepositoryProvider);
  }

  /**
   * Builds a processor from concrete dependencies without going through any provider, passing them
   * in the constructor's parameter order.
   */
  public static UnitConverterDataProcessor newInstance(Context context, Utils utils,
      DecryptionHelper decryptionHelper, UnitConverterParser unitConverterParser,
      UnitConverterRepository unitConverterRepository) {
    return new UnitConverterDataProcessor(context, utils, decryptionHelper, unitConverterParser, unitConverterRepository);
  }
}
