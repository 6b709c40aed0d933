/*
 * Hilt module that builds one app-wide Room database, reads the wallpaper category DAO from it and
 * wraps that DAO with the application context in a repository. Hilt resolves them in order
 * (database, then DAO, then repository), and each is kept as a singleton.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context

import androidx.room.Room

import com.landetor.core.database.wallpapers.WallpapersCategoryDAO
import com.landetor.core.database.wallpapers.WallpapersDatabase
import com.landetor.core.database.wallpapers.repository.WallpapersRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class WallpapersDatabaseModule {

    @Singleton
    @Provides
    fun provideWallpapersDatabase(@ApplicationContext context: Context): WallpapersDatabase {
        // If the schema version changes without a matching migration, Room drops and recreates the
        // tables, so stored wallpaper data is lost instead of the app crashing.
        return Room.databaseBuilder(context, WallpapersDatabase::class.java, "wallpapers_db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Singleton
    @Provides
    fun provideWallpaperCategoryDao(wallpapersDatabase: WallpapersDatabase): WallpapersCategoryDAO =
        wallpapersDatabase.getCategoryDao()

    @Singleton
    @Provides
    fun provideWallpapersRepository(@ApplicationContext context: Context, wallpapersCategoryDAO: WallpapersCategoryDAO) =
        WallpapersRepository(context, wallpapersCategoryDAO)
}
