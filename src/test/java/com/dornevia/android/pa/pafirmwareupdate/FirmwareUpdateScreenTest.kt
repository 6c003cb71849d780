package com.dornevia.android.pa.pafirmwareupdate

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.pa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The firmware update screens, reached from the app's start on emulated aids running an older firmware. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateScreenTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val emulated = (SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent").apply { isAccessible = true }
        .get(app) as DorneviaSdkBuilderComponent).demoMode.devices
    private val older = DeviceSoftwareRev(3, 1, 100)
    private val newer = DeviceSoftwareRev(3, 1, 125)

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.isClickable && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /** A returning user's start on aids with an older firmware: the connection screen routes to the update's info screen, whose Update is tapped. */
    private fun tapUpdate(): Activity {
        emulated.forEach { it.mmfwVersion = older; it.otafwVersion = older }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val connection = next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)))
        val update = next(connection, 30)
        assertTrue(update is FirmwareUpdateActivity)
        runFor(2)
        val button = find(update.window.decorView, app.getString(R.string.fwupdate_info_button))!!
        assertTrue(button.width > 0 && button.height > 0)
        button.performClick()
        return update
    }

    @Test
    fun theUpdateFromTheScreenRunsToDoneOnBothSidesAndHomeFollows() {
        val update = tapUpdate()
        runFor(5)
        assertTrue(texts(update.window.decorView).toString(), texts(update.window.decorView).any { it.startsWith(app.getString(R.string.fwupdate_left)) })
        // The SDK waits on real time, the emulated aids on the looper's clock.
        val end = System.currentTimeMillis() + 180_000
        while (shadowOf(update).peekNextStartedActivity() == null && System.currentTimeMillis() < end) runFor(1)
        assertTrue(texts(update.window.decorView).toString(), shadowOf(update).peekNextStartedActivity() != null)
        val home = next(update)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        for (aid in emulated) {
            assertEquals(newer, aid.mmfwVersion)
            assertEquals(newer, aid.otafwVersion)
        }
    }

    @Test
    fun lowBatteryStopsTheUpdateAtTheBatteryGate() {
        emulated.forEach { it.settings.batteryLevel = 20.0 }
        val update = tapUpdate()
        val low = app.getString(R.string.fwupdate_left) + " " + app.getString(R.string.fwupdate_battery_low_recharge)
        runFor(20) { texts(update.window.decorView).contains(low) }
        assertTrue(texts(update.window.decorView).toString(), texts(update.window.decorView).contains(low))
        runFor(20)
        for (aid in emulated) assertEquals(older, aid.mmfwVersion)
    }

    @Test
    fun aidsNewerThanTheAppAskForTheAppUpdateAndItsButtonOpensThisAppsStorePage() {
        emulated.forEach { it.mmfwVersion = DeviceSoftwareRev(9, 9, 999) }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val update = next(next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))), 30)
        runFor(2)
        val dialog = (update as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().single().requireDialog().window!!.decorView
        val button = clickable(dialog, app.getString(R.string.android_to_play_store))!!
        assertTrue(button.width > 0 && button.height > 0)
        button.performClick()
        runFor(1)
        val store = shadowOf(update).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store.action)
        assertEquals(app.packageName, store.data!!.getQueryParameter("id"))
    }
}
