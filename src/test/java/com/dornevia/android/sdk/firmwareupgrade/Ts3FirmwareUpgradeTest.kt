/*
 * Checks FirmwareUpgradeManager against a stub streamer that answers its datagrams in process.
 * Each upgrade test wires the two into a loop: the manager sends through FirmwareCommandSender to
 * the streamer, and the streamer's receiver hands each reply back to manager.handleDatagram. The
 * upgrader does its work on the main looper, so a single idle() carries the whole upgrade through.
 * The listener collects progress and errors for the assertions. The last test checks that
 * DatagramBuilder splits a payload into slices and joins it again.
 */
package com.dornevia.android.sdk.firmwareupgrade

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.datagram.DatagramBuilder
import com.dornevia.android.sdk.firmware.FirmwareUpgradeError
import com.dornevia.android.sdk.firmware.FirmwareImages
import com.dornevia.android.sdk.firmware.MainThreadFirmwareUpgrader
import com.dornevia.android.sdk.firmware.UpdateStateListener
import com.dornevia.stubs.ts3.Ts3Streamer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Ts3FirmwareUpgradeTest {

    private val errors = ArrayList<FirmwareUpgradeError>()
    private val progress = ArrayList<Float>()
    private val listener = object : UpdateStateListener {
        override fun onProgress(p: Float) { progress.add(p) }
        override fun onError(errorCode: FirmwareUpgradeError) { errors.add(errorCode) }
        override fun onConnectionChanged(connected: Boolean) {}
        override fun onBusyChanged(busy: Boolean) {}
        override fun onStarted() {}
        override fun onCompleted() {}
        override fun onCancelled() {}
        override fun onRebooted() {}
    }

    @Test
    fun anOlderStreamerGetsTheImageOfItsBoardWrittenAndChecked() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Version 1.2.5 is older than the app's 1.2.7, so an upgrade is expected.
        val streamer = Ts3Streamer("ts3-p2", intArrayOf(1, 2, 5))
        val upgrader = MainThreadFirmwareUpgrader().apply { setStateListener(listener) }
        val manager = FirmwareUpgradeManager(context, FirmwareCommandSender(streamer), upgrader)
        // Set before startUpgrade so that the streamer's answers reach the manager from the first
        // command on.
        streamer.receiver = manager::handleDatagram

        manager.startUpgrade()
        shadowOf(Looper.getMainLooper()).idle()

        val image = context.assets.open(FirmwareImages.p2ImageFileName).readBytes()
        assertTrue(errors.isEmpty())
        // The installed length and the start of flash must both match the asset image byte for
        // byte.
        assertEquals(image.size, streamer.installedLength)
        assertArrayEquals(image, streamer.flash.copyOf(image.size))
        assertTrue(progress.last() > 90f)
    }

    @Test
    fun aStreamerOnANewerVersionKeepsItsOwn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 1.200.0 is newer than the app's 1.2.7: its middle part read as a signed byte would be -56.
        val streamer = Ts3Streamer("ts3-p2", intArrayOf(1, 200, 0))
        val manager = FirmwareUpgradeManager(context, FirmwareCommandSender(streamer), MainThreadFirmwareUpgrader().apply { setStateListener(listener) })
        streamer.receiver = manager::handleDatagram

        manager.startUpgrade()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, streamer.installedLength)
        // Nothing installed and flash still all 0xFF: no block was written.
        assertTrue(streamer.flash.all { it == 0xFF.toByte() })
    }

    @Test
    fun aDatagramOfTwoSlicesReadsBackItsPayload() {
        // 100 payload bytes make a 106-byte frame: two slices, each behind its own size and flags bytes.
        val payload = ByteArray(100) { it.toByte() }
        val datagram = DatagramBuilder().buildDatagram(3597, payload)
        assertEquals(2, datagram.slices.size)
        // The payload read back from the slices must equal the input byte for byte.
        assertArrayEquals(payload, datagram.payload)
    }
}
