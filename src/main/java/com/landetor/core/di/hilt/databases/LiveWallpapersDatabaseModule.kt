/*
 * Creates the live wallpapers Room database once and derives the DAO and repository from it, so
 * all wallpaper queries share that single instance. The database falls back to destructive
 * migration, so a schema version bump without a migration erases the stored wallpaper rows rather
 * than throwing.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.livewallpapers.LiveWallpaperDAO
import com.landetor.core.database.livewallpapers.LiveWallpaperDatabase
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class LiveWallpapersDatabaseModule {

    /**
     * Live Wallpapers database related
     */
    @Singleton
    @Provides
    fun provideLiveWallpapersDatabase(@ApplicationContext context: Context)
    = Room.databaseBuilder(
            context,
            LiveWallpaperDatabase::class.java,
    "live_wallpapers_db"
    ).fallbackToDestructiveMigration().build()

    /**
     * Because the DAO is scoped as a singleton too, the repository and any direct injectors get
     * the same DAO object.
     */
    @Singleton
    @Provides
    fun provideLiveWallpaperCategoryDao(liveWallpapersDatabase: LiveWallpaperDatabase)
    = liveWallpapersDatabase.getLiveWallpaperDao()

    @Singleton
    @Provides
    fun provideLiveWallpapersRepository(
        @ApplicationContext context: Context,
        liveWallpaperDAO: LiveWallpaperDAO
    ) = LiveWallpaperRepository(context, liveWallpaperDAO)
}
