package com.dornevia.android.pa.ui.findmyha

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FindMyHaIntentTest {

    @Test
    fun theFindMyHaBroadcastOpensFindMyHearingAidFromTheConnectionScreen() {
        val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        // No app screen in front: the receiver starts the connection screen with its action.
        app.sendBroadcast(Intent(app, FindMyHAActionReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(ConnectionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val nav = ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Find my hearing aid opened over the connection screen (throws if it never was); with no
        // location permission yet it goes on to the location primer.
        nav.getBackStackEntry(R.id.findMyHaFragment)
        assertEquals(R.id.locationPrimerFragment, nav.currentDestination?.id)
    }
}
