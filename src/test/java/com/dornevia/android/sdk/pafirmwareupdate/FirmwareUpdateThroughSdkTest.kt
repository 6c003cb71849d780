package com.dornevia.android.sdk.pafirmwareupdate

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.graph.SdkTestApp
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The firmware decision at connect, through the SDK as the Application builds it, on the emulated pair. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class FirmwareUpdateThroughSdkTest {
    private val app = ApplicationProvider.getApplicationContext<SdkTestApp>()
    private val sdk = app.applicationComponent!!.sdk

    /** The emulated hearing aids: the devices of the SDK's demo configuration, which the emulated GATT serves. */
    private val emulated: DeviceConfigSet = SdkApplication::class.java.getDeclaredField("dorneviaSdkBuilderComponent")
        .apply { isAccessible = true }.let { (it.get(app) as DorneviaSdkBuilderComponent).demoMode }

    private fun idle(steps: Int, until: () -> Boolean) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            if (until()) return
        }
    }

    private fun connectWithFirmware(version: DeviceSoftwareRev) = sdk.activeDeviceService.apply {
        emulated.devices.forEach { it.mmfwVersion = version }
        restart()
        idle(300) { connectionStatus == ConnectionStatus.HA_UPDATE_NEEDED && models.size == 2 }
    }

    @Test
    fun olderFirmwareOnTheAidsNeedsAFirmwareUpdate() {
        val service = connectWithFirmware(DeviceSoftwareRev(3, 1, 100))
        assertEquals(ConnectionStatus.HA_UPDATE_NEEDED, service.connectionStatus)
    }
}
