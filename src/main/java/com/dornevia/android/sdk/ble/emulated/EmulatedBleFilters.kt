/*
 * Serves as the demo-mode BleManager: on construction it registers itself through
 * BleManager.register and, when given an EmulatedBleAdapter, registers that adapter for
 * bonded-devices and adapter-enabled broadcasts. Its companion holds the intent filters shared
 * with the adapter, of which connect uses eventFilter, and the service name under which
 * EmulatedContext hands out the registered manager. Connection state is reported as connected for
 * every device and profile.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.util.addActions
import java.util.Locale

public class EmulatedBleFilters(context: Context, bleAdapter: ConnectionManager) :
    BleManager {

    private val bleAdapter: ConnectionManager

    init {

        BleManager.register(this)

        // Only an emulated adapter is a BroadcastReceiver that can take these broadcasts; any
        // other ConnectionManager is kept as it is.
        if (bleAdapter is EmulatedBleAdapter) {

            context.registerAppReceiver(bleAdapter, bondedFilter)
        }
        this.bleAdapter = bleAdapter
    }

    public override fun getAdapter(): ConnectionManager = bleAdapter
    public override fun getConnectionState(device: BleDevice, profile: Int): Int = BluetoothAdapter.STATE_CONNECTED

    public companion object {

        /**
         * Upper-cases the first character with Locale.ROOT and prefixes Emulated, so the standard
         * bluetooth service name becomes EmulatedBluetooth.
         */
        public val serviceName: String = run {
            val name = Context.BLUETOOTH_SERVICE
            "Emulated${if (name.isNotEmpty()) name[0].toString().uppercase(Locale.ROOT) + name.substring(1) else name}"
        }

        /**
         * The actions a GattEventReceiver registered by EmulatedBleAdapter.connect can receive.
         */
        private val eventActions: Array<String> = arrayOf(
            BluetoothDevice.ACTION_FOUND,
            "com.dornevia.android.sdk.device.ACTION_READ_REMOTE_RSSI",
            "com.dornevia.android.sdk.device.ACTION_CHARACTERISTIC_WRITE",
            "com.dornevia.android.sdk.device.ACTION_CHARACTERISTIC_CHANGE",
            "com.dornevia.android.sdk.device.ACTION_CONNECTION_STATE",
            "com.dornevia.android.sdk.device.ACTION_DESCRIPTOR_READ",
            "com.dornevia.android.sdk.device.ACTION_MTU_CHANGE",
            "com.dornevia.android.sdk.device.ACTION_ASHA_STREAMING")

        private val scanActions: Array<String> = arrayOf(
            "com.dornevia.android.sdk.device.ACTION_START_SCAN",
            "com.dornevia.android.sdk.device.EXTRA_SCAN_BLE_RESULT",
            "com.dornevia.android.sdk.device.EXTRA_SCAN_RESULT")

        @Suppress("MemberVisibilityCanBePrivate")
        public val eventFilter: IntentFilter = IntentFilter().apply { addActions(*eventActions) }

        @Suppress("MemberVisibilityCanBePrivate")
        public val scanFilter: IntentFilter = IntentFilter().apply { addActions(*scanActions) }

        /**
         * Exactly the two actions EmulatedBleAdapter.onReceive dispatches on.
         */
        private val bondedFilter: IntentFilter = IntentFilter("com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES").apply {
            addAction("com.dornevia.android.sdk.device.ACTION_BLE_ADAPTER_ENABLED")
        }
    }
}

/**
 * Private top-level functions are visible only in their own file, so this file keeps its own copy
 * of the helper.
 */
private fun Context.registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
