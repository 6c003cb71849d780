package com.dornevia.android.pa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity, or the
 * activity named by -Dactivity=...) and prints what the screen shows; writes target/screen.png.
 * Not a test: run it with `mvn -o test -Dtest=AppLauncher` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity: give -Dactivity=<class>")
        } else {
            Intent().setClassName(app, name)
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        var activity: Activity = start(cls, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("seconds", "5").toLong()))
        // Follow the screens the app went on to, as Android would start them.
        while (shadowOf(activity).peekNextStartedActivity()?.component != null) {
            activity = next(activity, 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
        println("Activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        println("Screen texts:")
        texts(root).forEach { println("  $it") }
        try {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screen.png")
        } catch (e: Throwable) {
            println("No screenshot: $e")
        }
    }
}
