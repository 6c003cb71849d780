/*
 * Checks the object graph the application builds at start and how the device mode controller swaps
 * parts of it. Before any connection, the active service is a HearingAidManager with no session,
 * and the component always returns the same SDK. Entering demo mode replaces both active services
 * and points the data store at the demo SharedPreferences. Leaving demo mode brings back the same
 * mission instances and preferences.
 */
package com.dornevia.android.sdk.graph

import com.dornevia.android.pa.DorneviaApp
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.ble.emulated.ConfigHolder
import com.dornevia.android.sdk.device.HearingAidManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK as the Application builds it at start, on the emulated hearing aids (the host reports an
 * emulator's build, see EmulatorHost).
 */
@RunWith(RobolectricTestRunner::class)
class SdkGraphTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val component = app.applicationComponent!!
    private val sdk = component.sdk

    @Test
    fun graphIsBuiltAtStart() {
        val service = sdk.activeDeviceService
        assertTrue(service is HearingAidManager)
        assertFalse(service.isSessionActive)
        assertSame(sdk, component.sdk)
        assertSame(sdk.inAppPairingManager, sdk.deviceModeController.activeInAppPairingManager)
        assertTrue(ConfigHolder.getInstance() != null)
    }

    @Test
    fun demoModeSwapsTheServiceAndTheStoresInAndOut() {
        val mission = sdk.activeDeviceService
        val missionTs3 = sdk.activeTs3DeviceService
        // Within one context, getSharedPreferences returns a cached instance per name, so
        // assertSame can compare it with what the data store holds.
        val prefs = { name: String -> app.getSharedPreferences(name, Context.MODE_PRIVATE) }

        sdk.deviceModeController.enterDemoMode()
        // Runs the main-looper work posted by the mode change before the swap is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val demo = sdk.activeDeviceService
        assertNotSame(mission, demo)
        assertNotSame(missionTs3, sdk.activeTs3DeviceService)
        assertTrue(demo.isSessionActive)
        assertSame(prefs("demo_moment_app_preferences"), component.dataStore.get())

        sdk.deviceModeController.exitDemoMode()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(mission, sdk.activeDeviceService)
        assertSame(missionTs3, sdk.activeTs3DeviceService)
        assertFalse(mission.isSessionActive)
        assertSame(prefs("moment_app_preferences"), component.dataStore.get())
    }
}
