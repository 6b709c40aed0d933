/*
 * Builds CallScreenDataProcessor objects for Dagger by keeping one Provider for each of the
 * processor's five constructor dependencies. The constructor or the static create method stores
 * the providers, get takes one value from each, and newInstance passes them to the processor's
 * constructor. Nothing is cached, so each get call makes a new processor.
 */
package com.landetor.core.network;

import android.content.Context;

import com.landetor.core.database.callscreen.repository.CallScreenRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.network.parser.callscreen.CallScreenParser;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CallScreenDataProcessor_Factory implements Factory<CallScreenDataProcessor> {
  /**
   * The providers are stored without null checks, so a null provider only throws a
   * NullPointerException later, when get calls it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<CallScreenParser> callScreenParserProvider;

  private final Provider<CallScreenRepository> callScreenRepositoryProvider;

  public CallScreenDataProcessor_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<CallScreenParser> callScreenParserProvider,
      Provider<CallScreenRepository> callScreenRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.callScreenParserProvider = callScreenParserProvider;
    this.callScreenRepositoryProvider = callScreenRepositoryProvider;
  }

  @Override
  public CallScreenDataProcessor get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: context,
    // utils, decryption helper, parser, repository. Whether they return shared or fresh objects is
    // up to each provider.
    return newInstance(contextProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), callScreenParserProvider.get(), callScreenRepositoryProvider.get());
  }

  /**
   * Same as the constructor; no processor is built until get is called.
   */
  public static CallScreenDataProcessor_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<CallScreenParser> callScreenParserProvider,
      Provider<CallScreenRepository> callScreenRepositoryProvider) {
    return new CallScreenDataProcessor_Factory(contextProvider, utilsProvider, decryptionHelperProvider, callScreenParserProvider, callScreenRepositoryProvider);
  }

  /**
   * Lets a caller that already has all five dependencies skip the providers; the arguments are
   * passed on in the processor constructor's parameter order.
   */
  public static CallScreenDataProcessor newInstance(Context context, Utils utils,
      DecryptionHelper decryptionHelper, CallScreenParser callScreenParser,
      CallScreenRepository callScreenRepository) {
    return new CallScreenDataProcessor(context, utils, decryptionHelper, callScreenParser, callScreenRepository);
  }
}
