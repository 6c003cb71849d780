package com.dornevia.android.pa.consent

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.next
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.pa.R
import com.dornevia.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The consent and data jobs from the app's start, on the emulated pair, against the stand-in API
 * server (stubs/com/dornevia/stubs/api).
 */
@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val server = ApiServer.start()

    /** A column of the consent User row in the app's consent.db. */
    private fun user(column: String): String? = android.database.sqlite.SQLiteDatabase.openDatabase(
        app.getDatabasePath("consent.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY
    ).use { db -> db.rawQuery("SELECT $column FROM User", null).use { if (it.moveToFirst()) it.getString(0) else null } }

    @After
    fun stop() {
        server.close()
        app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }
    }

    private fun findByText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
        else -> null
    }

    private fun tap(activity: Activity, text: String) {
        runFor(10) { findByText(activity.window.decorView, text) != null }
        val view = findByText(activity.window.decorView, text)
            ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        view.performClick()
    }

    private fun launch(): Activity {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
    }

    /** A first start: terms, the pair connects, "Not now" on the location primer, on to Home. */
    private fun firstStartToHome(): Activity {
        val splash = launch()
        runFor(3)
        splash.findViewById<View>(R.id.acceptTermsButton).performClick()
        val connection = next(splash)
        runFor(30) { texts(connection.window.decorView).contains(app.getString(R.string.location_primer_skip)) }
        tap(connection, app.getString(R.string.location_primer_skip))
        var activity = next(connection, 20)
        // The success screen's Continue goes back to the connection screen, which goes on to Home.
        tap(activity, app.getString(R.string.pairing_continue))
        activity = next(next(activity), 30)
        assertTrue("Home, not ${activity.javaClass.simpleName}", activity is HomeActivity)
        runFor(10)
        return activity
    }

    /** A later start: the app is left (Home closes, the pair's connection ends) and started again. */
    private fun laterStart(home: Activity): Activity {
        home.finish()
        app.applicationComponent!!.sdk.deviceModeController.disconnect()
        runFor(3)
        return next(launch())
    }

    @Test
    fun theConsentWizardLoadsTheTextsAndRecordsTheChoicesAtTheServerAndInTheDatabase() {
        val first = firstStartToHome()
        // Home fetched the country and texts; the consents are not given yet.
        val id = "656d756c617465642d706169722d3031"
        println("consents ${server.consents} user ${user("countryCode")} ${user("dorneviaAccepted")} ${user("hcpAccepted")} ${user("idFromHa")}")
        // A later start routes to the wizard.
        val connection = laterStart(first)
        println("then ${connection.javaClass.simpleName}")
        val consent = next(connection, 30)
        assertTrue("consent, not ${consent.javaClass.simpleName}", consent is ConsentActivity)
        runFor(3)
        println("wizard: ${texts(consent.window.decorView)}")
        tap(consent, app.getString(R.string.consent_lets_go))
        runFor(2)
        assertTrue(texts(consent.window.decorView).contains("Share data for research"))
        consent.findViewById<View>(R.id.acceptShareData).performClick()
        runFor(2)
        consent.findViewById<View>(R.id.gotIt).performClick()
        runFor(5) { server.consents[id]?.isNotEmpty() == true }
        assertEquals(ApiServer.Given("Agreed", "3", "DE"), server.consents[id]!!["research-datasharing"])
        assertEquals("2", user("dorneviaAccepted"))
        val home = next(consent, 10)
        assertTrue(home is HomeActivity)
    }
}
