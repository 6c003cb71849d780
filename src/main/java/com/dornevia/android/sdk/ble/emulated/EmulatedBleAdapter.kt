/*
 * Emulates a Bluetooth adapter for demo mode, so the SDK can list, bond and connect to configured
 * devices without real hardware. The bonded set starts from the demo configuration and afterwards
 * follows createBond, removeBond and app-private broadcasts. The adapter is itself a
 * BroadcastReceiver that EmulatedBleFilters registers for those broadcasts, and onReceive routes
 * each action to a handler. Each connect pairs a gatt delegate from gattFactory with a
 * GattEventReceiver registered for EmulatedBleFilters.eventFilter. close unregisters those
 * receivers, and the next connect to an address then builds a fresh gatt.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.CompositeGattCallback
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.ble2.BleScanner
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble2.ConnectionObserver
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory
import com.dornevia.android.sdk.ble.emulator.GattServerBase
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory
import com.dornevia.android.sdk.connection.factory.storage.FoundDeviceReceiver
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.util.BluetoothHelper
import java.util.UUID

/**
 * Emulated BLE adapter used in demo mode: exposes the configured demo devices and
 * serves their GATT connections through broadcast receivers.
 */
public class EmulatedBleAdapter(
        context: Context,
        bleSocketFactory: ConnectionObserver,
        bleScannerFactory: BleScanner.BleScannerProvider,
        bleDeviceTracker: ServiceHandler,
        gattFactory: GattDelegateFactory,
        bondingReceiverFactory: BondReceiverFactory,
        demoModeOptions: DeviceConfigSet,
        bleGattTransformer: BaseGattCallback.GattTransformer,
):
    BroadcastReceiver(),
    ConnectionManager {

    private val context = context
    private val deviceTracker = bleDeviceTracker
    private val gattFactory = gattFactory
    private val bondingReceiverFactory = bondingReceiverFactory
    private val gattTransformer = bleGattTransformer

    /**
     * The scanner is fetched once at construction; defaultScanner aliases it and getScanner
     * returns that same instance.
     */
    private val scanner: BleScanner = bleScannerFactory.getScanner()
    /**
     * Keyed by device address; an entry here is what lets connect reuse the gatt cached under the
     * same address.
     */
    private val gattCallbacks = mutableMapOf<String, GattEventReceiver>()
    /**
     * Entries are only written by connect and outlive close, but connect ignores one whose address
     * has no receiver in gattCallbacks.
     */
    private val gattsByAddress: HashMap<String, GattServerBase> = HashMap()

    /**
     * Registered for ACTION_FOUND by startDiscovery and unregistered again by close.
     */
    private val scanReceiver = FoundDeviceReceiver(this)

    init {
        val sessionId: String = UUID.randomUUID().toString()
    }

    /**
     * Starts true; only an adapter-enabled broadcast handled by onAdapterEnabledChanged changes
     * it.
     */
    private var enabled: Boolean = true

    /**
     * Seeded from the demo configuration and replaced wholesale by each bonded-devices broadcast;
     * a bond asked for through createBond adds its device, as the phone's bonded list does, and
     * removeBond takes it out.
     */
    private var devices: Set<BleDevice> = demoModeOptions.devices.map {
        // Each configured deviceId becomes the address of a new emulated device.
        EmulatedBluetoothDevice(it.deviceId).also { device ->
            device.attachSocketFactory(bleSocketFactory)
        }
    }
            .toSet()
    private val defaultScanner: BleScanner = scanner

    /**
     * Unregisters every per-device event receiver and empties the map. The gatts cached in
     * gattsByAddress then answer nothing, so the next connect to an address builds a new one.
     */
    public override fun close() {
        BluetoothHelper.unregisterSafely(context, scanReceiver)
        gattCallbacks.forEach { (_, receiver) -> BluetoothHelper.unregisterSafely(context, receiver) }
        gattCallbacks.clear()
    }

    /**
     * Reports connected whatever the enabled flag or the devices in use.
     */
    public override fun getState(): Int = BluetoothAdapter.STATE_CONNECTED

    public override fun getMaxSize(): Int = 17936

    public override fun startDiscovery(): Boolean {
        // Dropping any earlier registration first keeps repeated calls from stacking registrations
        // of the same receiver.
        BluetoothHelper.unregisterSafely(context, scanReceiver)
        // The result is true only when registerReceiver hands back a non-null Intent.
        return context.registerReceiver(scanReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND)) != null
    }

    public override fun isEnabled(): Boolean = enabled

    public override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without extras are ignored, and actions other than the two below fall through
        // with no effect.
        val extras = intent.extras ?: return
        when (intent.action) {
            "com.dornevia.android.sdk.device.ACTION_BONDED_DEVICES" -> onBondedDevicesReceived(extras)
            "com.dornevia.android.sdk.device.ACTION_BLE_ADAPTER_ENABLED" -> onAdapterEnabledChanged(extras)
        }
    }

    public override fun createBond(bluetoothDevice: BleDevice): Boolean {
        // The receiver is built to report this device moving from BOND_BONDING to BOND_BONDED once
        // the bond-device broadcast arrives.
        val bondingReceiver = bondingReceiverFactory.create(
                bluetoothDevice = bluetoothDevice,
                bondState = BluetoothDevice.BOND_BONDED,
                previousBondState = BluetoothDevice.BOND_BONDING
        )
        // Any entry with the same address is dropped before the new one is added, so each address
        // appears once; for a set {A, B}, bonding a new object for A's address gives {B, A'}.
        devices = devices.filterNot { it.address == bluetoothDevice.address }.toSet() + bluetoothDevice
        return context.registerAppReceiver(bondingReceiver, IntentFilter("com.dornevia.android.sdk.device.ACTION_BOND_DEVICE")) != null
    }

    /**
     * Mirrors createBond with bondWhenThisStateOccur BOND_NONE and disarmWhenTheBondStateIs
     * BOND_BONDED.
     */
    public override fun removeBond(bluetoothDevice: BleDevice): Boolean {
        val bondingReceiver = bondingReceiverFactory.create(
                bluetoothDevice = bluetoothDevice,
                bondState = BluetoothDevice.BOND_NONE,
                previousBondState = BluetoothDevice.BOND_BONDED
        )
        // Removes every entry with this address; when none matches, the set keeps the same
        // contents.
        devices = devices.filterNot { it.address == bluetoothDevice.address }.toSet()
        return context.registerAppReceiver(bondingReceiver, IntentFilter("com.dornevia.android.sdk.device.ACTION_BOND_DEVICE")) != null
    }

    private fun onBondedDevicesReceived(bundle: Bundle) {
        // A broadcast without this key leaves the current set untouched.
        if (!bundle.containsKey("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES")) {
            return
        }
        // The whole set is replaced, dropping devices added by createBond; the !! throws if the
        // key is present but maps to null.
        devices = bundle
            .getParcelableArrayList<BleDevice>("com.dornevia.android.sdk.device.EXTRA_BONDED_DEVICES")!!
            .toSet()
    }

    override fun getScanner(): BleScanner = defaultScanner
    override fun getGattTransformer(): BaseGattCallback.GattTransformer = gattTransformer

    /**
     * Returns the cached gatt for this address while its event receiver is registered. Otherwise
     * it builds a gatt, registers its event receiver for EmulatedBleFilters.eventFilter, and
     * caches it, so each address has one answering gatt at a time.
     */
    public fun connect(device: BleDevice, logI: Boolean, callback: BaseGattCallback, gattRetryConnMax: Int): BleGatt {
        // After close has emptied gattCallbacks, takeIf yields null here, so the run block builds
        // a new gatt that overwrites the cached entry.
        return gattsByAddress[device.address]?.takeIf { gattCallbacks.containsKey(device.address) } ?: run {
            val gatt: GattServerBase = gattFactory.createGattDelegate(device, callback)

            // Any receiver still registered for this address is unregistered before its
            // replacement, so one receiver at most delivers events per address.
            gattCallbacks[device.address]?.let { context.unregisterReceiver(it) }
            GattEventReceiver(gatt, callback).also {
                gattCallbacks[device.address] = it
                context.registerAppReceiver(it, EmulatedBleFilters.eventFilter)
            }

            gatt.setMtu(2)
            gatt.also {
                gattsByAddress[device.address] = it
            }
        }
    }
    /**
     * Folds the callbacks into one CompositeGattCallback, built with the transformer and
     * deviceTracker, then hands autoConnect to the single-callback connect as logI.
     */
    public override fun connect(device: BleDevice, autoConnect: Boolean, callbacks: Iterable<BaseGattCallback>, retries: Int): BleGatt =
        connect(
                device,
                autoConnect,
                CompositeGattCallback(getGattTransformer(), deviceTracker, callbacks),
                retries
        )

    /**
     * devices is only ever reassigned, never changed in place, so a set returned here keeps its
     * contents after later bonding changes.
     */
    public override fun getBondedDevices(): Set<BleDevice> = devices

    private fun onAdapterEnabledChanged(bundle: Bundle) {
        // Bundle.getBoolean yields false for a missing key, so an enabled broadcast without this
        // extra marks the adapter disabled.
        this.enabled = bundle.getBoolean("com.dornevia.android.sdk.device.EXTRA_BLE_ADAPTER_ENABLED")
    }

    public fun forget(device: BleDevice) {}
}

/**
 * From API 33 the receiver is registered as not exported, so it only gets broadcasts sent from
 * inside the app; older versions use the plain overload.
 */
private fun Context.registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
