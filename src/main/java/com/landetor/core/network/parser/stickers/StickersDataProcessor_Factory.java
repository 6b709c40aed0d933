/*
 * Wires the five dependencies a StickersDataProcessor needs, among them a StickersParser and a
 * StickersRepository, into one Dagger Factory. The constructor only stores the providers and
 * resolves none of them. get() reads every provider and passes the results to newInstance, which
 * calls the processor's constructor, so each get() builds a new processor.
 */
package com.landetor.core.network.parser.stickers;

import android.content.Context;

import com.landetor.core.database.stickers.repository.StickersRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class StickersDataProcessor_Factory implements Factory<StickersDataProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<StickersParser> stickersParserProvider;

  private final Provider<StickersRepository> stickersRepositoryProvider;

  public StickersDataProcessor_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<StickersParser> stickersParserProvider,
      Provider<StickersRepository> stickersRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.stickersParserProvider = stickersParserProvider;
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  @Override
  public StickersDataProcessor get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // utils, decryption helper, parser, repository; if one throws, the later ones are never asked.
    return newInstance(contextProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), stickersParserProvider.get(), stickersRepositoryProvider.get());
  }

  public static StickersDataProcessor_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<StickersParser> stickersParserProvider,
      Provider<StickersRepository> stickersRepositoryProvider) {
    return new StickersDataProcessor_Factory(contextProvider, utilsProvider, decryptionHelperProvider, stickersParserProvider, stickersRepositoryProvider);
  }

  /**
   * Parameter order must match StickersDataProcessor's constructor exactly; callers with
   * ready-made objects use this to skip the providers.
   */
  public static StickersDataProcessor newInstance(Context context, Utils utils,
      DecryptionHelper decryptionHelper, StickersParser stickersParser,
      StickersRepository stickersRepository) {
    return new StickersDataProcessor(context, utils, decryptionHelper, stickersParser, stickersRepository);
  }
}
