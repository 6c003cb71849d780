/*
 * Fakes the platform's bond-state broadcast for emulated BLE and then consumes it. Construction
 * launches a coroutine that waits 100 ms and sends ACTION_BOND_DEVICE carrying the device and the
 * given current and previous bond states. The same instance, when registered for that action,
 * checks the address and writes the state onto the device. Since the broadcast is not sticky, the
 * instance must be registered before the delay ends or the update is lost.
 */
package com.dornevia.android.sdk.connection.factory.storage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.unregisterSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedBondReceiver(
        private val context: Context,
        private val coroutineProvider: CoroutineScopeOwner,
        private val bluetoothDevice: BleDevice,
        private val bondState: Int,
        private val previousBondState: Int
) : BroadcastReceiver() {

    /**
     * The delayed send runs in this scope on ioContext, so cancelling the scope within 100 ms
     * means no broadcast is sent.
     */
    private val scope = coroutineProvider.scope

    init {
        // Emulates the system bond state broadcast after a short delay
        scope.launch(coroutineProvider.ioContext) {
            delay(100)
            sendBondBroadcast()
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val bundle = intent?.extras ?: return

        when (intent.action) {
            "com.dornevia.android.sdk.device.ACTION_BOND_DEVICE" -> handleBondState(context, bundle)
            else -> return
        }
    }

    private fun handleBondState(context: Context, bundle: Bundle) {
        // Uses the platform's EXTRA_BOND_STATE key, the same key sendBondBroadcast writes, so the
        // self-sent intent is read back here.
        val bondState = bundle.getInt(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE)
        // The cast throws when the extra is missing or is not a BleDevice, for example a platform
        // BluetoothDevice.
        val device = bundle[android.bluetooth.BluetoothDevice.EXTRA_DEVICE] as BleDevice

        if (device.address != bluetoothDevice.address) return

        bluetoothDevice.setBondState(bondState)

        // Do it only after state is set successfully
        if (bondState == android.bluetooth.BluetoothDevice.BOND_NONE || bondState == android.bluetooth.BluetoothDevice.BOND_BONDED) {
            // With bondState BOND_BONDING, the receiver stays registered and can take a later
            // broadcast.
            context.unregisterSafely(this)
        }
    }

    /**
     * previousBondState is sent along with the other extras but is never read by handleBondState.
     */
    private fun sendBondBroadcast() {
        val intent = Intent("com.dornevia.android.sdk.device.ACTION_BOND_DEVICE")
        intent.putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, bluetoothDevice)
        intent.putExtra(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE, bondState)
        intent.putExtra(android.bluetooth.BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previousBondState)
        context.sendBroadcast(intent)
    }
}
