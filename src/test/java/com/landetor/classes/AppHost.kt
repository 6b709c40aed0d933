/*
 * Drives the app under Robolectric as a device would. The constructor creates the manifest's
 * content providers, starts the feed server and binds the music service, while the tracker records
 * every activity the app creates. start walks from ConsentActivity through each started activity
 * until MainActivity shows a section: idle lets queued work run, follow creates the next activity,
 * and currentScreen finds the fragment shown. close has to end each use, because it unregisters
 * the tracker and stops the server.
 */
package com.landetor.classes

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.landetor.classes.ui.fragment.EntryActivityFragment
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import feedserver.FeedServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a device does around the app and Robolectric leaves to the caller: the feed stand-in
 * server, the music service that MusicServiceConnection binds to, and following the activities
 * the app starts. Used by the start command and the tests that go through the started app.
 */
class AppHost : AutoCloseable {
    val server = FeedServer()
    val context: Context = RuntimeEnvironment.getApplication()
    /** The activities the app has created since this host started, in order. */
    val activities = mutableListOf<Activity>()
    /**
     * Only onActivityCreated records anything, so the list keeps destroyed activities too; close
     * filters those out.
     */
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * The tracker is registered first, so every activity created from here on is recorded.
     */
    init {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        // a device creates the manifest's content providers as the process starts; Robolectric
        // creates them only when a URI names them
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { info ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<ContentProvider>
                // create(info) gives each provider its manifest info. A manifest class that cannot
                // be loaded makes Class.forName above throw, which fails the host's construction.
                Robolectric.buildContentProvider(type).create(info)
            }
        System.setProperty(FeedServer.BASE_URL_PROPERTY, server.start())
        // Robolectric answers bindService only with a binder registered in advance, so one service
        // instance is created here and its binder is handed to every bind of that component.
        val service = Robolectric.buildService(ForegroundMusicService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, ForegroundMusicService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
    }

    /** Lets the main looper and the app's background work run for [millis]. */
    fun idle(millis: Long = 200) {
        // A wall-clock loop. Each pass advances the paused main looper by 50 ms, then sleeps 20 ms
        // of real time so background threads, which the looper clock does not drive, can progress.
        // With the default 200, that is about ten passes and about 500 ms of looper time. The
        // do-while makes at least one pass even for 0.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Launches ConsentActivity and follows the app until MainActivity shows a section screen. */
    fun start(): MainActivity {
        var activity: Activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        // One minute of real time bounds the walk; on timeout, the error names the activity that
        // was left showing.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            activity = follow(activity)
            // the entry screen's continue button, once it shows, as a user taps it
            activity.findViewById<View>(R.id.continue_btn)?.takeIf { it.isShown && it.isEnabled }?.performClick()
            // `!is EntryActivityFragment?` is false both for the entry screen and for a null
            // screen, so MainActivity is returned only once a non-null fragment other than the
            // entry screen shows.
            if (activity is MainActivity && currentScreen(activity) !is EntryActivityFragment?) return activity
        }
        error("the app did not reach a section screen; it shows ${activity.javaClass.simpleName}")
    }

    /** Opens a section through the section chooser, as a user does; [sectionId] is its row's id. */
    fun chooseSection(activity: MainActivity, sectionId: Int) {
        if (!activity.findViewById<View>(R.id.section_chooser_view).isShown) {
            activity.findViewById<View>(R.id.feature_options_menu).performClick()
            idle(1000)
        }
        activity.findViewById<View>(sectionId).performClick()
        idle(3000)
    }

    /**
     * Whether the item of [list] at [position] shows a loaded native ad, once [list] is scrolled to
     * [scrollTo] (its end unless told) as a user does.
     */
    fun nativeAdShownAt(list: RecyclerView, position: Int, scrollTo: Int = list.adapter!!.itemCount - 1): Boolean {
        // The scroll comes first because the list has a holder at position only if that position
        // is laid out near scrollTo. Without one, findViewHolderForAdapterPosition gives null and
        // the answer is false.
        list.scrollToPosition(scrollTo)
        idle(500)
        val wrapper = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ViewGroup>(R.id.nativeAdWrapper)
        // An ad counts as shown only when the wrapper holds exactly one child and both are shown;
        // an empty wrapper or a missing holder gives false.
        return wrapper != null && wrapper.isShown && wrapper.childCount == 1 && wrapper.getChildAt(0).isShown
    }

    /** The activity [activity] started last, created and resumed, or [activity] itself. */
    fun follow(activity: Activity): Activity {
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity is
        // followed once. With no intent, the same activity comes back.
        val next = shadowOf(activity).nextStartedActivity ?: return activity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component?.className ?: return activity) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** The fragment the navigation host of MainActivity shows, or the one that fragment's own host shows. */
    fun currentScreen(activity: MainActivity): Fragment? {
        var screen = activity.supportFragmentManager.findFragmentById(R.id.fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        // Descends through nested navigation hosts until a screen has no primary navigation child,
        // and returns that innermost screen.
        while (true) {
            val inner = screen?.childFragmentManager?.primaryNavigationFragment ?: return screen
            screen = inner
        }
    }

    /**
     * Ends the app as its process would end: its activities are destroyed, so that the app's
     * process-wide events (companion LiveData) reach only the next app started in this JVM.
     */
    override fun close() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        activities.filter { !it.isDestroyed }.forEach {
            // Each step is wrapped on its own, so one failing activity or step does not keep the
            // others from ending.
            runCatching { instrumentation.callActivityOnPause(it) }
            runCatching { instrumentation.callActivityOnStop(it) }
            runCatching { instrumentation.callActivityOnDestroy(it) }
        }
        idle(100)
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker)
        server.stop()
    }

    companion object {
        /**
         * Collects the non-blank texts of shown TextViews in depth-first child order. isShown also
         * checks ancestors, so a hidden view drops its whole subtree.
         */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
