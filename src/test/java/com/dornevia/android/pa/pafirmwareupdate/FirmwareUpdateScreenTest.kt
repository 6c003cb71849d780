/*
 * Drives the app from its launch, through the connection screen, to the firmware update screen
 * against emulated hearing aids, then checks what each case ends in. The cases are a full update
 * that leads to Home with both version fields raised, a low battery that stops at the battery
 * gate, a failing left side that offers Retry three times and then shows the error screen, and
 * aids ahead of the app that ask for an app update. tapUpdate sets the aids' versions and the
 * stored preferences, enables Bluetooth, routes through updateScreen, waits for both aids to
 * initialize and taps Update. Any change to the aids' state, such as battery level or
 * OtaGatt.startsOutOfTurn, must come before that call. The @After clears the shared OtaGatt map
 * and releases the device service after every test.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.findByText
import com.dornevia.android.pa.inStep
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.texts
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.ble.emulator.OtaGatt
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError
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
    /**
     * Reads SdkApplication's private dorneviaSdkBuilderComponent field by reflection and takes the
     * device list from its demoMode. The tests set and read the versions and battery of these
     * emulated devices.
     */
    private val emulated = (SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent").apply { isAccessible = true }
        .get(app) as DorneviaSdkBuilderComponent).demoMode.devices
    /**
     * older and newer differ only in their last number (100 against 125). A completed update must
     * leave both version fields of each aid at newer.
     */
    private val older = DeviceSoftwareRev(3, 1, 100)
    private val newer = DeviceSoftwareRev(3, 1, 125)

    @After
    fun releaseHearingAids() {
        // startsOutOfTurn is a static map keyed by device id. It is cleared here so a count set by
        // the retry test does not carry into the next test.
        OtaGatt.startsOutOfTurn.clear()
        app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }
    }

    /**
     * A depth-first search that returns the first shown, clickable TextView whose text equals text
     * exactly, or null. A view that is not shown cuts off its whole subtree, so a hidden Retry
     * counts as gone.
     */
    private fun clickable(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.isClickable && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The app's start, then the connection screen's route on: the connection flow's 15 s timeout runs on the main looper
     * while the aids connect on real time, so the clocks go in step from here.
     */
    private fun updateScreen(): Activity {
        // Starts the splash screen with the package's launch intent, and next yields the activity
        // it started, the connection screen.
        val connection = next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)))
        // Waits, with the clocks in step for up to 30, until the connection screen has started its
        // next activity.
        inStep(30) { shadowOf(connection).peekNextStartedActivity() != null }
        return next(connection)
    }

    /** A returning user's start on aids with an older firmware: the connection screen routes to the update's info screen, whose Update is tapped. */
    private fun tapUpdate(): Activity {
        // Both the mmfw and otafw versions are set to older before launch, because the update
        // route depends on the versions the app reads.
        emulated.forEach { it.mmfwVersion = older; it.otafwVersion = older }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val update = updateScreen()
        assertTrue(update is FirmwareUpdateActivity)
        // The route comes once the versions are read; the progress screen reads the batteries once, from initialized aids.
        inStep(30) { app.applicationComponent!!.sdk.activeDeviceService.models.let { it.size == 2 && it.all { aid -> aid.isInitialized } } }
        // The Update button must have a non-zero laid-out size, so the tap lands on a drawn view.
        val button = findByText(update.window.decorView, app.getString(R.string.fwupdate_info_button))!!
        assertTrue(button.width > 0 && button.height > 0)
        tap(button)
        return update
    }

    @Test
    fun theUpdateFromTheScreenRunsToDoneOnBothSidesAndHomeFollows() {
        val update = tapUpdate()
        // Gives the update 5 before checking that a line starting with the left side's label is
        // shown.
        inStep(5)
        assertTrue(texts(update.window.decorView).toString(), texts(update.window.decorView).any { it.startsWith(app.getString(R.string.fwupdate_left)) })
        // Waits up to 180 for the next activity. The assertion after it repeats the check, so a
        // timeout fails with the screen's texts in the message.
        inStep(180) { shadowOf(update).peekNextStartedActivity() != null }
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
        // The low battery is set before tapUpdate, so the single battery read already sees 20.
        emulated.forEach { it.settings.batteryLevel = 20.0 }
        val update = tapUpdate()
        // The expected text is the left label, one space, then the recharge message, matched as a
        // whole string.
        val low = app.getString(R.string.fwupdate_left) + " " + app.getString(R.string.fwupdate_battery_low_recharge)
        inStep(30) { texts(update.window.decorView).contains(low) }
        // The aids' connection intents start nothing past the gate either.
        inStep(10)
        assertTrue(texts(update.window.decorView).toString(), texts(update.window.decorView).contains(low))
        for (aid in emulated) assertEquals(older, aid.mmfwVersion)
    }

    @Test
    fun aSideThatFailsOffersRetryThreeTimesThenTheErrorScreen() {
        val left = emulated.first { it.side == Side.LEFT }.deviceId
        // Seeds the left aid's count at 0. The assertions below expect one increment per failed
        // start: n after attempt n, and 4 after the final failure.
        OtaGatt.startsOutOfTurn[left] = 0
        val update = tapUpdate()
        val retry = app.getString(R.string.fwupdate_retry)
        for (attempt in 1..3) {
            inStep(60) { clickable(update.window.decorView, retry) != null }
            assertEquals(attempt, OtaGatt.startsOutOfTurn[left])
            val button = clickable(update.window.decorView, retry)!!
            assertTrue(button.width > 0 && button.height > 0)
            tap(button)
            // Retry has to vanish before the next attempt, so the next wait sees the following
            // failure's button and not this one's.
            inStep(30) { clickable(update.window.decorView, retry) == null }
        }
        // The fourth failure is past the policy's three retries: the error screen, with the error's code.
        val code = FirmwareError.DEFAULT.code.toString()
        inStep(60) { findByText(update.window.decorView, code) != null }
        assertTrue(texts(update.window.decorView).toString(), findByText(update.window.decorView, app.getString(R.string.fwupdate_failed)) != null)
        assertEquals(4, OtaGatt.startsOutOfTurn[left])
    }

    @Test
    fun aidsNewerThanTheAppAskForTheAppUpdateAndItsButtonOpensThisAppsStorePage() {
        // Sets only mmfw, to 9.9.999, far above the app's firmware, and leaves otafw as it was.
        emulated.forEach { it.mmfwVersion = DeviceSoftwareRev(9, 9, 999) }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val update = updateScreen()
        inStep(2)
        // single() requires exactly one DialogFragment among the activity's fragments after 2 of
        // run time.
        val dialog = (update as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().single().requireDialog().window!!.decorView
        val button = clickable(dialog, app.getString(R.string.android_to_play_store))!!
        assertTrue(button.width > 0 && button.height > 0)
        tap(button)
        runFor(1)
        val store = shadowOf(update).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store.action)
        // The store intent is ACTION_VIEW with an id query parameter equal to this app's package
        // name.
        assertEquals(app.packageName, store.data!!.getQueryParameter("id"))
    }
}
