package com.dornevia.android.sdk.graph

import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.callbacks.SideCallback
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.device.receiver.ProgramChangeReceiver
import com.dornevia.android.sdk.device.receiver.VolumeIntentReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The SDK as the Application builds it, connecting to the emulated pair (the host reports an
 * emulator's build, see EmulatorHost).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class SdkConnectionTest {
    private val sdk = ApplicationProvider.getApplicationContext<SdkTestApp>().applicationComponent!!.sdk
    private val service = sdk.activeDeviceService

    /** Lets the emulated hearing aids (main-thread timers and background work) answer. */
    private fun runFor(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Before
    fun connect() {
        service.restart()
        runFor(20)
    }

    @Test
    fun connectsBothSidesAndReadsTheirProgramsAndVolume() {
        assertEquals(ConnectionStatus.CONNECTED_AND_INITIALIZED, service.connectionStatus)
        assertEquals(BinauralConnection.TWO_OF_TWO, service.sessionState)
        val programKeys = HaDeviceFactory.createDefaultModels().map { it.programKey }.sorted()
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            val model = service.getModelBySide(side)
            assertEquals(programKeys, model.programs.map { it.programKey }.sorted())
            assertEquals(HaDeviceFactory.leftIndices.toList(), model.settings.volumeLevels.toList())
        }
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
        assertEquals(listOf(2, 2), programs)

        val vcMode = service.currentProgram!!.progVcMode
        service.applyGain(Side.LEFT, 5, false, false)
        service.applyGain(Side.RIGHT, 3, false, false)
        runFor(3)
        assertEquals(5, service.getModelBySide(Side.LEFT).settings.volumeLevels[vcMode])
        assertEquals(3, service.getModelBySide(Side.RIGHT).settings.volumeLevels[vcMode])
        assertEquals(Triple(Side.BOTH, 5, 3), levels.last())

        service.setMuted(true)
        runFor(3)
        assertNotEquals(0, service.getModelBySide(Side.LEFT).settings.mute)
        assertNotEquals(0, service.getModelBySide(Side.RIGHT).settings.mute)
        service.setMuted(false)
        runFor(3)
        assertEquals(0, service.getModelBySide(Side.LEFT).settings.mute)
        assertEquals(0, service.getModelBySide(Side.RIGHT).settings.mute)
    }
}
