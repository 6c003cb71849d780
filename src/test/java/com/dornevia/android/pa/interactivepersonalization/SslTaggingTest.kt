package com.dornevia.android.pa.interactivepersonalization

import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.ssl.SslActivity
import com.dornevia.android.pa.ui.ssl.SslActivityResultContract
import com.dornevia.pa.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SslTaggingTest {

    @Test
    fun withoutTheTagServerTheTaggingScreenShowsTheAppsOwnEnvironmentLabels() {
        val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
        // Opened as the Sound Sense tab opens it, through its result contract.
        val activity = Robolectric.buildActivity(SslActivity::class.java, SslActivityResultContract().createIntent(app, Unit))
            .setup().get()
        val car = app.getString(R.string.ssl_tagging_car)
        // The tag request fails here (no server), and the screen falls back to the app's lists.
        runFor(5) { texts(activity.window.decorView).contains(car) }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains(car))
    }
}
