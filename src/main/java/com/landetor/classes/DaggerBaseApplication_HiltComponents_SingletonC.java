/*
 * Builds and wires the app's Dagger Hilt object graph. One application-wide component creates
 * every shared service, database, repository, ad helper and media player lazily, through
 * integer-keyed providers that are each wrapped so their object is made at most once. Child
 * components for retained activities, activities, fragments, views, view models and services keep
 * references to their parents. They fill injection targets by reading the singleton's cached
 * providers. Setup starts at builder(), whose build() needs an application context module, and
 * continues through each child builder, which must receive its Android object before its own
 * build() is called.
 */
package com.landetor.classes;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.landetor.classes.ui.customview.SectionChooser;
import com.landetor.classes.ui.customview.SectionChooser_MembersInjector;
import com.landetor.classes.ui.dialog.DialogStillListening;
import com.landetor.classes.ui.dialog.DialogStillListening_MembersInjector;
import com.landetor.classes.ui.dialog.DialogWikipediaExternalData;
import com.landetor.classes.ui.fragment.LanguagesFragment;
import com.landetor.core.ads.AdsManager;
import com.landetor.core.ads.appopen.AppOpenAdManager;
import com.landetor.core.ads.banner.BannerManager;
import com.landetor.core.ads.interstitial.InterstitialHelper;
import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.ads.nativeads.NativeAdManager;
import com.landetor.core.ads.video.RewordedVideoHelper;
import com.landetor.core.database.callscreen.CallScreenDAO;
import com.landetor.core.database.callscreen.CallScreenDatabase;
import com.landetor.core.database.callscreen.repository.CallScreenRepository;
import com.landetor.core.database.classicalmusic.ClassicalMusicDAO;
import com.landetor.core.database.classicalmusic.ClassicalMusicDatabase;
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository;
import com.landetor.core.database.livewallpapers.LiveWallpaperDAO;
import com.landetor.core.database.livewallpapers.LiveWallpaperDatabase;
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;
import com.landetor.core.database.ringtones.CategoryDAO;
import com.landetor.core.database.ringtones.RingtonesDatabase;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.database.stickers.StickersDAO;
import com.landetor.core.database.stickers.StickersDatabase;
import com.landetor.core.database.stickers.repository.StickersRepository;
import com.landetor.core.database.unitconverter.UnitConverterCategoryDAO;
import com.landetor.core.database.unitconverter.UnitConverterDatabase;
import com.landetor.core.database.unitconverter.repository.UnitConverterRepository;
import com.landetor.core.database.wallpapers.WallpapersCategoryDAO;
import com.landetor.core.database.wallpapers.WallpapersDatabase;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.di.hilt.backgroundmusicplayer.AppModule;
import com.landetor.core.di.hilt.backgroundmusicplayer.AppModule_ProvideMusicServiceConnectionFactory;
import com.landetor.core.di.hilt.backgroundmusicplayer.BackgroundMusicPlayerModule;
import com.landetor.core.di.hilt.backgroundmusicplayer.BackgroundMusicPlayerModule_ProvideAudioAttributesFactory;
import com.landetor.core.di.hilt.backgroundmusicplayer.BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory;
import com.landetor.core.di.hilt.backgroundmusicplayer.BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory;
import com.landetor.core.di.hilt.backgroundmusicplayer.BackgroundMusicPlayerModule_ProvideMusicSourceFactory;
import com.landetor.core.di.hilt.databases.CallScreenDatabaseModule;
import com.landetor.core.di.hilt.databases.CallScreenDatabaseModule_ProvideCallScreenDaoFactory;
import com.landetor.core.di.hilt.databases.CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory;
import com.landetor.core.di.hilt.databases.CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory;
import com.landetor.core.di.hilt.databases.ClassicalMusicDatabaseModule;
import com.landetor.core.di.hilt.databases.ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory;
import com.landetor.core.di.hilt.databases.ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory;
import com.landetor.core.di.hilt.databases.ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory;
import com.landetor.core.di.hilt.databases.LiveWallpapersDatabaseModule;
import com.landetor.core.di.hilt.databases.LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory;
import com.landetor.core.di.hilt.databases.LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory;
import com.landetor.core.di.hilt.databases.LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory;
import com.landetor.core.di.hilt.databases.NetworkServiceModule;
import com.landetor.core.di.hilt.databases.NetworkServiceModule_ProvideNetworkServiceFactory;
import com.landetor.core.di.hilt.databases.PurchasesDatabaseModule;
import com.landetor.core.di.hilt.databases.PurchasesDatabaseModule_ProvidePurchaseDaoFactory;
import com.landetor.core.di.hilt.databases.PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory;
import com.landetor.core.di.hilt.databases.PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory;
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule;
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule_ProvideCategoryDaoFactory;
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory;
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory;
import com.landetor.core.di.hilt.databases.StickersDatabaseModule;
import com.landetor.core.di.hilt.databases.StickersDatabaseModule_ProvideStickersDaoFactory;
import com.landetor.core.di.hilt.databases.StickersDatabaseModule_ProvideStickersDatabaseFactory;
import com.landetor.core.di.hilt.databases.StickersDatabaseModule_ProvideStickersRepositoryFactory;
import com.landetor.core.di.hilt.databases.UnitConverterDatabaseModule;
import com.landetor.core.di.hilt.databases.UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory;
import com.landetor.core.di.hilt.databases.UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory;
import com.landetor.core.di.hilt.databases.UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory;
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule;
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory;
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory;
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory;
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule;
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule_ProvideExoPlayerFactory;
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule_ProvideExoPlayerForVideoFactory;
import com.landetor.core.di.hilt.utils.UtilsModule;
import com.landetor.core.di.hilt.utils.UtilsModule_ProvideCurrencyConversionHelperFactory;
import com.landetor.core.di.hilt.utils.UtilsModule_ProvideUtilsFactory;
import com.landetor.core.download.DownloadManager;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.exoplayer.MusicService;
import com.landetor.core.exoplayer.VideoService;
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService;
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService_MembersInjector;
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection;
import com.landetor.core.exoplayer.foregroundplayer.MusicSource;
import com.landetor.core.firebase.FirebaseManager;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.inapp.UtilsSubscriptions;
import com.landetor.core.inapp.billing.InAppHelper;
import com.landetor.core.network.CallScreenDataProcessor;
import com.landetor.core.network.ClassicalMusicDataProcessor;
import com.landetor.core.network.LiveWallpaperDataProcessor;
import com.landetor.core.network.NetworkService;
import com.landetor.core.network.UnitConverterDataProcessor;
import com.landetor.core.network.parser.callscreen.CallScreenParser;
import com.landetor.core.network.parser.classicalmusic.ClassicalMusicParser;
import com.landetor.core.network.parser.livewallpaper.LiveWallpaperParser;
import com.landetor.core.network.parser.stickers.StickersDataProcessor;
import com.landetor.core.network.parser.stickers.StickersParser;
import com.landetor.core.network.parser.unitconverter.UnitConverterParser;
import com.landetor.core.permissions.PermissionsManager;
import com.landetor.core.sharedprefs.SharedPrefsManager;
import com.landetor.core.usersettings.UserSettings;
import com.landetor.core.utils.RateHelper;
import com.landetor.core.utils.Utils;
import com.currencyconv.currencyconverter.CurrencyConversionHelper;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import db.PurchaseDao;
import db.PurchasesDatabase;
import db.PurchasesRepository;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Outer holder whose only public member is the static builder(). The private constructor stops
 * anyone creating an instance, so all state lives in the nested component objects that the
 * builders create.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC {
  private DaggerBaseApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call. Two builders that are each built give two independent
   * singleton components, each with its own provider caches. Objects obtained from one are
   * therefore never shared with the other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Component for a View that sits inside a fragment. It only records the chain of ancestor
   * components (singleton, retained activity, activity, fragment) that created it, and it declares
   * no inject methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends BaseApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The View argument is accepted but not stored. ViewWithFragmentCBuilder has already rejected
     * both a null view and a view that was never set before this constructor can run.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Collects the one View this component needs. Its four ancestors are fixed when
   * FragmentCImpl.viewWithFragmentComponentBuilder creates it, so the caller only supplies the
   * view.
   */
  private static final class ViewWithFragmentCBuilder implements BaseApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Stays null until view() is called, and build() checks it before use.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull throws NullPointerException at once for a null argument. The error therefore
      // shows up at the setter call rather than later inside build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view() was never called. This is the only
      // required input for this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build() produces a fresh component that shares its ancestors with any other component
      // built from the same builder parents.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component created for a view model. The constructor receives the SavedStateHandle and
   * ViewModelLifecycle but keeps only the two parent references, because nothing in this component
   * reads those two inputs.
   */
  private static final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Returns an empty immutable map. No view model class name resolves to a provider here, so a
     * lookup for any key yields null from Map.get.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }
  }

  /**
   * Builder that needs both a SavedStateHandle and a ViewModelLifecycle before build() succeeds.
   * Its parents come from the activity component that creates it.
   */
  private static final class ViewModelCBuilder implements BaseApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this field and viewModelLifecycle start null and are only set through their setters.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here with NullPointerException, not deferred to build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The same null rejection as savedStateHandle, applied to the lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewModelC build() {
      // The checks run in this order, so a builder missing both inputs reports SavedStateHandle
      // first. It reports ViewModelLifecycle only once the handle has been set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each call builds a new view model component, so separate view models never share one.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for a View attached directly to an activity, without a fragment. It keeps the
   * singleton, retained-activity and activity components so it can reach their providers.
   */
  private static final class ViewCImpl extends BaseApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The View parameter is checked by ViewCBuilder but not kept by the component.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Public injection entry point that forwards to the private helper, which also returns the
     * instance.
     */
    @Override
    public void injectSectionChooser(SectionChooser sectionChooser) {
      injectSectionChooser2(sectionChooser);
    }

    /**
     * Fills the SectionChooser from the singleton's cached providers. Every SectionChooser
     * therefore receives the same AppEventsHelper and AdsManager objects. On the first call in the
     * process, adsManagerProvider.get() may construct the whole ad, billing and purchase-database
     * chain.
     */
    private SectionChooser injectSectionChooser2(SectionChooser instance) {
      SectionChooser_MembersInjector.injectAppEventsHelper(instance, singletonCImpl.appEventsHelperProvider.get());
      SectionChooser_MembersInjector.injectAdsManager(instance, singletonCImpl.adsManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ViewCImpl. The parents are fixed by ActivityCImpl.viewComponentBuilder, and the
   * caller supplies only the View.
   */
  private static final class ViewCBuilder implements BaseApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view fails here with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Application-wide component. It holds the module instances and one memoized provider per
   * binding, and every child component reads its shared objects from here. Fields are filled in
   * the constructor and initialize(), so the component is ready before builder().build() returns
   * it.
   */
  private static final class SingletonCImpl extends BaseApplication_HiltComponents.SingletonC {
    /**
     * Module instances are kept so that SwitchingProvider can pass them to the static provide
     * methods. Each is assigned once in the constructor and never replaced.
     */
    private final ApplicationContextModule applicationContextModule;

    private final ExoPlayerModule exoPlayerModule;

    private final UtilsModule utilsModule;

    private final RingtonesDatabaseModule ringtonesDatabaseModule;

    private final PurchasesDatabaseModule purchasesDatabaseModule;

    private final NetworkServiceModule networkServiceModule;

    private final WallpapersDatabaseModule wallpapersDatabaseModule;

    private final LiveWallpapersDatabaseModule liveWallpapersDatabaseModule;

    private final CallScreenDatabaseModule callScreenDatabaseModule;

    private final UnitConverterDatabaseModule unitConverterDatabaseModule;

    private final StickersDatabaseModule stickersDatabaseModule;

    private final ClassicalMusicDatabaseModule classicalMusicDatabaseModule;

    /**
     * The background player module feeds the data source factory, the audio attributes, the
     * background player and the MusicSource (ids 59 to 62).
     */
    private final BackgroundMusicPlayerModule backgroundMusicPlayerModule;

    /**
     * Passed to every SwitchingProvider and child builder so they all resolve dependencies against
     * this one component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is assigned once in initialize(). They are read later by
     * SwitchingProvider.get, by the accessor methods and by child components, and never before
     * construction ends.
     */
    private Provider<AppEventsHelper> appEventsHelperProvider;

    private Provider<SharedPrefsManager> sharedPrefsManagerProvider;

    private Provider<RemoteConfigHelper> remoteConfigHelperProvider;

    /**
     * First of three SimpleExoPlayer providers. Because they share a type, they are told apart
     * only by field. This one (id 4) goes to MusicService, id 42 to VideoService, and id 60 to
     * ForegroundMusicService, so the three get distinct player objects.
     */
    private Provider<SimpleExoPlayer> provideExoPlayerProvider;

    private Provider<Utils> provideUtilsProvider;

    /**
     * The ringtones database, DAO and repository form a chain (ids 8, 7, 6). The repository pulls
     * the DAO, which pulls the database, so the first repository request creates all three.
     */
    private Provider<RingtonesDatabase> provideRingtonesDatabaseProvider;

    private Provider<CategoryDAO> provideCategoryDaoProvider;

    private Provider<RingtonesRepository> provideRingtonesRepositoryProvider;

    private Provider<MusicService> musicServiceProvider;

    private Provider<AdsRevenueHelper> adsRevenueHelperProvider;

    private Provider<InterstitialHelper> interstitialHelperProvider;

    private Provider<AppOpenAdManager> appOpenAdManagerProvider;

    private Provider<NativeAdManager> nativeAdManagerProvider;

    private Provider<RewordedVideoHelper> rewordedVideoHelperProvider;

    /**
     * The purchase database chain (ids 18, 17, 16) is reached only through InAppHelper in this
     * graph. It is therefore built the first time InAppHelper or AdsManager is requested.
     */
    private Provider<PurchasesDatabase> providePurchasesDatabaseProvider;

    private Provider<PurchaseDao> providePurchaseDaoProvider;

    private Provider<PurchasesRepository> providePurchasesRepositoryProvider;

    private Provider<FirebaseManager> firebaseManagerProvider;

    /**
     * CurrencyConversionHelper is consumed by InAppHelper (case 15) and nowhere else in this
     * component.
     */
    private Provider<CurrencyConversionHelper> provideCurrencyConversionHelperProvider;

    private Provider<InAppHelper> inAppHelperProvider;

    private Provider<BannerManager> bannerManagerProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<WallpapersDatabase> provideWallpapersDatabaseProvider;

    private Provider<WallpapersCategoryDAO> provideWallpaperCategoryDaoProvider;

    private Provider<WallpapersRepository> provideWallpapersRepositoryProvider;

    private Provider<LiveWallpaperDatabase> provideLiveWallpapersDatabaseProvider;

    private Provider<LiveWallpaperDAO> provideLiveWallpaperCategoryDaoProvider;

    private Provider<LiveWallpaperRepository> provideLiveWallpapersRepositoryProvider;

    /**
     * One DecryptionHelper is shared by NetworkService and all five data processors (ids 34, 36,
     * 46, 48 and 53), because its provider is memoized.
     */
    private Provider<DecryptionHelper> decryptionHelperProvider;

    private Provider<NetworkService> provideNetworkServiceProvider;

    private Provider<RateHelper> rateHelperProvider;

    private Provider<PermissionsManager> permissionsManagerProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<UserSettings> userSettingsProvider;

    private Provider<LiveWallpaperParser> liveWallpaperParserProvider;

    private Provider<LiveWallpaperDataProcessor> liveWallpaperDataProcessorProvider;

    private Provider<CallScreenParser> callScreenParserProvider;

    private Provider<CallScreenDatabase> provideCallScreenDatabaseProvider;

    private Provider<CallScreenDAO> provideCallScreenDaoProvider;

    private Provider<CallScreenRepository> provideCallScreenRepositoryProvider;

    private Provider<CallScreenDataProcessor> callScreenDataProcessorProvider;

    /**
     * Player dedicated to VideoService (id 42). It is separate from provideExoPlayerProvider, so
     * video and music playback never hold the same SimpleExoPlayer.
     */
    private Provider<SimpleExoPlayer> provideExoPlayerForVideoProvider;

    private Provider<VideoService> videoServiceProvider;

    private Provider<UnitConverterDatabase> provideUnitConverterDatabaseProvider;

    private Provider<UnitConverterCategoryDAO> provideUnitConverterCategoryDaoProvider;

    private Provider<UnitConverterRepository> provideUnitConverterRepositoryProvider;

    private Provider<UnitConverterParser> unitConverterParserProvider;

    private Provider<UnitConverterDataProcessor> unitConverterDataProcessorProvider;

    private Provider<StickersDatabase> provideStickersDatabaseProvider;

    private Provider<StickersDAO> provideStickersDaoProvider;

    private Provider<StickersRepository> provideStickersRepositoryProvider;

    private Provider<StickersDataProcessor> stickersDataProcessorProvider;

    /**
     * A single MusicServiceConnection is shared by MainActivity and DialogStillListening, which
     * both receive it through injection.
     */
    private Provider<MusicServiceConnection> provideMusicServiceConnectionProvider;

    private Provider<ClassicalMusicParser> classicalMusicParserProvider;

    private Provider<ClassicalMusicDatabase> provideClassicalMusicDatabaseProvider;

    private Provider<ClassicalMusicDAO> provideClassicalMusicCategoryDaoProvider;

    private Provider<ClassicalMusicRepository> provideClassicalMusicRepositoryProvider;

    private Provider<ClassicalMusicDataProcessor> classicalMusicDataProcessorProvider;

    private Provider<UtilsSubscriptions> utilsSubscriptionsProvider;

    /**
     * The data source factory used only for ForegroundMusicService injection.
     */
    private Provider<DefaultDataSourceFactory> provideDateSourceFactoryProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    /**
     * Player for ForegroundMusicService, built with the AudioAttributes from
     * provideAudioAttributesProvider (id 61).
     */
    private Provider<SimpleExoPlayer> provideBackgroundExoPlayerProvider;

    /**
     * MusicSource depends on the classical music repository, so requesting it may create that
     * repository's database and DAO as well.
     */
    private Provider<MusicSource> provideMusicSourceProvider;

    /**
     * Takes every module instance in alphabetical order, as Builder.build passes them. The Builder
     * has already replaced any missing optional module with a default, so none of these parameters
     * is null.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        BackgroundMusicPlayerModule backgroundMusicPlayerModuleParam,
        CallScreenDatabaseModule callScreenDatabaseModuleParam,
        ClassicalMusicDatabaseModule classicalMusicDatabaseModuleParam,
        ExoPlayerModule exoPlayerModuleParam,
        LiveWallpapersDatabaseModule liveWallpapersDatabaseModuleParam,
        NetworkServiceModule networkServiceModuleParam,
        PurchasesDatabaseModule purchasesDatabaseModuleParam,
        RingtonesDatabaseModule ringtonesDatabaseModuleParam,
        StickersDatabaseModule stickersDatabaseModuleParam,
        UnitConverterDatabaseModule unitConverterDatabaseModuleParam,
        UtilsModule utilsModuleParam, WallpapersDatabaseModule wallpapersDatabaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.exoPlayerModule = exoPlayerModuleParam;
      this.utilsModule = utilsModuleParam;
      this.ringtonesDatabaseModule = ringtonesDatabaseModuleParam;
      this.purchasesDatabaseModule = purchasesDatabaseModuleParam;
      this.networkServiceModule = networkServiceModuleParam;
      this.wallpapersDatabaseModule = wallpapersDatabaseModuleParam;
      this.liveWallpapersDatabaseModule = liveWallpapersDatabaseModuleParam;
      this.callScreenDatabaseModule = callScreenDatabaseModuleParam;
      this.unitConverterDatabaseModule = unitConverterDatabaseModuleParam;
      this.stickersDatabaseModule = stickersDatabaseModuleParam;
      this.classicalMusicDatabaseModule = classicalMusicDatabaseModuleParam;
      this.backgroundMusicPlayerModule = backgroundMusicPlayerModuleParam;
      // The module fields are stored before this call. Although the providers are lazy, each get()
      // reads these module fields, so they must be non-null before any provider can be handed out.
      initialize(applicationContextModuleParam, backgroundMusicPlayerModuleParam, callScreenDatabaseModuleParam, classicalMusicDatabaseModuleParam, exoPlayerModuleParam, liveWallpapersDatabaseModuleParam, networkServiceModuleParam, purchasesDatabaseModuleParam, ringtonesDatabaseModuleParam, stickersDatabaseModuleParam, unitConverterDatabaseModuleParam, utilsModuleParam, wallpapersDatabaseModuleParam);

    }

    /**
     * Builds a new StickersParser on every call, with no caching. Its only caller is case 48,
     * whose result is memoized, so in practice one parser exists per StickersDataProcessor.
     */
    private StickersParser stickersParser() {
      return new StickersParser(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck.provider. That wrapper calls the inner get() at
     * most once, using locking, and then returns the cached object to every caller and thread.
     * Assignment order need not follow dependency order, because SwitchingProvider reads other
     * provider fields only when get() runs. For example, appEventsHelperProvider (id 0) could
     * safely be assigned before sharedPrefsManagerProvider (id 1).
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final BackgroundMusicPlayerModule backgroundMusicPlayerModuleParam,
        final CallScreenDatabaseModule callScreenDatabaseModuleParam,
        final ClassicalMusicDatabaseModule classicalMusicDatabaseModuleParam,
        final ExoPlayerModule exoPlayerModuleParam,
        final LiveWallpapersDatabaseModule liveWallpapersDatabaseModuleParam,
        final NetworkServiceModule networkServiceModuleParam,
        final PurchasesDatabaseModule purchasesDatabaseModuleParam,
        final RingtonesDatabaseModule ringtonesDatabaseModuleParam,
        final StickersDatabaseModule stickersDatabaseModuleParam,
        final UnitConverterDatabaseModule unitConverterDatabaseModuleParam,
        final UtilsModule utilsModuleParam, final WallpapersDatabaseModule wallpapersDatabaseModuleParam) {
      // Example trace: appEventsHelper() calls this cached provider's inner id 0. Case 0 first
      // asks sharedPrefsManagerProvider, whose id 1 creates a SharedPrefsManager from the
      // application Context and caches it. The AppEventsHelper is then created with that object
      // and cached too.
      this.sharedPrefsManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefsManager>(singletonCImpl, 1));
      this.appEventsHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppEventsHelper>(singletonCImpl, 0));
      this.remoteConfigHelperProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigHelper>(singletonCImpl, 2));
      // Each id must match the provider's type parameter, because get() returns its result through
      // an unchecked cast. A mismatched id would only fail later with ClassCastException at the
      // caller that receives the wrong object.
      this.provideExoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<SimpleExoPlayer>(singletonCImpl, 4));
      this.provideUtilsProvider = DoubleCheck.provider(new SwitchingProvider<Utils>(singletonCImpl, 5));
      // Database (8), DAO (7) and repository (6) are assigned bottom-up here. Correctness does not
      // depend on this, since each is resolved lazily on first get().
      this.provideRingtonesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<RingtonesDatabase>(singletonCImpl, 8));
      this.provideCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<CategoryDAO>(singletonCImpl, 7));
      this.provideRingtonesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RingtonesRepository>(singletonCImpl, 6));
      // MusicService (id 3) needs the music player (4), Utils (5), the ringtones repository (6)
      // and AppEventsHelper (0). Its first request can therefore create seven other objects.
      this.musicServiceProvider = DoubleCheck.provider(new SwitchingProvider<MusicService>(singletonCImpl, 3));
      this.adsRevenueHelperProvider = DoubleCheck.provider(new SwitchingProvider<AdsRevenueHelper>(singletonCImpl, 11));
      this.interstitialHelperProvider = DoubleCheck.provider(new SwitchingProvider<InterstitialHelper>(singletonCImpl, 10));
      this.appOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppOpenAdManager>(singletonCImpl, 12));
      this.nativeAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<NativeAdManager>(singletonCImpl, 13));
      this.rewordedVideoHelperProvider = DoubleCheck.provider(new SwitchingProvider<RewordedVideoHelper>(singletonCImpl, 14));
      this.providePurchasesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<PurchasesDatabase>(singletonCImpl, 18));
      this.providePurchaseDaoProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseDao>(singletonCImpl, 17));
      this.providePurchasesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchasesRepository>(singletonCImpl, 16));
      this.firebaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseManager>(singletonCImpl, 19));
      this.provideCurrencyConversionHelperProvider = DoubleCheck.provider(new SwitchingProvider<CurrencyConversionHelper>(singletonCImpl, 20));
      this.inAppHelperProvider = DoubleCheck.provider(new SwitchingProvider<InAppHelper>(singletonCImpl, 15));
      this.bannerManagerProvider = DoubleCheck.provider(new SwitchingProvider<BannerManager>(singletonCImpl, 21));
      // AdsManager (id 9) has the widest dependency set in this component. Its first request
      // builds every ad helper, the billing helper and the purchase database chain.
      this.adsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(singletonCImpl, 9));
      this.provideWallpapersDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<WallpapersDatabase>(singletonCImpl, 25));
      this.provideWallpaperCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<WallpapersCategoryDAO>(singletonCImpl, 24));
      this.provideWallpapersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WallpapersRepository>(singletonCImpl, 23));
      this.provideLiveWallpapersDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<LiveWallpaperDatabase>(singletonCImpl, 28));
      this.provideLiveWallpaperCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<LiveWallpaperDAO>(singletonCImpl, 27));
      this.provideLiveWallpapersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LiveWallpaperRepository>(singletonCImpl, 26));
      this.decryptionHelperProvider = DoubleCheck.provider(new SwitchingProvider<DecryptionHelper>(singletonCImpl, 29));
      // NetworkService (id 22) pulls three repositories (ringtones, wallpapers and live
      // wallpapers), each with its own database and DAO, plus Utils, DecryptionHelper and
      // AppEventsHelper.
      this.provideNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<NetworkService>(singletonCImpl, 22));
      this.rateHelperProvider = DoubleCheck.provider(new SwitchingProvider<RateHelper>(singletonCImpl, 30));
      this.permissionsManagerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionsManager>(singletonCImpl, 31));
      this.downloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<DownloadManager>(singletonCImpl, 32));
      this.userSettingsProvider = DoubleCheck.provider(new SwitchingProvider<UserSettings>(singletonCImpl, 33));
      this.liveWallpaperParserProvider = DoubleCheck.provider(new SwitchingProvider<LiveWallpaperParser>(singletonCImpl, 35));
      this.liveWallpaperDataProcessorProvider = DoubleCheck.provider(new SwitchingProvider<LiveWallpaperDataProcessor>(singletonCImpl, 34));
      this.callScreenParserProvider = DoubleCheck.provider(new SwitchingProvider<CallScreenParser>(singletonCImpl, 37));
      this.provideCallScreenDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CallScreenDatabase>(singletonCImpl, 40));
      this.provideCallScreenDaoProvider = DoubleCheck.provider(new SwitchingProvider<CallScreenDAO>(singletonCImpl, 39));
      this.provideCallScreenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CallScreenRepository>(singletonCImpl, 38));
      this.callScreenDataProcessorProvider = DoubleCheck.provider(new SwitchingProvider<CallScreenDataProcessor>(singletonCImpl, 36));
      // Video player (42) is assigned before VideoService (41). As elsewhere, this order matters
      // only for readability, because resolution is lazy.
      this.provideExoPlayerForVideoProvider = DoubleCheck.provider(new SwitchingProvider<SimpleExoPlayer>(singletonCImpl, 42));
      this.videoServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoService>(singletonCImpl, 41));
      this.provideUnitConverterDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<UnitConverterDatabase>(singletonCImpl, 45));
      this.provideUnitConverterCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<UnitConverterCategoryDAO>(singletonCImpl, 44));
      this.provideUnitConverterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UnitConverterRepository>(singletonCImpl, 43));
      this.unitConverterParserProvider = DoubleCheck.provider(new SwitchingProvider<UnitConverterParser>(singletonCImpl, 47));
      this.unitConverterDataProcessorProvider = DoubleCheck.provider(new SwitchingProvider<UnitConverterDataProcessor>(singletonCImpl, 46));
      this.provideStickersDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<StickersDatabase>(singletonCImpl, 51));
      this.provideStickersDaoProvider = DoubleCheck.provider(new SwitchingProvider<StickersDAO>(singletonCImpl, 50));
      this.provideStickersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StickersRepository>(singletonCImpl, 49));
      this.stickersDataProcessorProvider = DoubleCheck.provider(new SwitchingProvider<StickersDataProcessor>(singletonCImpl, 48));
      this.provideMusicServiceConnectionProvider = DoubleCheck.provider(new SwitchingProvider<MusicServiceConnection>(singletonCImpl, 52));
      this.classicalMusicParserProvider = DoubleCheck.provider(new SwitchingProvider<ClassicalMusicParser>(singletonCImpl, 54));
      this.provideClassicalMusicDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ClassicalMusicDatabase>(singletonCImpl, 57));
      this.provideClassicalMusicCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<ClassicalMusicDAO>(singletonCImpl, 56));
      this.provideClassicalMusicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ClassicalMusicRepository>(singletonCImpl, 55));
      this.classicalMusicDataProcessorProvider = DoubleCheck.provider(new SwitchingProvider<ClassicalMusicDataProcessor>(singletonCImpl, 53));
      this.utilsSubscriptionsProvider = DoubleCheck.provider(new SwitchingProvider<UtilsSubscriptions>(singletonCImpl, 58));
      this.provideDateSourceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDataSourceFactory>(singletonCImpl, 59));
      // AudioAttributes (61) precede the background player (60) that consumes them. The player
      // reads them through the provider when it is first built.
      this.provideAudioAttributesProvider = DoubleCheck.provider(new SwitchingProvider<AudioAttributes>(singletonCImpl, 61));
      this.provideBackgroundExoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<SimpleExoPlayer>(singletonCImpl, 60));
      // Last provider assigned. After this, every binding in the switch has exactly one memoizing
      // provider.
      this.provideMusicSourceProvider = DoubleCheck.provider(new SwitchingProvider<MusicSource>(singletonCImpl, 62));
    }

    @Override
    public void injectBaseApplication(BaseApplication baseApplication) {
    }

    /**
     * Each accessor returns the cached object from its provider. Repeated calls on the same
     * component return the same instance, and the first call creates it along with any
     * dependencies not yet cached.
     */
    @Override
    public AppEventsHelper appEventsHelper() {
      return appEventsHelperProvider.get();
    }

    @Override
    public RemoteConfigHelper remoteConfigHelper() {
      return remoteConfigHelperProvider.get();
    }

    @Override
    public MusicService musicService() {
      return musicServiceProvider.get();
    }

    @Override
    public SharedPrefsManager sharedPrefsManager() {
      return sharedPrefsManagerProvider.get();
    }

    @Override
    public AdsManager adsManager() {
      return adsManagerProvider.get();
    }

    @Override
    public InAppHelper inAppHelper() {
      return inAppHelperProvider.get();
    }

    /**
     * The first call builds the network service together with three repository chains, so it can
     * do noticeable database setup work.
     */
    @Override
    public NetworkService networkService() {
      return provideNetworkServiceProvider.get();
    }

    @Override
    public RingtonesRepository ringtonesRepository() {
      return provideRingtonesRepositoryProvider.get();
    }

    /**
     * Returns the same rewarded-video helper object that AdsManager received in case 9.
     */
    @Override
    public RewordedVideoHelper rewardedVideoHelper() {
      return rewordedVideoHelperProvider.get();
    }

    @Override
    public Utils utils() {
      return provideUtilsProvider.get();
    }

    @Override
    public RateHelper rateHelper() {
      return rateHelperProvider.get();
    }

    @Override
    public PermissionsManager permissionsManager() {
      return permissionsManagerProvider.get();
    }

    @Override
    public DownloadManager downloadManager() {
      return downloadManagerProvider.get();
    }

    @Override
    public UserSettings userSettings() {
      return userSettingsProvider.get();
    }

    @Override
    public WallpapersRepository wallpapersRepository() {
      return provideWallpapersRepositoryProvider.get();
    }

    @Override
    public LiveWallpaperRepository liveWallpaperRepository() {
      return provideLiveWallpapersRepositoryProvider.get();
    }

    @Override
    public LiveWallpaperDataProcessor liveWallpaperDataProcessor() {
      return liveWallpaperDataProcessorProvider.get();
    }

    @Override
    public CallScreenDataProcessor callScreenDataProcessor() {
      return callScreenDataProcessorProvider.get();
    }

    @Override
    public CallScreenRepository callScreenRepository() {
      return provideCallScreenRepositoryProvider.get();
    }

    /**
     * The first call creates the video player (id 42), which is distinct from the player
     * MusicService holds.
     */
    @Override
    public VideoService videoService() {
      return videoServiceProvider.get();
    }

    @Override
    public UnitConverterRepository unitConverterRepository() {
      return provideUnitConverterRepositoryProvider.get();
    }

    @Override
    public UnitConverterDataProcessor unitConverterDataProcessor() {
      return unitConverterDataProcessorProvider.get();
    }

    @Override
    public StickersDataProcessor stickersDataProcessor() {
      return stickersDataProcessorProvider.get();
    }

    @Override
    public StickersRepository stickersRepository() {
      return provideStickersRepositoryProvider.get();
    }

    /**
     * Returns the same connection injected into MainActivity and DialogStillListening.
     */
    @Override
    public MusicServiceConnection musicServiceConnection() {
      return provideMusicServiceConnectionProvider.get();
    }

    @Override
    public ClassicalMusicDataProcessor classicalMusicDataProcessor() {
      return classicalMusicDataProcessorProvider.get();
    }

    /**
     * The same repository instance is shared with MusicSource, ClassicalMusicDataProcessor and
     * MainActivity, so data written through one is seen through the others' reference.
     */
    @Override
    public ClassicalMusicRepository classicalMusicRepository() {
      return provideClassicalMusicRepositoryProvider.get();
    }

    /**
     * Returns an empty immutable set, so this component contributes no Boolean values to that
     * multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder on each call. Each ActivityRetainedCImpl built from it keeps its own
     * lifecycle cache but shares this singleton's providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new builder per call. Each service component it builds reads the same singleton
     * caches.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * A single provider class serves every singleton binding by dispatching on an integer id. It
     * has no cache of its own, and caching comes only from the DoubleCheck wrapper added in
     * initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction and used only to choose the switch case.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are obtained through other providers' get(). Resolving one id can therefore
        // recursively resolve and cache several others before this case returns.
        switch (id) {
          case 0: // com.landetor.core.events.AppEventsHelper 
          // SharedPrefsManager is requested before the Context, so a first call to this case
          // creates and caches SharedPrefsManager first.
          return (T) new AppEventsHelper(singletonCImpl.sharedPrefsManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.landetor.core.sharedprefs.SharedPrefsManager 
          return (T) new SharedPrefsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.landetor.core.firebase.RemoteConfigHelper 
          return (T) new RemoteConfigHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.landetor.core.exoplayer.MusicService 
          // MusicService receives the music-only player from id 4 rather than the video or
          // background players, together with the shared Utils, ringtones repository and
          // AppEventsHelper.
          return (T) new MusicService(singletonCImpl.provideExoPlayerProvider.get(), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.provideRingtonesRepositoryProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 4: // com.google.android.exoplayer2.SimpleExoPlayer 
          // The module method receives the stored module instance and the application Context. The
          // returned player is cached as the music player.
          return (T) ExoPlayerModule_ProvideExoPlayerFactory.provideExoPlayer(singletonCImpl.exoPlayerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.landetor.core.utils.Utils 
          // Utils depends on SharedPrefsManager and AppEventsHelper. Many later cases (the ad
          // helpers and data processors) therefore indirectly trigger those two as well.
          return (T) UtilsModule_ProvideUtilsFactory.provideUtils(singletonCImpl.utilsModule, singletonCImpl.sharedPrefsManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appEventsHelperProvider.get());

          case 6: // com.landetor.core.database.ringtones.repository.RingtonesRepository 
          // The repository is built from the Context and the DAO. The DAO request in turn resolves
          // id 7, which resolves the database at id 8.
          return (T) RingtonesDatabaseModule_ProvideRingtonesRepositoryFactory.provideRingtonesRepository(singletonCImpl.ringtonesDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCategoryDaoProvider.get());

          case 7: // com.landetor.core.database.ringtones.CategoryDAO 
          // The DAO is derived from the cached RingtonesDatabase, so the DAO and the repository
          // sit on top of one database object.
          return (T) RingtonesDatabaseModule_ProvideCategoryDaoFactory.provideCategoryDao(singletonCImpl.ringtonesDatabaseModule, singletonCImpl.provideRingtonesDatabaseProvider.get());

          case 8: // com.landetor.core.database.ringtones.RingtonesDatabase 
          return (T) RingtonesDatabaseModule_ProvideRingtonesDatabaseFactory.provideRingtonesDatabase(singletonCImpl.ringtonesDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.landetor.core.ads.AdsManager 
          // AdsManager receives the Context and ten cached helpers. Because AdsRevenueHelper,
          // RemoteConfigHelper and AppEventsHelper are memoized, every ad helper inside it holds
          // the same instances of those three.
          return (T) new AdsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.interstitialHelperProvider.get(), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.appOpenAdManagerProvider.get(), singletonCImpl.nativeAdManagerProvider.get(), singletonCImpl.rewordedVideoHelperProvider.get(), singletonCImpl.inAppHelperProvider.get(), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.bannerManagerProvider.get(), singletonCImpl.sharedPrefsManagerProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 10: // com.landetor.core.ads.interstitial.InterstitialHelper 
          // Like the other ad helpers, InterstitialHelper receives the shared AdsRevenueHelper,
          // which itself needs SharedPrefsManager and AppEventsHelper.
          return (T) new InterstitialHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.adsRevenueHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 11: // com.landetor.core.ads.ltv.AdsRevenueHelper 
          return (T) new AdsRevenueHelper(singletonCImpl.sharedPrefsManagerProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 12: // com.landetor.core.ads.appopen.AppOpenAdManager 
          return (T) new AppOpenAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.adsRevenueHelperProvider.get(), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 13: // com.landetor.core.ads.nativeads.NativeAdManager 
          return (T) new NativeAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.adsRevenueHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get(), singletonCImpl.provideUtilsProvider.get());

          case 14: // com.landetor.core.ads.video.RewordedVideoHelper 
          return (T) new RewordedVideoHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.adsRevenueHelperProvider.get(), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.sharedPrefsManagerProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 15: // com.landetor.core.inapp.billing.InAppHelper 
          // InAppHelper pulls the purchases repository (16 to 17 to 18), FirebaseManager (19),
          // CurrencyConversionHelper (20), AdsRevenueHelper (11), RemoteConfigHelper (2) and
          // AppEventsHelper (0).
          return (T) new InAppHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePurchasesRepositoryProvider.get(), singletonCImpl.firebaseManagerProvider.get(), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.provideCurrencyConversionHelperProvider.get(), singletonCImpl.adsRevenueHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 16: // db.PurchasesRepository 
          // The purchases repository gets the Context and the DAO. The DAO is built from the
          // purchases database at id 18.
          return (T) PurchasesDatabaseModule_ProvidePurchasesRepositoryFactory.providePurchasesRepository(singletonCImpl.purchasesDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePurchaseDaoProvider.get());

          case 17: // db.PurchaseDao 
          return (T) PurchasesDatabaseModule_ProvidePurchaseDaoFactory.providePurchaseDao(singletonCImpl.purchasesDatabaseModule, singletonCImpl.providePurchasesDatabaseProvider.get());

          case 18: // db.PurchasesDatabase 
          return (T) PurchasesDatabaseModule_ProvidePurchasesDatabaseFactory.providePurchasesDatabase(singletonCImpl.purchasesDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.landetor.core.firebase.FirebaseManager 
          return (T) new FirebaseManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.currencyconv.currencyconverter.CurrencyConversionHelper 
          // The currency helper comes from UtilsModule, using the stored module instance and the
          // Context.
          return (T) UtilsModule_ProvideCurrencyConversionHelperFactory.provideCurrencyConversionHelper(singletonCImpl.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.landetor.core.ads.banner.BannerManager 
          return (T) new BannerManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteConfigHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get(), singletonCImpl.adsRevenueHelperProvider.get());

          case 22: // com.landetor.core.network.NetworkService 
          // Receives the Context, three repositories, Utils, DecryptionHelper and AppEventsHelper,
          // all from cached providers.
          return (T) NetworkServiceModule_ProvideNetworkServiceFactory.provideNetworkService(singletonCImpl.networkServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRingtonesRepositoryProvider.get(), singletonCImpl.provideWallpapersRepositoryProvider.get(), singletonCImpl.provideLiveWallpapersRepositoryProvider.get(), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 23: // com.landetor.core.database.wallpapers.repository.WallpapersRepository 
          // Wallpapers follow the same chain as ringtones: the repository (23) needs the DAO (24),
          // which needs the database (25).
          return (T) WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory.provideWallpapersRepository(singletonCImpl.wallpapersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideWallpaperCategoryDaoProvider.get());

          case 24: // com.landetor.core.database.wallpapers.WallpapersCategoryDAO 
          return (T) WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory.provideWallpaperCategoryDao(singletonCImpl.wallpapersDatabaseModule, singletonCImpl.provideWallpapersDatabaseProvider.get());

          case 25: // com.landetor.core.database.wallpapers.WallpapersDatabase 
          return (T) WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory.provideWallpapersDatabase(singletonCImpl.wallpapersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository 
          // Live wallpapers repeat that chain with ids 26, 27 and 28.
          return (T) LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory.provideLiveWallpapersRepository(singletonCImpl.liveWallpapersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLiveWallpaperCategoryDaoProvider.get());

          case 27: // com.landetor.core.database.livewallpapers.LiveWallpaperDAO 
          return (T) LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory.provideLiveWallpaperCategoryDao(singletonCImpl.liveWallpapersDatabaseModule, singletonCImpl.provideLiveWallpapersDatabaseProvider.get());

          case 28: // com.landetor.core.database.livewallpapers.LiveWallpaperDatabase 
          return (T) LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory.provideLiveWallpapersDatabase(singletonCImpl.liveWallpapersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // com.landetor.core.decryption.DecryptionHelper 
          // DecryptionHelper has no dependencies and is built with its no-argument constructor.
          return (T) new DecryptionHelper();

          case 30: // com.landetor.core.utils.RateHelper 
          return (T) new RateHelper(singletonCImpl.sharedPrefsManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.landetor.core.permissions.PermissionsManager 
          return (T) new PermissionsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsManagerProvider.get(), singletonCImpl.appEventsHelperProvider.get());

          case 32: // com.landetor.core.download.DownloadManager 
          return (T) new DownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.landetor.core.usersettings.UserSettings 
          return (T) new UserSettings(singletonCImpl.sharedPrefsManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34: // com.landetor.core.network.LiveWallpaperDataProcessor 
          // Each data processor takes the Context, Utils, DecryptionHelper, its own parser and its
          // own repository. This one uses the live wallpaper parser (35) and repository (26).
          return (T) new LiveWallpaperDataProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.liveWallpaperParserProvider.get(), singletonCImpl.provideLiveWallpapersRepositoryProvider.get());

          case 35: // com.landetor.core.network.parser.livewallpaper.LiveWallpaperParser 
          return (T) new LiveWallpaperParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.landetor.core.network.CallScreenDataProcessor 
          // The call screen processor uses its parser (37) and a repository (38) backed by the
          // call screen DAO (39) and database (40).
          return (T) new CallScreenDataProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.callScreenParserProvider.get(), singletonCImpl.provideCallScreenRepositoryProvider.get());

          case 37: // com.landetor.core.network.parser.callscreen.CallScreenParser 
          return (T) new CallScreenParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // com.landetor.core.database.callscreen.repository.CallScreenRepository 
          return (T) CallScreenDatabaseModule_ProvideCallScreenRepositoryFactory.provideCallScreenRepository(singletonCImpl.callScreenDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCallScreenDaoProvider.get());

          case 39: // com.landetor.core.database.callscreen.CallScreenDAO 
          return (T) CallScreenDatabaseModule_ProvideCallScreenDaoFactory.provideCallScreenDao(singletonCImpl.callScreenDatabaseModule, singletonCImpl.provideCallScreenDatabaseProvider.get());

          case 40: // com.landetor.core.database.callscreen.CallScreenDatabase 
          return (T) CallScreenDatabaseModule_ProvideCallScreenDatabaseFactory.provideCallScreenDatabase(singletonCImpl.callScreenDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // com.landetor.core.exoplayer.VideoService 
          // VideoService takes the dedicated video player from id 42, not the music player from id
          // 4.
          return (T) new VideoService(singletonCImpl.provideExoPlayerForVideoProvider.get());

          case 42: // com.google.android.exoplayer2.SimpleExoPlayer 
          return (T) ExoPlayerModule_ProvideExoPlayerForVideoFactory.provideExoPlayerForVideo(singletonCImpl.exoPlayerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // com.landetor.core.database.unitconverter.repository.UnitConverterRepository 
          return (T) UnitConverterDatabaseModule_ProvideUnitConverterRepositoryFactory.provideUnitConverterRepository(singletonCImpl.unitConverterDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUnitConverterCategoryDaoProvider.get());

          case 44: // com.landetor.core.database.unitconverter.UnitConverterCategoryDAO 
          return (T) UnitConverterDatabaseModule_ProvideUnitConverterCategoryDaoFactory.provideUnitConverterCategoryDao(singletonCImpl.unitConverterDatabaseModule, singletonCImpl.provideUnitConverterDatabaseProvider.get());

          case 45: // com.landetor.core.database.unitconverter.UnitConverterDatabase 
          return (T) UnitConverterDatabaseModule_ProvideUnitConverterDatabaseFactory.provideUnitConverterDatabase(singletonCImpl.unitConverterDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46: // com.landetor.core.network.UnitConverterDataProcessor 
          // The unit converter processor uses its parser (47) and a repository (43) resting on DAO
          // 44 and database 45.
          return (T) new UnitConverterDataProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.unitConverterParserProvider.get(), singletonCImpl.provideUnitConverterRepositoryProvider.get());

          case 47: // com.landetor.core.network.parser.unitconverter.UnitConverterParser 
          return (T) new UnitConverterParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 48: // com.landetor.core.network.parser.stickers.StickersDataProcessor 
          // Unlike the other processors, the parser here comes from stickersParser(), a direct
          // construction, rather than from a memoized provider.
          return (T) new StickersDataProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.stickersParser(), singletonCImpl.provideStickersRepositoryProvider.get());

          case 49: // com.landetor.core.database.stickers.repository.StickersRepository 
          // The stickers repository (49) needs DAO 50, which needs database 51.
          return (T) StickersDatabaseModule_ProvideStickersRepositoryFactory.provideStickersRepository(singletonCImpl.stickersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideStickersDaoProvider.get());

          case 50: // com.landetor.core.database.stickers.StickersDAO 
          return (T) StickersDatabaseModule_ProvideStickersDaoFactory.provideStickersDao(singletonCImpl.stickersDatabaseModule, singletonCImpl.provideStickersDatabaseProvider.get());

          case 51: // com.landetor.core.database.stickers.StickersDatabase 
          return (T) StickersDatabaseModule_ProvideStickersDatabaseFactory.provideStickersDatabase(singletonCImpl.stickersDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 52: // com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection 
          // MusicServiceConnection comes from a static AppModule method that takes only the
          // Context, with no module instance. That is why Builder.appModule does not store its
          // argument.
          return (T) AppModule_ProvideMusicServiceConnectionFactory.provideMusicServiceConnection(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 53: // com.landetor.core.network.ClassicalMusicDataProcessor 
          // The classical music processor uses parser 54 and repository 55, and shares that
          // repository with MusicSource and MainActivity.
          return (T) new ClassicalMusicDataProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUtilsProvider.get(), singletonCImpl.decryptionHelperProvider.get(), singletonCImpl.classicalMusicParserProvider.get(), singletonCImpl.provideClassicalMusicRepositoryProvider.get());

          case 54: // com.landetor.core.network.parser.classicalmusic.ClassicalMusicParser 
          return (T) new ClassicalMusicParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 55: // com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository 
          return (T) ClassicalMusicDatabaseModule_ProvideClassicalMusicRepositoryFactory.provideClassicalMusicRepository(singletonCImpl.classicalMusicDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideClassicalMusicCategoryDaoProvider.get());

          case 56: // com.landetor.core.database.classicalmusic.ClassicalMusicDAO 
          // The classical DAO is derived from the classical music database at id 57.
          return (T) ClassicalMusicDatabaseModule_ProvideCategoryDaoFactory.provideCategoryDao(singletonCImpl.classicalMusicDatabaseModule, singletonCImpl.provideClassicalMusicDatabaseProvider.get());

          case 57: // com.landetor.core.database.classicalmusic.ClassicalMusicDatabase 
          return (T) ClassicalMusicDatabaseModule_ProvideClassicalMusicDatabaseFactory.provideClassicalMusicDatabase(singletonCImpl.classicalMusicDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 58: // com.landetor.core.inapp.UtilsSubscriptions 
          // UtilsSubscriptions depends only on SharedPrefsManager.
          return (T) new UtilsSubscriptions(singletonCImpl.sharedPrefsManagerProvider.get());

          case 59: // com.google.android.exoplayer2.upstream.DefaultDataSourceFactory 
          // The data source factory gets the background module and the Context, and is later
          // injected into ForegroundMusicService.
          return (T) BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory.provideDateSourceFactory(singletonCImpl.backgroundMusicPlayerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60: // com.google.android.exoplayer2.SimpleExoPlayer 
          // The background player uses the audio attributes from id 61, so asking for it first
          // creates and caches those attributes.
          return (T) BackgroundMusicPlayerModule_ProvideBackgroundExoPlayerFactory.provideBackgroundExoPlayer(singletonCImpl.backgroundMusicPlayerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAudioAttributesProvider.get());

          case 61: // com.google.android.exoplayer2.audio.AudioAttributes 
          // AudioAttributes come from the module alone, with no Context or other dependency.
          return (T) BackgroundMusicPlayerModule_ProvideAudioAttributesFactory.provideAudioAttributes(singletonCImpl.backgroundMusicPlayerModule);

          case 62: // com.landetor.core.exoplayer.foregroundplayer.MusicSource 
          // MusicSource is built from the Context and the classical music repository. A first
          // request can therefore also create that repository's DAO and database.
          return (T) BackgroundMusicPlayerModule_ProvideMusicSourceFactory.provideMusicSource(singletonCImpl.backgroundMusicPlayerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideClassicalMusicRepositoryProvider.get());

          // Every id assigned in initialize() has a case above. This line runs only for an id with
          // no case, and the AssertionError reports that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component built per Android Service. The Service parameter is checked by the builder but not
   * stored.
   */
  private static final class ServiceCImpl extends BaseApplication_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Forwards to the private helper, which fills and returns the instance.
     */
    @Override
    public void injectForegroundMusicService(ForegroundMusicService foregroundMusicService) {
      injectForegroundMusicService2(foregroundMusicService);
    }

    /**
     * Fills three fields from singleton caches: the data source factory, the background player and
     * MusicSource. Every ForegroundMusicService instance built in the process therefore receives
     * the same three objects.
     */
    private ForegroundMusicService injectForegroundMusicService2(
        ForegroundMusicService instance) {
      ForegroundMusicService_MembersInjector.injectDataSourceFactory(instance, singletonCImpl.provideDateSourceFactoryProvider.get());
      ForegroundMusicService_MembersInjector.injectExoPlayer(instance, singletonCImpl.provideBackgroundExoPlayerProvider.get());
      ForegroundMusicService_MembersInjector.injectMusicSource(instance, singletonCImpl.provideMusicSourceProvider.get());
      return instance;
    }
  }

  /**
   * Builder that needs exactly one Service before build().
   */
  private static final class ServiceCBuilder implements BaseApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a fragment. It keeps its three ancestors, and the Fragment argument is checked
   * by the builder but not stored.
   */
  private static final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Forwards to the private helper that sets the dialog's member.
     */
    @Override
    public void injectDialogStillListening(DialogStillListening dialogStillListening) {
      injectDialogStillListening2(dialogStillListening);
    }

    @Override
    public void injectDialogWikipediaExternalData(DialogWikipediaExternalData dialogWikipediaExternalData) {
    }

    @Override
    public void injectLanguagesFragment(LanguagesFragment languagesFragment) {
    }

    /**
     * Delegates to the activity component. A fragment therefore uses the same view model key set
     * as its activity, and a new factory object is built on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The view-inside-fragment builder receives this fragment component plus all its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The dialog receives the singleton MusicServiceConnection, the same object that MainActivity
     * holds.
     */
    private DialogStillListening injectDialogStillListening2(DialogStillListening instance) {
      DialogStillListening_MembersInjector.injectMusicServiceConnection(instance, singletonCImpl.provideMusicServiceConnectionProvider.get());
      return instance;
    }
  }

  /**
   * Builder that needs one Fragment. Its parents are fixed by
   * ActivityCImpl.fragmentComponentBuilder.
   */
  private static final class FragmentCBuilder implements BaseApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Collects module instances for the singleton component. Only ApplicationContextModule is
   * required; build() fills each other module with a default instance when none was set.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter or build() assigns it.
     */
    private ApplicationContextModule applicationContextModule;

    private BackgroundMusicPlayerModule backgroundMusicPlayerModule;

    private CallScreenDatabaseModule callScreenDatabaseModule;

    private ClassicalMusicDatabaseModule classicalMusicDatabaseModule;

    private ExoPlayerModule exoPlayerModule;

    private LiveWallpapersDatabaseModule liveWallpapersDatabaseModule;

    private NetworkServiceModule networkServiceModule;

    private PurchasesDatabaseModule purchasesDatabaseModule;

    private RingtonesDatabaseModule ringtonesDatabaseModule;

    private StickersDatabaseModule stickersDatabaseModule;

    private UnitConverterDatabaseModule unitConverterDatabaseModule;

    private UtilsModule utilsModule;

    private WallpapersDatabaseModule wallpapersDatabaseModule;

    private Builder() {
    }

    /**
     * Null-checks and then discards the argument. The only AppModule method used (case 52) is
     * called statically, so no module instance is needed.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The one required module. It supplies the Context that most bindings in the SwitchingProvider
     * switch receive.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder backgroundMusicPlayerModule(
        BackgroundMusicPlayerModule backgroundMusicPlayerModule) {
      this.backgroundMusicPlayerModule = Preconditions.checkNotNull(backgroundMusicPlayerModule);
      return this;
    }

    public Builder callScreenDatabaseModule(CallScreenDatabaseModule callScreenDatabaseModule) {
      this.callScreenDatabaseModule = Preconditions.checkNotNull(callScreenDatabaseModule);
      return this;
    }

    public Builder classicalMusicDatabaseModule(
        ClassicalMusicDatabaseModule classicalMusicDatabaseModule) {
      this.classicalMusicDatabaseModule = Preconditions.checkNotNull(classicalMusicDatabaseModule);
      return this;
    }

    public Builder exoPlayerModule(ExoPlayerModule exoPlayerModule) {
      this.exoPlayerModule = Preconditions.checkNotNull(exoPlayerModule);
      return this;
    }

    /**
     * Also only null-checks and discards its argument, since this component keeps no such module
     * field.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder liveWallpapersDatabaseModule(
        LiveWallpapersDatabaseModule liveWallpapersDatabaseModule) {
      this.liveWallpapersDatabaseModule = Preconditions.checkNotNull(liveWallpapersDatabaseModule);
      return this;
    }

    public Builder networkServiceModule(NetworkServiceModule networkServiceModule) {
      this.networkServiceModule = Preconditions.checkNotNull(networkServiceModule);
      return this;
    }

    public Builder purchasesDatabaseModule(PurchasesDatabaseModule purchasesDatabaseModule) {
      this.purchasesDatabaseModule = Preconditions.checkNotNull(purchasesDatabaseModule);
      return this;
    }

    public Builder ringtonesDatabaseModule(RingtonesDatabaseModule ringtonesDatabaseModule) {
      this.ringtonesDatabaseModule = Preconditions.checkNotNull(ringtonesDatabaseModule);
      return this;
    }

    public Builder stickersDatabaseModule(StickersDatabaseModule stickersDatabaseModule) {
      this.stickersDatabaseModule = Preconditions.checkNotNull(stickersDatabaseModule);
      return this;
    }

    public Builder unitConverterDatabaseModule(
        UnitConverterDatabaseModule unitConverterDatabaseModule) {
      this.unitConverterDatabaseModule = Preconditions.checkNotNull(unitConverterDatabaseModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder wallpapersDatabaseModule(WallpapersDatabaseModule wallpapersDatabaseModule) {
      this.wallpapersDatabaseModule = Preconditions.checkNotNull(wallpapersDatabaseModule);
      return this;
    }

    /**
     * The context module is checked first, so a missing one fails with IllegalStateException
     * before any default module is created. Calling build() twice on one Builder reuses the
     * modules filled in by the first call, but produces a second SingletonCImpl with fresh
     * provider caches.
     */
    public BaseApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each optional module missing at this point is replaced by its no-argument instance.
      // Modules set earlier through setters are kept.
      if (backgroundMusicPlayerModule == null) {
        this.backgroundMusicPlayerModule = new BackgroundMusicPlayerModule();
      }
      if (callScreenDatabaseModule == null) {
        this.callScreenDatabaseModule = new CallScreenDatabaseModule();
      }
      if (classicalMusicDatabaseModule == null) {
        this.classicalMusicDatabaseModule = new ClassicalMusicDatabaseModule();
      }
      if (exoPlayerModule == null) {
        this.exoPlayerModule = new ExoPlayerModule();
      }
      if (liveWallpapersDatabaseModule == null) {
        this.liveWallpapersDatabaseModule = new LiveWallpapersDatabaseModule();
      }
      if (networkServiceModule == null) {
        this.networkServiceModule = new NetworkServiceModule();
      }
      if (purchasesDatabaseModule == null) {
        this.purchasesDatabaseModule = new PurchasesDatabaseModule();
      }
      if (ringtonesDatabaseModule == null) {
        this.ringtonesDatabaseModule = new RingtonesDatabaseModule();
      }
      if (stickersDatabaseModule == null) {
        this.stickersDatabaseModule = new StickersDatabaseModule();
      }
      if (unitConverterDatabaseModule == null) {
        this.unitConverterDatabaseModule = new UnitConverterDatabaseModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (wallpapersDatabaseModule == null) {
        this.wallpapersDatabaseModule = new WallpapersDatabaseModule();
      }
      // Arguments go in alphabetical module order to match the SingletonCImpl constructor. Because
      // all thirteen types differ, a mismatched order would not compile.
      return new SingletonCImpl(applicationContextModule, backgroundMusicPlayerModule, callScreenDatabaseModule, classicalMusicDatabaseModule, exoPlayerModule, liveWallpapersDatabaseModule, networkServiceModule, purchasesDatabaseModule, ringtonesDatabaseModule, stickersDatabaseModule, unitConverterDatabaseModule, utilsModule, wallpapersDatabaseModule);
    }
  }

  /**
   * Component for Hilt's activity-retained scope. It owns a cached ActivityRetainedLifecycle and
   * hands out activity builders that share it and the singleton.
   */
  private static final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize() and memoized per retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is set, because the provider it creates reads that field.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Uses this class's own SwitchingProvider. Its id 0 refers to the lifecycle, not to the
      // singleton's id 0, because the two switches are separate.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder per call. All activity components built through this retained
      // component share it as their parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Repeated calls on the same retained component return the same lifecycle object, because
      // the provider is wrapped in DoubleCheck.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider for retained-scope bindings. Its ids start again at 0 and have meaning only within
     * this class's switch.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle factory takes no arguments. The DoubleCheck wrapper, not this call,
          // keeps one lifecycle per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0, and reports that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no inputs, so build() cannot fail. Each call yields a new retained component tied to the
   * same singleton.
   */
  private static final class ActivityRetainedCBuilder implements BaseApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Component for an activity. The Activity argument is checked by the builder but not stored, and
   * the fragment, view and view model builders it returns all inherit this component's parents.
   */
  private static final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Forwards to the helper that sets the ConsentActivity member.
     */
    @Override
    public void injectConsentActivity(ConsentActivity consentActivity) {
      injectConsentActivity2(consentActivity);
    }

    /**
     * Forwards to the helper that sets MainActivity's members.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Builds a new factory on each call from the (empty) key set and a fresh ViewModelCBuilder.
     * Because ViewModelCImpl's map is empty too, no view model is supplied by this graph.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns an empty set, so no view model key is registered for this activity.
      return ImmutableSet.<String>of();
    }

    /**
     * Each call returns a new builder that shares this component's singleton and retained parents.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes itself as the activity parent, so fragments can reach activity-level methods such
      // as getHiltInternalFactoryFactory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Gives the new view builder the same three-level chain that fragments receive, minus the
      // fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * ConsentActivity receives only the singleton Utils, which may create SharedPrefsManager and
     * AppEventsHelper on first use.
     */
    private ConsentActivity injectConsentActivity2(ConsentActivity instance) {
      ConsentActivity_MembersInjector.injectUtils(instance, singletonCImpl.provideUtilsProvider.get());
      return instance;
    }

    /**
     * Sets eleven members from singleton caches. The order of these calls decides which uncached
     * objects are created first. For example, AppEventsHelper at the top creates
     * SharedPrefsManager, so the SharedPrefsManager request four lines later returns the cached
     * object.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppEventsHelper(instance, singletonCImpl.appEventsHelperProvider.get());
      MainActivity_MembersInjector.injectRingtonesRepository(instance, singletonCImpl.provideRingtonesRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserSettings(instance, singletonCImpl.userSettingsProvider.get());
      MainActivity_MembersInjector.injectSharedPrefsManager(instance, singletonCImpl.sharedPrefsManagerProvider.get());
      MainActivity_MembersInjector.injectUtilsSubscriptions(instance, singletonCImpl.utilsSubscriptionsProvider.get());
      MainActivity_MembersInjector.injectRemoteConfigHelper(instance, singletonCImpl.remoteConfigHelperProvider.get());
      MainActivity_MembersInjector.injectUtils(instance, singletonCImpl.provideUtilsProvider.get());
      // AdsManager may already be partly built by now, because Utils and RemoteConfigHelper were
      // requested above. Only its remaining helpers are created here.
      MainActivity_MembersInjector.injectAdsManager(instance, singletonCImpl.adsManagerProvider.get());
      MainActivity_MembersInjector.injectInAppHelper(instance, singletonCImpl.inAppHelperProvider.get());
      // The same MusicServiceConnection object is given to DialogStillListening.
      MainActivity_MembersInjector.injectMusicServiceConnection(instance, singletonCImpl.provideMusicServiceConnectionProvider.get());
      MainActivity_MembersInjector.injectClassicalMusicRepository(instance, singletonCImpl.provideClassicalMusicRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder needing one Activity. Its parents come from
   * ActivityRetainedCImpl.activityComponentBuilder.
   */
  private static final class ActivityCBuilder implements BaseApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build creates a new activity component, while the singleton and retained parents stay
      // shared.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
