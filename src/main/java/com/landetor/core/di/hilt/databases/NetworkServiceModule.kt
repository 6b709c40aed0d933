/*
 * Tells Hilt how to build NetworkService in the application-wide component. Hilt resolves each
 * parameter from its own binding, and the function passes them to the constructor in the order
 * they are listed.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.network.NetworkService
import com.landetor.core.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One NetworkService for the app, fed by the ringtone, wallpaper and live-wallpaper repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkServiceModule {

    @Singleton
    @Provides
    fun provideNetworkService(
        @ApplicationContext context: Context,
        ringtonesRepository: RingtonesRepository,
        wallpapersRepository: WallpapersRepository,
        liveWallpaperRepository: LiveWallpaperRepository,
        utils: Utils,
        decryptionHelper: DecryptionHelper,
        appEventsHelper: AppEventsHelper
    ) = NetworkService(
        context,
        ringtonesRepository,
        wallpapersRepository,
        liveWallpaperRepository,
        utils,
        decryptionHelper,
        appEventsHelper
    )
}
