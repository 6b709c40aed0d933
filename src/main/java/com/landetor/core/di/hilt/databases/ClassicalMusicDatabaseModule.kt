/*
 * Provides the classical music Room database and the DAO and repository built from it, each once
 * for the whole app. Hilt resolves the chain by type: database, then DAO, then repository. The
 * repository is also what BackgroundMusicPlayerModule hands to MusicSource.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.classicalmusic.ClassicalMusicDAO
import com.landetor.core.database.classicalmusic.ClassicalMusicDatabase
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class ClassicalMusicDatabaseModule {

    /**
     * When the schema version changes and no migration exists, Room wipes and recreates the tables
     * instead of failing to open.
     */
    @Singleton
    @Provides
    fun provideClassicalMusicDatabase(@ApplicationContext context: Context)
    = Room.databaseBuilder(
            context,
            ClassicalMusicDatabase::class.java,
            "classical_music_db"
    ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideCategoryDao(classicalMusicDatabase: ClassicalMusicDatabase)
    = classicalMusicDatabase.getCategoryDao()

    @Singleton
    @Provides
    fun provideClassicalMusicRepository(@ApplicationContext context: Context, songsDao: ClassicalMusicDAO)
    = ClassicalMusicRepository(context, songsDao)

}
