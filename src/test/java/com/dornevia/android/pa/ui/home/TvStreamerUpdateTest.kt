package com.dornevia.android.pa.ui.home

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.allFragments
import com.dornevia.android.pa.next
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.runFor
import com.dornevia.android.pa.start
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.sdk.firmware.FirmwareImages
import com.dornevia.stubs.ts3.Ts3Streamer
import com.dornevia.stubs.ts3.Ts3StreamerDevice
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The TV streamer's firmware update from the app's start, on the stand-in streamer (stubs/com/dornevia/stubs/ts3):
 * Bluetooth turned on at the connection screen's request starts the app's TS3 discovery; on Home, a streamer comes
 * into reach. The app shows no TS3 status on screen: its status ends in the TV view model's settings loader.
 */
@RunWith(RobolectricTestRunner::class)
class TvStreamerUpdateTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val image = app.assets.open(FirmwareImages.p2ImageFileName).readBytes()

    @After
    fun releaseHearingAids() = app.applicationComponent!!.sdk.activeDeviceService.run { release(); close() }

    /** From the launcher to Home with Bluetooth turned on at the app's request, then [streamer] in reach; Home's TV view model. */
    private fun homeWith(streamer: Ts3Streamer): TvHomeViewModel {
        @Suppress("DEPRECATION")
        AppPreferences(app.applicationComponent!!.dataStore, android.preference.PreferenceManager.getDefaultSharedPreferences(app)).apply {
            hasTermsOfUseAccepted = true
            isOnboardingShown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        val connection = next(start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)))
        // The connection screen asks to turn Bluetooth on; the system's dialog is allowed: on, broadcast, result.
        var request: Intent? = null
        runFor(5) { shadowOf(connection).nextStartedActivity?.also { request = it } != null }
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request!!.action)
        shadowOf(adapter).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(connection).receiveResult(request, Activity.RESULT_OK, null)
        val home = next(connection, 30) as FragmentActivity
        assertTrue("Home, not ${home.javaClass.simpleName}", home is HomeActivity)
        runFor(3)
        // The streamer comes into reach: the host's Bluetooth finds it and serves its GATT.
        val device = Ts3StreamerDevice(streamer, "00:11:22:33:44:55")
        shadowOf(adapter.getRemoteDevice(device.address)).setGattConnectionInterceptor { gatt ->
            device.services.forEach { shadowOf(gatt).addDiscoverableService(it) }
        }
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra("com.dornevia.android.sdk.device.EXTRA_DEVICE", device))
        return home.allFragments().first { it is HomeFragment }
            .viewModelStore["androidx.lifecycle.ViewModelProvider.DefaultKey:" + TvHomeViewModel::class.java.canonicalName] as TvHomeViewModel
    }

    private fun TvHomeViewModel.status() = interactor.firmwareUpdateStatus.value?.getOrNull()

    @Test
    fun anOlderStreamerInReachTakesTheBundledImageFromTheApp() {
        val streamer = Ts3Streamer("ts3-p2", intArrayOf(1, 2, 5))
        val tv = homeWith(streamer)
        runFor(120) { streamer.installedLength > 0 && tv.status() == 17.toShort() }
        // The streamer holds the image, checked against its checksum; the update's end (17) reached the app.
        assertEquals(image.size, streamer.installedLength)
        assertArrayEquals(image, streamer.flash.copyOf(image.size))
        assertEquals(17.toShort(), tv.status())
    }

    @Test
    fun aStreamerAlreadyOnTheBundledVersionIsLeftAsItIs() {
        val streamer = Ts3Streamer("ts3-p2", intArrayOf(1, 2, 7))
        val tv = homeWith(streamer)
        runFor(120) { tv.status() == 15.toShort() }
        // No update: the app leaves the upgrade mode (15); nothing erased or written.
        assertEquals(15.toShort(), tv.status())
        assertEquals(0, streamer.installedLength)
        assertTrue(streamer.flash.all { it == 0xFF.toByte() })
    }
}
