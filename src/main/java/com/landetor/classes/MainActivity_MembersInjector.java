/*
 * Fills the dependency fields of a MainActivity instance for Dagger. The injector holds one
 * javax.inject Provider per dependency. injectMembers pulls a value from each provider and hands
 * it to a matching static inject method, which writes one field of the activity. The providers are
 * fixed when the injector is built, through the constructor or the create factory, and the same
 * injector can be applied to any number of activities. The static inject methods assign fields
 * directly, so those MainActivity fields must be reachable from this package, and they can also be
 * called alone to set a single field.
 */
package com.landetor.classes;

import com.landetor.core.ads.AdsManager;
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.inapp.UtilsSubscriptions;
import com.landetor.core.inapp.billing.InAppHelper;
import com.landetor.core.sharedprefs.SharedPrefsManager;
import com.landetor.core.usersettings.UserSettings;
import com.landetor.core.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks for its values again;
   * the provider, not this class, decides whether get returns a shared object or a new one.
   */
  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private final Provider<UtilsSubscriptions> utilsSubscriptionsProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<InAppHelper> inAppHelperProvider;

  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider;

  /**
   * Stores the eleven providers in parameter order and calls none of them, so building the
   * injector creates no dependency.
   */
  public MainActivity_MembersInjector(Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<UtilsSubscriptions> utilsSubscriptionsProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<Utils> utilsProvider,
      Provider<AdsManager> adsManagerProvider, Provider<InAppHelper> inAppHelperProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.utilsSubscriptionsProvider = utilsSubscriptionsProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.utilsProvider = utilsProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.inAppHelperProvider = inAppHelperProvider;
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.classicalMusicRepositoryProvider = classicalMusicRepositoryProvider;
  }

  /**
   * Passes its arguments straight to the constructor. Every provider type here is distinct, so a
   * swapped argument fails to compile rather than filling the wrong field.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<UtilsSubscriptions> utilsSubscriptionsProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<Utils> utilsProvider,
      Provider<AdsManager> adsManagerProvider, Provider<InAppHelper> inAppHelperProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<ClassicalMusicRepository> classicalMusicRepositoryProvider) {
    return new MainActivity_MembersInjector(appEventsHelperProvider, ringtonesRepositoryProvider,
        userSettingsProvider, sharedPrefsManagerProvider, utilsSubscriptionsProvider, remoteConfigHelperProvider, utilsProvider, adsManagerProvider, inAppHelperProvider, musicServiceConnectionProvider, classicalMusicRepositoryProvider);
  }

  /**
   * Calls get on each provider exactly once, in declaration order, and writes each result into the
   * activity. If a provider throws, the fields after it in this sequence keep their old values.
   * With a null instance, appEventsHelperProvider.get still runs first, and the assignment inside
   * injectAppEventsHelper then throws NullPointerException.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAppEventsHelper(instance, appEventsHelperProvider.get());
    injectRingtonesRepository(instance, ringtonesRepositoryProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectSharedPrefsManager(instance, sharedPrefsManagerProvider.get());
    injectUtilsSubscriptions(instance, utilsSubscriptionsProvider.get());
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectInAppHelper(instance, inAppHelperProvider.get());
    injectMusicServiceConnection(instance, musicServiceConnectionProvider.get());
    injectClassicalMusicRepository(instance, classicalMusicRepositoryProvider.get());
  }

  /**
   * Each static inject method assigns one field with no check, so a null argument leaves that
   * field null.
   */
  public static void injectAppEventsHelper(MainActivity instance, AppEventsHelper appEventsHelper) {
    instance.appEventsHelper = appEventsHelper;
  }

  public static void injectRingtonesRepository(MainActivity instance,
      RingtonesRepository ringtonesRepository) {
    instance.ringtonesRepository = ringtonesRepository;
  }

  public static void injectUserSettings(MainActivity instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectSharedPrefsManager(MainActivity instance,
      SharedPrefsManager sharedPrefsManager) {
    instance.sharedPrefsManager = sharedPrefsManager;
  }

  public static void injectUtilsSubscriptions(MainActivity instance,
      UtilsSubscriptions utilsSubscriptions) {
    instance.utilsSubscriptions = utilsSubscriptions;
  }

  public static void injectRemoteConfigHelper(MainActivity instance,
      RemoteConfigHelper remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }

  public static void injectUtils(MainActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectAdsManager(MainActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectInAppHelper(MainActivity instance, InAppHelper inAppHelper) {
    instance.inAppHelper = inAppHelper;
  }

  /**
   * Like the other inject methods, this overwrites whatever the field holds, so calling it after
   * injectMembers replaces the injected connection.
   */
  public static void injectMusicServiceConnection(MainActivity instance,
      MusicServiceConnection musicServiceConnection) {
    instance.musicServiceConnection = musicServiceConnection;
  }

  public static void injectClassicalMusicRepository(MainActivity instance,
      ClassicalMusicRepository classicalMusicRepository) {
    instance.classicalMusicRepository = classicalMusicRepository;
  }
}
