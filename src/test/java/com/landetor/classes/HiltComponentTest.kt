/*
 * Starts the app through AppHost and checks, with assertSame, that the objects injected into
 * MainActivity, the section chooser view, a dialog and the music service are the very instances
 * the application's DynamicModuleDependencies entry point hands out. That makes each one a single
 * shared object across all those places.
 */
package com.landetor.classes

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.customview.SectionChooser
import com.landetor.classes.ui.dialog.DialogStillListening
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import dagger.hilt.EntryPoints
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiltComponentTest {

    @Test
    fun theApplicationsComponentInjectsActivitiesFragmentsViewsAndServices() = AppHost().use { host ->
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is BaseApplication)
        // The entry point gives the application-wide instances that every injected field is
        // compared against.
        val singletons = EntryPoints.get(application, DynamicModuleDependencies::class.java)

        val main = host.start()
        assertSame(singletons.inAppHelper(), main.inAppHelper)
        assertSame(singletons.musicServiceConnection(), main.musicServiceConnection)
        assertSame(singletons.userSettings(), main.userSettings)

        val chooser = main.findViewById<SectionChooser>(R.id.section_chooser_view)
        assertSame(singletons.appEventsHelper(), chooser.appEventsHelper)
        assertSame(singletons.adsManager(), chooser.adsManager)

        // Posting to the companion LiveData is what makes the dialog appear under MainActivity's
        // fragment manager. The idle lets the observer and the fragment transaction run first.
        InterFragmentCommunicationModel.fireStillListeningDialog.postValue(true)
        host.idle(1000)
        val dialog = main.supportFragmentManager.findFragmentByTag("StillListeningDialog") as DialogStillListening
        assertSame(singletons.musicServiceConnection(), dialog.musicServiceConnection)

        // A service built apart from AppHost's own instance still gets its fields injected.
        val service = Robolectric.buildService(ForegroundMusicService::class.java).create().get()
        assertNotNull(service.exoPlayer)
        assertNotNull(service.musicSource)
        assertNotNull(service.dataSourceFactory)
    }
}
