/*
 * Supplies NetworkService instances for Dagger from seven Provider fields. These cover the
 * context, three repositories (ringtones, wallpapers, live wallpapers), utils, the decryption
 * helper and the app events helper. get asks each provider for one value and passes them all to
 * newInstance, which calls the NetworkService constructor. The parameter order is the same
 * throughout the constructor, create, get and newInstance, with the repositories placed between
 * the context and utils. This order differs from the data processor factories, where utils comes
 * right after the context.
 */
package com.landetor.core.network;

import android.content.Context;

import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences all warnings in this class.
 */
@SuppressWarnings("all")
public final class NetworkService_Factory implements Factory<NetworkService> {
  /**
   * The seven providers are kept as given, without null checks; a null provider fails only when
   * get calls it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  private final Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public NetworkService_Factory(Provider<Context> contextProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
    this.liveWallpaperRepositoryProvider = liveWallpaperRepositoryProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public NetworkService get() {
    // The providers are called left to right, from context to the app events helper. If one
    // throws, no later provider runs and no NetworkService is built. Each call to get builds a new
    // NetworkService.
    return newInstance(contextProvider.get(), ringtonesRepositoryProvider.get(), wallpapersRepositoryProvider.get(), liveWallpaperRepositoryProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), appEventsHelperProvider.get());
  }

  /**
   * Static form of the constructor. It stores the seven providers and resolves none of them yet.
   */
  public static NetworkService_Factory create(Provider<Context> contextProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new NetworkService_Factory(contextProvider, ringtonesRepositoryProvider, wallpapersRepositoryProvider, liveWallpaperRepositoryProvider, utilsProvider, decryptionHelperProvider, appEventsHelperProvider);
  }

  /**
   * Builds a NetworkService from objects the caller already has, skipping the providers. The seven
   * arguments must be given in this order: the context, the ringtones, wallpapers and live
   * wallpaper repositories, then utils, the decryption helper and the app events helper.
   */
  public static NetworkService newInstance(Context context, RingtonesRepository ringtonesRepository,
      WallpapersRepository wallpapersRepository, LiveWallpaperRepository liveWallpaperRepository,
      Utils utils, DecryptionHelper decryptionHelper, AppEventsHelper appEventsHelper) {
    return new NetworkService(context, ringtonesRepository, wallpapersRepository, liveWallpaperRepository, utils, decryptionHelper, appEventsHelper);
  }
}
