/*
 * Builds the NetworkService by pulling seven dependencies from their providers and passing them,
 * with the module instance, to NetworkServiceModule.provideNetworkService. The ringtones and
 * wallpapers repository inputs come from the repository factories in this package. Utils comes
 * from UtilsModule_ProvideUtilsFactory, so those bindings are resolved before the service is
 * built. The instance method get() and the static provideNetworkService both end in the same
 * module call and null check.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.network.NetworkService;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkServiceModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  /**
   * Module object whose provideNetworkService holds the real construction logic; it is kept so
   * get() can call it on every request.
   */
  private final NetworkServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  private final Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * Stores providers only and resolves no dependency until get() runs, so building this factory
   * never builds repositories or helpers.
   */
  public NetworkServiceModule_ProvideNetworkServiceFactory(NetworkServiceModule module, Provider<Context> contextProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider, Provider<WallpapersRepository> wallpapersRepositoryProvider, Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider, Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider, Provider<AppEventsHelper> appEventsHelperProvider) {
    this.module = module;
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
    // Java evaluates arguments left to right, so the providers are asked in this order: context,
    // ringtones, wallpapers, live wallpapers, Utils, decryption, events. Nothing is cached, so
    // each call repeats the whole resolution and the module call.
    return provideNetworkService(module, contextProvider.get(), ringtonesRepositoryProvider.get(), wallpapersRepositoryProvider.get(), liveWallpaperRepositoryProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), appEventsHelperProvider.get());
  }

  public static NetworkServiceModule_ProvideNetworkServiceFactory create(NetworkServiceModule module, Provider<Context> contextProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider, Provider<WallpapersRepository> wallpapersRepositoryProvider, Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider, Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider, Provider<AppEventsHelper> appEventsHelperProvider) {
    return new NetworkServiceModule_ProvideNetworkServiceFactory(module, contextProvider, ringtonesRepositoryProvider, wallpapersRepositoryProvider, liveWallpaperRepositoryProvider, utilsProvider, decryptionHelperProvider, appEventsHelperProvider);
  }

  public static NetworkService provideNetworkService(NetworkServiceModule instance, Context context, RingtonesRepository ringtonesRepository, WallpapersRepository wallpapersRepository, LiveWallpaperRepository liveWallpaperRepository, Utils utils, DecryptionHelper decryptionHelper, AppEventsHelper appEventsHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null NetworkService never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService(context, ringtonesRepository, wallpapersRepository, liveWallpaperRepository, utils, decryptionHelper, appEventsHelper));
  }
}
