package com.dornevia.android.pa

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateActivity
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.tap
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.home.HomeFragment
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.pa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app from its launcher, as Android starts it: the manifest's Application (DorneviaApp) and
 * SplashActivity, on the emulated hearing aids (the host reports an emulator's build).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()

    /** This test's SDK lets the emulated hearing aids go, so they answer only the next test's. */
    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    private fun launch(bluetoothOn: Boolean = true): Activity {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        return start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    @Test
    fun firstStartShowsTermsOfUseThenConnectsToTheEmulatedPairAndGoesOn() {
        val connected = mutableListOf<String?>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                connected.add(intent.getStringExtra("ExtraConnectionState") + " " + intent.getStringExtra("ExtraConnectionFlowState"))
            }
        }, IntentFilter("ActionConnected"))
        val splash = launch()
        runFor(3)
        val accept = splash.findViewById<View>(R.id.acceptTermsButton)
        assertNotNull("Terms of use shown on first start", accept)
        // Its sentence, its two links and Accept read in the dark theme, the stored default.
        assertEquals(3, textColors(splash.findViewById(R.id.termsText)).size)
        assertEquals(emptyList<String>(), poorlyRead(splash.window.decorView))
        tap(accept)
        val connection = next(splash)
        assertTrue(connection is ConnectionActivity)
        assertTrue(app.getString(R.string.discover_searching) + "...", texts(connection.window.decorView).any {
            it.startsWith(app.getString(R.string.discover_searching))
        })

        // Both emulated sides connect; the first start then goes on to the location primer.
        runFor(30) { texts(connection.window.decorView).contains(app.getString(R.string.location_primer_skip)) }
        assertTrue(texts(connection.window.decorView).contains(app.getString(R.string.location_primer_skip)))
        assertTrue(connected.toString(), connected.contains("TWO_OF_TWO CONNECTED_AND_INITIALIZED"))

        assertTrue((connection as BaseDaggerActivity).appSharedPreferences.hasTermsOfUseAccepted)
        // Back on the onboarding's primer ends the start there: the connection screen finishes.
        connection.onBackPressedDispatcher.onBackPressed()
        runFor(2)
        assertTrue(connection.isFinishing)
    }

    @Test
    fun aLaterStartSkipsTheTermsOfUse() {
        // Accepted on an earlier start.
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        val splash = launch()
        runFor(3)
        assertNull(splash.findViewById<View>(R.id.acceptTermsButton))
        assertTrue(next(splash) is ConnectionActivity)
    }

    @Test
    fun withBluetoothOffTheConnectionScreenAsksToTurnItOn() {
        val splash = launch(bluetoothOn = false)
        runFor(3)
        tap(splash.findViewById<View>(R.id.acceptTermsButton))
        val connection = next(splash)
        runFor(2)
        val request = shadowOf(connection).nextStartedActivity
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request?.action)
        // Declined once, a dialog asks to turn the phone's Bluetooth on; its OK asks again.
        shadowOf(connection).receiveResult(request, Activity.RESULT_CANCELED, null)
        runFor(1)
        val dialog = (connection as androidx.fragment.app.FragmentActivity).allFragments().first { it.tag == "enableBluetooth" }
        val window = (dialog as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        assertTrue(texts(window).toString(), texts(window).contains(app.getString(R.string.bluetooth_connect_dialogue)))
        tap(window, app.getString(R.string.general_ok))
        runFor(1)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(connection).nextStartedActivity?.action)
    }

    @Test
    fun hearingAidsNewerThanTheAppTakeTheUpdateRoute() {
        // The emulated hearing aids run a firmware newer than this app supports.
        app.emulatedAids.forEach { it.mmfwVersion = DeviceSoftwareRev(9, 9, 999) }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        val connection = next(launch())
        val update = next(connection, 30)
        assertTrue(update is FirmwareUpdateActivity)
        // The route the connection takes is the app update one.
        assertEquals(FirmwareUpdateStartDestination.APP_UPDATE_NEEDED.ordinal,
            update.intent.getIntExtra(FirmwareUpdateStartDestination::class.qualifiedName, -1))
    }

    @Test
    fun aReturningUserConnectsAndReachesTheHomeShell() {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        val home = next(next(launch()), 30)
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        runFor(3)
        val tabs = home.findViewById<BottomNavigationView>(R.id.navigationView)
        assertEquals(View.VISIBLE, tabs.visibility)
        // The emulated aids' price point and the app's feature flags allow every tab.
        for (tab in listOf(R.id.home_navigation, R.id.ssl_navigation, R.id.fcg_navigation, R.id.more_navigation)) {
            assertTrue(tabs.menu.findItem(tab).isVisible)
        }
        assertEquals(R.id.home_navigation, tabs.selectedItemId)
        // In the dark theme the tabs' labels (the selected one in the brand colour) and the first start's
        // "Pair again" sheet read.
        assertEquals(emptyList<String>(), poorlyRead(tabs))
        val repair = (home as androidx.fragment.app.FragmentActivity).allFragments().first { it is com.dornevia.ui.catalog.components.ItemListBottomSheet }
        assertTrue(texts(repair.requireView()).contains(app.getString(R.string.fwupdate_repair_dialog_title1)))
        assertEquals(emptyList<String>(), poorlyRead(repair.requireView()))
        assertTrue((home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.any { it is HomeFragment && it.isVisible })
        // The phone is turned with the sheet open: Home comes back for the new orientation, its tabs shown.
        val turned = turn(home)
        runFor(2)
        assertEquals(View.VISIBLE, turned.findViewById<View>(R.id.navigationView).visibility)
        assertTrue((turned as androidx.fragment.app.FragmentActivity).allFragments().any { it is HomeFragment && it.isVisible })
    }

    @Test
    fun aPairAtOrBelowTheEntryPricePointGetsNoSoundSenseTab() {
        app.emulatedAids.forEach {
                it.brand = com.dornevia.android.sdk.hearigaids.data.models.HaBrand("Moment 110",
                    com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint.MODEL_110)
            }
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        val home = next(next(launch()), 30)
        runFor(3)
        val tabs = home.findViewById<BottomNavigationView>(R.id.navigationView)
        assertTrue(!tabs.menu.findItem(R.id.ssl_navigation).isVisible)
        assertTrue(tabs.menu.findItem(R.id.fcg_navigation).isVisible)
    }

    @Test
    fun demoModeFromTheConnectionMenuIsLeftForTheRealPairsHome() {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        // Before the first connect, the pair is out of reach.
        app.listBondedPair(inReach = false)
        val connection = next(launch()) as androidx.fragment.app.FragmentActivity
        runFor(30) { texts(connection.window.decorView).contains(app.getString(R.string.discover_both_disconnected)) }
        // More options, as it shows while the pair is out of reach, then its "Demo mode" row.
        tap(connection.findViewById<View>(R.id.moreOptionsLayout))
        runFor(1)
        val sheet = connection.allFragments().first { it is com.dornevia.ui.catalog.components.ItemListBottomSheet }.requireView()
        assertEquals(emptyList<String>(), poorlyRead(sheet))
        touchRow(findByText(sheet, app.getString(R.string.demo_mode_enter))!!)
        // The demo pair connects and Home opens in demo mode, with its exit button.
        val demoHome = next(connection, 30)
        val sdk = app.applicationComponent!!.sdk
        assertTrue("Home, not ${demoHome.javaClass.simpleName}", demoHome is HomeActivity)
        assertTrue(sdk.demoSpecification.isEnabled)
        runFor(2)
        tap(demoHome.findViewById<View>(R.id.exitDemoMode))
        runFor(1)
        val dialog = (demoHome as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("dialog")
        tap((dialog as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView, app.getString(R.string.general_exit))
        runFor(2)
        assertTrue(!sdk.demoSpecification.isEnabled)
        assertTrue(demoHome.isFinishing)
        // Meanwhile the pair came in reach. The connection screen comes back; the pair connects and Home opens on it.
        app.listBondedPair(inReach = true)
        back(demoHome, connection)
        val home = next(connection, 30) as androidx.fragment.app.FragmentActivity
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        assertEquals(com.dornevia.android.sdk.connection2.BinauralConnection.TWO_OF_TWO, app.applicationComponent!!.sdk.activeDeviceService.sessionState)
        runFor(3)
        // Its More tab lists its rows.
        tap(home.findViewById<View>(R.id.more_navigation))
        runFor(2)
        assertTrue(texts(home.window.decorView).toString(), findByText(home.window.decorView, app.getString(R.string.new_pairing_general)) != null)
    }

    @Test
    fun withNoHearingAidInReachTheConnectionScreenReportsNotFound() {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app))
            .hasTermsOfUseAccepted = true
        // Before the first connect, the pair is out of reach: this app's SDK finds it, but it never completes the bond.
        app.listBondedPair(inReach = false)
        val connection = next(launch())
        val notFound = app.getString(R.string.discover_both_disconnected)
        runFor(30) { texts(connection.window.decorView).contains(notFound) }
        assertTrue(texts(connection.window.decorView).toString(), texts(connection.window.decorView).contains(notFound))
    }
}
