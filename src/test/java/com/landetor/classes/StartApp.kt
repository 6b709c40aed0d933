/*
 * Takes the app to one screen chosen by a system property and records what that screen shows. It
 * uses AppHost's start, chooseSection and idle calls to do so. It then prints the visible texts
 * and draws the root view into a PNG under target.
 */
package com.landetor.classes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (tools/start.sh), not a test: Robolectric, the host here, launches
 * ConsentActivity through the manifest and the real Application, with the content feed stand-in
 * running, follows the app to its first section screen, prints the visible texts and saves a
 * screenshot. System property start.screen: none for the first screen; ringtones or wallpapers to
 * choose that section in the section chooser; settings.
 * Surefire leaves this class out of the test runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // An absent or empty property becomes "first", which matches no branch below, so the app
        // stays on the screen it opened with. The same value names the PNG, for example
        // target/start-first.png.
        val screen = System.getProperty("start.screen").orEmpty().ifEmpty { "first" }
        AppHost().use { host ->
            val activity = host.start()
            // settings first chooses the ringtones section, and then its settings button is looked
            // up and clicked on that same activity.
            when (screen) {
                "ringtones", "settings" -> host.chooseSection(activity, R.id.ringtones_section)
                "wallpapers" -> host.chooseSection(activity, R.id.wallpapers_section)
            }
            if (screen == "settings") activity.findViewById<View>(R.id.settings_button).performClick()
            // Lets queued work run after the clicks, so the printed texts and the screenshot show
            // the settled screen rather than a half-updated one.
            host.idle(3000)
            val root = activity.window.decorView.rootView
            println("== ${activity.javaClass.simpleName}, screen: $screen (${host.currentScreen(activity)?.javaClass?.simpleName})")
            AppHost.visibleTexts(root).forEach { println("  $it") }
            val file = File("target/start-$screen.png").absoluteFile
            // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the
            // root has no layout size; such a root gives a 1x1 image.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality 100 has no effect; use closes the stream once
            // compress returns.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $file")
        }
    }
}
