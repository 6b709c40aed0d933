package com.landetor.classes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import feedserver.FeedServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (tools/start.sh), not a test: Robolectric, the host here, launches
 * ConsentActivity through the manifest and the real Application, with the content feed stand-in
 * running, follows the app to its first section screen, prints the visible texts and saves a
 * screenshot. System property start.screen: ringtones (default), wallpapers or settings.
 * Surefire leaves this class out of the test runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val screen = System.getProperty("start.screen").orEmpty().ifEmpty { "ringtones" }
        val server = FeedServer()
        System.setProperty(FeedServer.BASE_URL_PROPERTY, server.start())
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            if (screen == "wallpapers") {
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                    .putString("LAST_ACTIVE_MODULE", "WALLPAPER_MODULE").commit()
            }
            var activity: Activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 60_000
            var settingsOpened = false
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
                val next = shadowOf(activity).nextStartedActivity
                if (next?.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    activity = Robolectric.buildActivity(type, next).setup().get()
                }
                if (activity !is MainActivity || !sectionShown(activity)) continue
                if (screen == "settings" && !settingsOpened) {
                    activity.findViewById<View>(R.id.settings_button).performClick()
                    settingsOpened = true
                    continue
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                break
            }
            val root = activity.window.decorView.rootView
            println("== ${activity.javaClass.simpleName}, screen: $screen")
            visibleTexts(root).forEach { println("  $it") }
            val file = File("target/start-$screen.png").absoluteFile
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $file")
        } finally {
            server.stop()
        }
    }

    /** A section is shown once the navigation host holds more than the entry screen. */
    private fun sectionShown(activity: MainActivity): Boolean {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) ?: return false
        val current = host.childFragmentManager.primaryNavigationFragment ?: return false
        return current.javaClass.simpleName != "EntryActivityFragment"
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
