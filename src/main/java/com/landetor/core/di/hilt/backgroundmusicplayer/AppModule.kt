/*
 * Binds one MusicServiceConnection for the whole app, built on the application context rather than
 * an activity, so every injection point shares the same connection object.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer

import android.content.Context
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Music Service Connection
     */
    @Singleton
    @Provides
    fun provideMusicServiceConnection(@ApplicationContext context: Context) : MusicServiceConnection =
        MusicServiceConnection(context)

}
