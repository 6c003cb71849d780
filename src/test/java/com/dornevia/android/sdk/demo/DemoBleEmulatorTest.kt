/*
 * Checks that the demo pair's emulator answers the app's writes with notifications that match the
 * app's own model of each aid. The test builds a demo-mode program store from three databases and
 * a one-brand device set. It then builds the emulator on them, connects it, and drives it through
 * a HearingAidCommander. A connection listener binds a PROGVOL change listener for each aid. That
 * listener decodes each notification into the shared `reported` map. `awaitReport` takes each
 * decoded notification from that map and compares it with the settings the test set on its own
 * copy of the aid.
 */
package com.dornevia.android.sdk.demo

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.DefaultToggle
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.gatt.WhitelistResponseQueueFactory
import com.dornevia.android.sdk.ble.request.DeviceRequestFactory
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.coroutines.CoroutineScopeImpl
import com.dornevia.android.sdk.demo.ble.DemoBleEmulator
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.device.HearingAidCommander
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.ProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoBleEmulatorTest {

    /**
     * A concurrent map, so the change listener's writes are seen by the test thread's reads
     * whatever thread they come from. Entries are keyed by device id, so each side keeps only its
     * latest report.
     */
    private val reported = ConcurrentHashMap<String, HaDeviceData>()

    /** Idles the main looper until the aid's notification (held back 600 ms when it matches what the writer expects) has arrived. */
    private fun awaitReport(device: HaDevice): HaDeviceData {
        // An earlier write's report for the same aid is dropped first, so only a notification that
        // arrives after this call can satisfy the wait.
        reported.remove(device.deviceId)
        repeat(30) {
            // Each round advances the main looper's clock by 10 ms, then sleeps 100 ms of real
            // time for work on other threads. Thirty rounds allow about 3 s of real time and 300
            // ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            reported[device.deviceId]?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no PROGVOL notification from ${device.deviceId}")
    }

    @Test
    fun demoPairAnswersProgramVolumeAndPersonalProgramWritesWithNotifications() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = PersonalProgramDatabase.create(context, isDemoMode = true)
        val store = PersonalProgramRepository(database.personalProgramDao(),
            ProgramPreferencesDatabase.create(context, isDemoMode = true).programPreferencesDao(),
            IpDataDatabase.create(context, isDemoMode = true).ipDataDao())
        val programs = ProgramRepository(store)
        val firmware = FirmwareConfiguration(emptyMap(), DeviceSoftwareRev(1, 1, 1), WriterConfiguration(4, 5, 256, 8192, 168), 241)
        val demoMode = DeviceConfigSet(arrayListOf(HaBrandConfiguration(0, emptyMap())), firmware)
        // The response queue factory gets its own coroutine scope, separate from the test thread.
        val emulator = DemoBleEmulator(demoMode, programs, WhitelistResponseQueueFactory(CoroutineScopeImpl(), listOf(184)))
        // The PROGVOL change listener is bound on connect, as DeviceManager binds it.
        val progVolChanged: (String, com.dornevia.android.sdk.ble.request.GattOperation) -> Unit = { id, op ->
            reported[id] = ProgramVolumeCharacteristic(op.payload!!).toVolumeData()
        }
        // The listener is added before the connect below, so `onDeviceConnected` binds the PROGVOL
        // listener for every known aid. Without it no report would arrive and `awaitReport` would
        // throw.
        emulator.addConnectionListeners(listOf(object : BleConnectionListener {
            override fun onDeviceConnected(deviceId: String) {
                emulator.addChangeListener(deviceId, GattUuid.PROGVOL_CHARACTERISTIC.uuid, progVolChanged)
            }
        }))
        emulator.connectKnownDevices()
        // These copies are the app's model of the pair; the writer builds its packets and expectations from them.
        val (left, right) = demoMode.devices.map { HaDevice(it) }.sortedBy { it.side != Side.LEFT }
        val writer = HearingAidCommander(emulator)

        val program2 = left.programs.first { it.programKey == 2 }
        // The model is moved to program 2 before the write, so `left.settings` is the state the
        // aid's notification is expected to report.
        programs.mergeSettings(left, program2, left.settings.apply { programKey = 2 })
        writer.writeProgram(left, program2)
        assertEquals(left.settings, awaitReport(left))

        // The model's value is changed before the write, so the expected settings already hold it
        // when the report is compared.
        right.settings.wupsLevel = 9
        writer.writeSettingsWithMode(right, 4, 9, 0, false, false)
        assertEquals(right.settings, awaitReport(right))

        val personal = HaDeviceProgram(programKey = 128, basedOnProgramKey = 4, programTemplate = 15,
            volume = intArrayOf(0, 0, 6, 5, 8), finetuning = intArrayOf(1, 2, 3), wupsLearning = byteArrayOf())
        // The emulator was built on this same repository, so saving program 128 here makes it
        // visible on the emulator's side before the index write.
        store.saveProgram(Side.LEFT, personal)
        programs.mergeSettings(left, personal, left.settings.apply { programKey = 128 })
        writer.writeProgramIndex(left, 128, 128)
        assertEquals(left.settings, awaitReport(left))

        // Turning a side's Bluetooth off sends a status query, which the demo pair takes.
        assertTrue(emulator.handleRequest(DeviceRequestFactory.create(right).statusRequest(right.deviceId)))
    }
}
