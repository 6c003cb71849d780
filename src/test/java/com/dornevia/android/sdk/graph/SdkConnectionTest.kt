/*
 * Connects the SDK's active device service to the emulated pair and checks what it reports. This
 * covers connection status, per-side programs and volume, the broadcast order of connection
 * states, and the per-side Bluetooth-off state. It also covers the answers to program, volume and
 * mute commands, and the connection state flow. Before each test, a ConnectionStateReceiver is
 * registered, the service is restarted and 20 s of simulated time pass. So each test starts from a
 * pair that has had time to connect, with flow holding every state broadcast so far.
 */
package com.dornevia.android.sdk.graph

import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.emulatedAids
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.callbacks.SideCallback
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.ConnectionStatus.ATTEMPTING_TO_CONNECT
import com.dornevia.android.sdk.connection2.ConnectionStatus.CONNECTED_AND_INITIALIZED
import com.dornevia.android.sdk.connection2.ConnectionStatus.CONNECTING
import com.dornevia.android.sdk.connection2.ConnectionStatus.NOT_CONNECTED
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.device.receiver.ConnectionStateReceiver
import com.dornevia.android.sdk.device.receiver.ProgramChangeReceiver
import com.dornevia.android.sdk.device.receiver.VolumeIntentReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The SDK as the Application builds it, connecting to the emulated pair (the host reports an
 * emulator's build, see EmulatorHost).
 */
@RunWith(RobolectricTestRunner::class)
class SdkConnectionTest {
    private val app = ApplicationProvider.getApplicationContext<DorneviaApp>()
    private val sdk = app.applicationComponent!!.sdk
    /**
     * Read once when the test object is built; every later restart is called on this same
     * instance.
     */
    private val service = sdk.activeDeviceService
    /** Each ActionConnected broadcast as ConnectionStateReceiver hands it on: device id and flow state. */
    private val flow = mutableListOf<Pair<String?, ConnectionStatus>>()

    /** Lets the emulated hearing aids (main-thread timers and background work) answer. */
    private fun runFor(seconds: Int) = repeat(seconds * 10) {
        // Runs seconds × 10 rounds of 100 ms, so runFor(20) moves simulated time by 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Before
    fun connect() {
        // Registered before restart, so the first states of the attempt are captured.
        sdk.registerReceiver(ConnectionStateReceiver { id, status -> flow.add(id to status) }, IntentFilter("ActionConnected"))
        service.restart()
        runFor(20)
    }

    @Test
    fun connectsBothSidesAndReadsTheirProgramsAndVolume() {
        assertEquals(ConnectionStatus.CONNECTED_AND_INITIALIZED, service.connectionStatus)
        assertEquals(BinauralConnection.TWO_OF_TWO, service.sessionState)
        // Both lists are sorted, so the order in which the pair reports its programs does not
        // matter.
        val programKeys = HaDeviceFactory.createDefaultModels().map { it.programKey }.sorted()
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            val model = service.getModelBySide(side)
            assertEquals(programKeys, model.programs.map { it.programKey }.sorted())
            assertEquals(HaDeviceFactory.leftIndices.toList(), model.settings.volumeLevels.toList())
            // distinct keeps each state at its first appearance, so repeated broadcasts collapse.
            // Each side must first reach these three states in exactly this order.
            assertEquals(listOf(ATTEMPTING_TO_CONNECT, CONNECTING, CONNECTED_AND_INITIALIZED),
                flow.filter { it.first == model.deviceId }.map { it.second }.distinct())
        }
    }

    /** The user id the SDK reads from each emulated aid is the one that aid holds. */
    @Test
    fun readsTheUserIdTheEmulatedAidsHold() {
        for (aid in app.emulatedAids) assertEquals(aid.identity, service.getModelBySide(aid.side).identity)
    }

    @Test
    fun connectionTimesOutAfter15SecondsWhenNoHearingAidAnswers() {
        val reasons = mutableListOf<String?>()
        sdk.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { reasons.add(intent.getStringExtra("ExtraConnectionFlowStateError")) }
        }, IntentFilter("ActionConnected"))
        // The host lists the bonded pair as aids out of reach: the SDK finds them, but they never complete the bond.
        val addresses = BleManager.getInstance().getAdapter().getBondedDevices().map { it.address }
        // Each bonded address is broadcast again as a SilentHearingAid, whose bond state is always
        // BOND_NONE.
        app.sendBroadcast(Intent("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES")
            .putParcelableArrayListExtra("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES", addresses.mapTo(ArrayList()) { SilentHearingAid(it) }))
        // Delivers the broadcast before restart, so the new attempt sees the silent aids.
        shadowOf(Looper.getMainLooper()).idle()
        service.restart()
        // Only simulated time passes here. After 14 s the last state is still
        // ATTEMPTING_TO_CONNECT, and one more second must bring NOT_CONNECTED, so the timeout
        // fires between 14 and 15 s after restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertEquals(ATTEMPTING_TO_CONNECT, flow.last().second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(NOT_CONNECTED, flow.last().second)
        // reasons also gets null from broadcasts that carry no error extra; only the last entry
        // must be TIME_OUT.
        assertEquals("TIME_OUT", reasons.last())
        assertEquals(NOT_CONNECTED, service.connectionStatus)
    }

    @Test
    fun bluetoothOffStateIsKeptPerSide() {
        service.setBluetoothOff(Side.LEFT, false, true)
        service.setBluetoothOff(Side.RIGHT, true, false)
        runFor(1)
        // The assertions expect isBluetoothOff to follow the first flag of each side's call.
        assertFalse(service.isBluetoothOff(Side.LEFT))
        assertTrue(service.isBluetoothOff(Side.RIGHT))
    }

    @Test
    fun programVolumeAndMuteCommandsReachBothSidesAndComeBackAsBroadcasts() {
        val programs = mutableListOf<Int>()
        val levels = mutableListOf<Triple<Side, Int, Int>>()
        sdk.registerReceiver(ProgramChangeReceiver { programs.add(it.programKey) }, IntentFilter("ActionProgramChanged"))
        sdk.registerReceiver(VolumeIntentReceiver(object : SideCallback {
            override fun onSideLevel(side: Side, minLevel: Int, maxLevel: Int) { levels.add(Triple(side, minLevel, maxLevel)) }
            override fun onSideToggle(side: Side, available: Boolean) {}
        }), IntentFilter("ActionVolumeChanged"))

        service.setActiveProgram(2)
        runFor(3)
        assertEquals(2, service.getModelBySide(Side.LEFT).settings.programKey)
        assertEquals(2, service.getModelBySide(Side.RIGHT).settings.programKey)
        // One ActionProgramChanged broadcast per side, both with key 2.
        assertEquals(listOf(2, 2), programs)

        // The current program's progVcMode is used as the index into each side's volumeLevels
        // below.
        val vcMode = service.currentProgram!!.progVcMode
        service.applyGain(Side.LEFT, 5, false, false)
        service.applyGain(Side.RIGHT, 3, false, false)
        runFor(3)
        assertEquals(5, service.getModelBySide(Side.LEFT).settings.volumeLevels[vcMode])
        assertEquals(3, service.getModelBySide(Side.RIGHT).settings.volumeLevels[vcMode])
        // The last volume broadcast covers both sides, with the left level 5 in minLevel and the
        // right level 3 in maxLevel.
        assertEquals(Triple(Side.BOTH, 5, 3), levels.last())

        service.setMuted(true)
        runFor(3)
        // Muted is checked only as non-zero, while unmuted must be exactly 0.
        assertNotEquals(0, service.getModelBySide(Side.LEFT).settings.mute)
        assertNotEquals(0, service.getModelBySide(Side.RIGHT).settings.mute)
        service.setMuted(false)
        runFor(3)
        assertEquals(0, service.getModelBySide(Side.LEFT).settings.mute)
        assertEquals(0, service.getModelBySide(Side.RIGHT).settings.mute)
    }

    /** A collector of the connection state flow (as the volume keys' suppressor collects it) hears the pair connect. */
    @Test
    fun theConnectionStateFlowReachesItsCollector() {
        val states = mutableListOf<BinauralConnection>()
        // Unconfined starts collecting at once on the launching thread, so the collector is
        // already subscribed when restart runs.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { service.stateFlow.collect { states.add(it) } }
        service.restart()
        runFor(20)
        job.cancel()
        // Passing states.toString() as the message shows the whole sequence if TWO_OF_TWO never
        // arrives.
        assertTrue(states.toString(), BinauralConnection.TWO_OF_TWO in states)
    }
}
