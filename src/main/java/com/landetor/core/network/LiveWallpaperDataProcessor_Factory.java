/*
 * Supplies LiveWallpaperDataProcessor instances through Dagger's Factory contract. Five Provider
 * fields cover the context, utils, decryption helper, live wallpaper parser and live wallpaper
 * repository. get resolves them and forwards the values to newInstance, which calls the processor
 * constructor. The factory keeps no instance of its own, so repeated get calls produce separate
 * processors.
 */
package com.landetor.core.network;

import android.content.Context;

import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.network.parser.livewallpaper.LiveWallpaperParser;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LiveWallpaperDataProcessor_Factory implements Factory<LiveWallpaperDataProcessor> {
  /**
   * None of these providers is checked for null; a missing one surfaces as a NullPointerException
   * on the first get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<LiveWallpaperParser> liveWallpaperParserProvider;

  private final Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider;

  public LiveWallpaperDataProcessor_Factory(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<LiveWallpaperParser> liveWallpaperParserProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.liveWallpaperParserProvider = liveWallpaperParserProvider;
    this.liveWallpaperRepositoryProvider = liveWallpaperRepositoryProvider;
  }

  @Override
  public LiveWallpaperDataProcessor get() {
    // Arguments are evaluated left to right, so the context provider runs first and the repository
    // provider last. The objects they return may be shared or new; this class does not decide
    // that.
    return newInstance(contextProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), liveWallpaperParserProvider.get(), liveWallpaperRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it wraps the providers without building anything.
   */
  public static LiveWallpaperDataProcessor_Factory create(Provider<Context> contextProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<LiveWallpaperParser> liveWallpaperParserProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider) {
    return new LiveWallpaperDataProcessor_Factory(contextProvider, utilsProvider, decryptionHelperProvider, liveWallpaperParserProvider, liveWallpaperRepositoryProvider);
  }

  /**
   * Lets code that already holds the five dependencies build a processor without providers; the
   * arguments go straight to the constructor in this order.
   */
  public static LiveWallpaperDataProcessor newInstance(Context context, Utils utils,
      DecryptionHelper decryptionHelper, LiveWallpaperParser liveWallpaperParser,
      LiveWallpaperRepository liveWallpaperRepository) {
    return new LiveWallpaperDataProcessor(context, utils, decryptionHelper, liveWallpaperParser, liveWallpaperRepository);
  }
}
