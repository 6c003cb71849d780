package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.pa.DorneviaApp
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.di.SdkApplication
import com.dornevia.android.sdk.di.component.DorneviaSdkBuilderComponent
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The firmware decision at connect and the firmware update, through the SDK as the Application builds it, on the emulated pair. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateThroughSdkTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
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

    @Test
    fun firmwareUpdateOfBothSidesRunsAllStagesToTheNewVersion() {
        emulated.devices.forEach { it.otafwVersion = DeviceSoftwareRev(3, 1, 100) }
        val service = connectWithFirmware(DeviceSoftwareRev(3, 1, 100))
        val updater = sdk.firmwareUpdateService
        val statuses = CopyOnWriteArrayList<FirmwareStatus>()
        val collecting = updater.observeStatus().onEach { statuses.add(it.firmwareStatus) }.launchIn(CoroutineScope(Dispatchers.IO))
        service.models.forEach { updater.startUpdate(it) }
        // The SDK waits on real time, the emulated aids on the looper's clock: small steps let a
        // request's waiter register before the aid's answer is due.
        val start = System.currentTimeMillis()
        while (statuses.count { it is FirmwareStatus.UpdateCompleted } < 2 && System.currentTimeMillis() - start < 120_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
        collecting.cancel()

        val newVersion = DeviceSoftwareRev(3, 1, 125)
        for (aid in emulated.devices) {
            val steps = statuses.filter { it.deviceId == aid.deviceId }
            // Stages: updater (OTAU), shared firmware (SHFW), OTA firmware (OTA), main firmware (MMFW).
            // The aid reboots at the start (mission mode), into OTA mode for the first stage, into
            // the updater after it, into OTA mode after the OTA firmware and back after the main one.
            assertEquals(4, steps.count { it is FirmwareStatus.StageStarted })
            assertEquals(listOf(FirmwareType.MMFW, FirmwareType.OTA, FirmwareType.OTAU, FirmwareType.OTA, FirmwareType.MMFW),
                steps.filterIsInstance<FirmwareStatus.RequestReboot>().map { it.mode })
            assertEquals(listOf(FirmwareStatus.UpdateCompleted(aid.deviceId, true)), steps.filterIsInstance<FirmwareStatus.UpdateCompleted>())
            assertEquals(newVersion, aid.mmfwVersion)
            assertEquals(newVersion, aid.otafwVersion)
            assertEquals(newVersion, service.findModel(aid.deviceId)!!.mmfwVersion)
        }
        assertEquals(ConnectionStatus.CONNECTED_AND_INITIALIZED, service.connectionStatus)
    }
}
