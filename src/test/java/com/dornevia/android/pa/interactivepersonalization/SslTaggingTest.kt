package com.dornevia.android.pa.interactivepersonalization

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.ui.ssl.SslActivity
import com.dornevia.android.pa.ui.ssl.SslActivityResultContract
import com.dornevia.pa.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SslTaggingTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun withoutTheTagServerTheTaggingScreenShowsTheAppsOwnEnvironmentLabels() {
        val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
        // Opened as the Sound Sense tab opens it, through its result contract.
        val activity = Robolectric.buildActivity(SslActivity::class.java, SslActivityResultContract().createIntent(app, Unit))
            .setup().get()
        val car = app.getString(R.string.ssl_tagging_car)
        // The tag request fails here (no server), and the screen falls back to the app's lists.
        var waited = 0
        while (!texts(activity.window.decorView).contains(car) && waited++ < 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains(car))
    }
}
