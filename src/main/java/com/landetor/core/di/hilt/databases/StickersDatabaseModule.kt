/*
 * Wires the stickers Room database into a DAO and a repository, each scoped to the application.
 * Every consumer therefore reads and writes through the same database instance and DAO object.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.stickers.StickersDAO
import com.landetor.core.database.stickers.StickersDatabase
import com.landetor.core.database.stickers.repository.StickersRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class StickersDatabaseModule {
    /**
     * Destructive fallback trades stored sticker rows for opening without an exception when a
     * schema version change has no migration.
     */
    @Singleton
    @Provides
    fun provideStickersDatabase(@ApplicationContext context: Context) =
        Room.databaseBuilder(
        context,
        StickersDatabase::class.java,
        "stickers_db"
    ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideStickersDao(stickersDatabase: StickersDatabase) =
        stickersDatabase.getStickersDao()

    @Singleton
    @Provides
    fun provideStickersRepository(@ApplicationContext context: Context, stickersDAO: StickersDAO)
    = StickersRepository(context, stickersDAO)
}
