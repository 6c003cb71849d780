/*
 * Checks how BinauralDevicePairer merges scanned hearing aids into list rows. scanned builds each
 * device over a shadowed Bluetooth device, and each test hands a set of them to pairDevices, then
 * asserts the result's names, order and cross-links.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import com.dornevia.android.sdk.ble2.DefaultBleDevice
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class BinauralDevicePairerTest {

    /**
     * Each device wraps the adapter's remote device for its address in a DefaultBleDevice; its
     * Bluetooth class goes in through the shadow, built with ReflectionHelpers.
     */
    private fun scanned(address: String, name: String, side: Side, mode: ChannelMode) =
        InAppPairingDevice(address, name, mode, side, 28).apply {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
            shadowOf(device).setBluetoothClass(
                ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.java, 0x0900)))
            bluetoothDevice = DefaultBleDevice(device)
        }

    @Test
    fun leftAndRightWithTheSameNamePrefixBecomeOnePairListedFirst() {
        val single = scanned("00:11:22:33:44:03", "Solo", Side.LEFT, ChannelMode.MONAURAL)
        val right = scanned("00:11:22:33:44:02", "Dorn12-R", Side.RIGHT, ChannelMode.BINAURAL)
        val left = scanned("00:11:22:33:44:01", "Dorn12-L", Side.LEFT, ChannelMode.BINAURAL)
        val lonely = scanned("00:11:22:33:44:04", "Other-R", Side.RIGHT, ChannelMode.BINAURAL)

        val list = BinauralDevicePairer().pairDevices(setOf(single, right, left, lonely))

        // The left aid stands for the pair and heads the list; the unmatched binaural right and
        // the monaural aid follow as single rows.
        assertEquals(listOf("Dorn12-L", "Other-R", "Solo"), list.map { it.name })
        val pair = list.first()
        assertTrue(pair.isBinaural)
        // The links run both ways: the pair names the right's address, its other device names the
        // left's, and that device's other is the pair entry itself.
        assertEquals(right.address, pair.otherAddress)
        assertEquals(left.address, pair.otherDevice.otherAddress)
        assertSame(pair, pair.otherDevice.otherDevice)
    }

    @Test
    fun anAidBetweenTwoOfTheOtherSideJoinsOnlyOnePair() {
        val a = scanned("00:11:22:33:44:01", "Dorn12-A", Side.LEFT, ChannelMode.BINAURAL)
        val b = scanned("00:11:22:33:44:02", "Dorn12-B", Side.RIGHT, ChannelMode.BINAURAL)
        val c = scanned("00:11:22:33:44:03", "Dorn12-C", Side.LEFT, ChannelMode.BINAURAL)

        // B can join only one left aid: the expected pair is A with B, and C stays a single row.
        val list = BinauralDevicePairer().pairDevices(setOf(c, b, a))

        assertEquals(listOf("Dorn12-A", "Dorn12-C"), list.map { it.name })
        assertEquals(b.address, list.first().otherAddress)
    }
}
