/*
 * Each method is an accessor that the singleton component implements, returning whatever it binds
 * for that return type, so no object is built here. Every accessor is checked when the component
 * is built, so a return type with no binding in the singleton graph fails the build instead of the
 * running screen. Callers need the application's component to exist already, so the application
 * itself must be set up for Hilt before any accessor is used.
 */
package com.landetor.classes.di

import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.database.callscreen.repository.CallScreenRepository
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.database.stickers.repository.StickersRepository
import com.landetor.core.database.unitconverter.repository.UnitConverterRepository
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.download.DownloadManager
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.exoplayer.VideoService
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.network.CallScreenDataProcessor
import com.landetor.core.network.ClassicalMusicDataProcessor
import com.landetor.core.network.LiveWallpaperDataProcessor
import com.landetor.core.network.NetworkService
import com.landetor.core.network.UnitConverterDataProcessor
import com.landetor.core.network.parser.stickers.StickersDataProcessor
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.RateHelper
import com.landetor.core.utils.Utils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Application singletons for the section screens, which take them with
 * EntryPoints.get(application, DynamicModuleDependencies::class.java) instead of field injection.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DynamicModuleDependencies {
    /**
     * Whether repeated calls return the same object depends on the scope of the binding: an
     * unscoped type gets a new instance on each call.
     */
    fun appEventsHelper(): AppEventsHelper
    fun remoteConfigHelper(): RemoteConfigHelper
    fun musicService(): MusicService
    fun sharedPrefsManager(): SharedPrefsManager
    fun adsManager(): AdsManager
    fun inAppHelper(): InAppHelper
    fun networkService(): NetworkService
    fun ringtonesRepository(): RingtonesRepository
    fun rewardedVideoHelper(): RewordedVideoHelper
    fun utils(): Utils
    fun rateHelper(): RateHelper
    fun permissionsManager(): PermissionsManager
    fun downloadManager(): DownloadManager
    fun userSettings(): UserSettings
    fun wallpapersRepository(): WallpapersRepository
    fun liveWallpaperRepository(): LiveWallpaperRepository
    /**
     * The data processors and repositories are separate bindings, so asking for one never gives
     * the other, and the order of the accessors means nothing to the component.
     */
    fun liveWallpaperDataProcessor(): LiveWallpaperDataProcessor
    fun callScreenDataProcessor(): CallScreenDataProcessor
    fun callScreenRepository(): CallScreenRepository
    fun videoService(): VideoService
    fun unitConverterRepository(): UnitConverterRepository
    fun unitConverterDataProcessor(): UnitConverterDataProcessor
    fun stickersDataProcessor(): StickersDataProcessor
    fun stickersRepository(): StickersRepository
    fun musicServiceConnection(): MusicServiceConnection
    fun classicalMusicDataProcessor(): ClassicalMusicDataProcessor
    /**
     * A new accessor needs only a binding for its type in the singleton graph. Removing one breaks
     * every caller that still asks for it at compile time, not at run time.
     */
    fun classicalMusicRepository(): ClassicalMusicRepository
}
