/*
 * Gives Dagger a way to obtain ClassicalMusicDataProcessor instances. It holds a Provider for each
 * of the five constructor dependencies: context, utils, decryption helper, classical music parser
 * and classical music repository. Callers build the factory through create or the constructor and
 * then call get. get resolves every provider and goes through newInstance, so each call returns a
 * new processor.
 */
package com.landetor.core.network;

import android.content.Context;

import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.network.parser.classicalmusic.ClassicalMusicParser;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Turns off all warnings for this class.
 */
@SuppressWarnings("all")
public final class ClassicalMusicDataProcessor_Factory implements Factory<ClassicalMusicDataProcessor> {
  /**
   * Each field stays fixed after construction, so one factory always draws from the same five
   * providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<ClassicalMusicParser> classicalMusicParserProvider;

  private final Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider;

  public ClassicalMusicDataProcessor_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<ClassicalMusicParser> classicalMusicParserProvider,
      Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.classicalMusicParserProvider = classicalMusicParserProvider;
    this.classicalMusicRepositoryProvider = classicalMusicRepositoryProvider;
  }

  @Override
  public ClassicalMusicDataProcessor get() {
    // The providers are resolved in argument order, context first and repository last. If one of
    // them throws, the later ones are never called and no processor is made.
    return newInstance(contextProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), classicalMusicParserProvider.get(), classicalMusicRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the five providers; no dependency is resolved at this
   * point.
   */
  public static ClassicalMusicDataProcessor_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<ClassicalMusicParser> classicalMusicParserProvider,
      Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    return new ClassicalMusicDataProcessor_Factory(contextProvider, utilsProvider, decryptionHelperProvider, classicalMusicParserProvider, classicalMusicRepositoryProvider);
  }

  /**
   * Builds a processor directly from concrete objects, bypassing the providers; the parameter
   * order here matches the call made in get.
   */
  public static ClassicalMusicDataProcessor newInstance(Context context, Utils utils,
      DecryptionHelper decryptionHelper, ClassicalMusicParser classicalMusicParser,
      ClassicalMusicRepository classicalMusicRepository) {
    return new ClassicalMusicDataProcessor(context, utils, decryptionHelper, classicalMusicParser, classicalMusicRepository);
  }
}
