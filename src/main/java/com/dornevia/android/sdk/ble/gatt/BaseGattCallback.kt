/*
 * Adapts the platform BluetoothGattCallback into overridable handle hooks that receive the SDK's
 * BleGatt and wrapped characteristics or descriptors. Each platform callback converts the gatt
 * through the injected GattTransformer and forwards the event to the matching hook, which does
 * nothing by default. Before forwarding, every callback except onDescriptorWrite passes the device
 * address to the ServiceHandler's disableNotifications. Service discovery also goes through an
 * event router before its hook runs.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import androidx.annotation.CallSuper
import com.dornevia.android.sdk.ble2.BleGatt

abstract class BaseGattCallback(
  private val bleGattTransformer: GattTransformer,
  private val deviceBusyTracker: ServiceHandler
) : BluetoothGattCallback() {

  /**
   * The router is created once for each callback instance. Only onServicesDiscovered feeds it,
   * passing this callback, the converted gatt and the raw platform gatt.
   */
  private val gattEventRouter = GattEventHandler.createHandler()

  @CallSuper
  override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic) {
    // Events with a null gatt are silently dropped, and neither the tracker nor the hook is
    // called.
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      // A new wrapper is created around the platform characteristic on each event.
      handleCharacteristicChanged(bleGattTransformer.transform(gatt), GattCharacteristicWrapper(characteristic))
    }
  }

  @CallSuper
  override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleCharacteristicRead(bleGattTransformer.transform(gatt), GattCharacteristicWrapper(characteristic), status)
    }
  }

  @CallSuper
  override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleCharacteristicWrite(bleGattTransformer.transform(gatt), GattCharacteristicWrapper(characteristic), status)
    }
  }

  @CallSuper
  override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleConnectionStateChange(bleGattTransformer.transform(gatt), status, newState)
    }
  }

  @CallSuper
  override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleDescriptorRead(bleGattTransformer.transform(gatt), GattDescriptorWrapper(descriptor), status)
    }
  }

  @CallSuper
  override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
    if (gatt != null) {
      handleDescriptorWrite(bleGattTransformer.transform(gatt), GattDescriptorWrapper(descriptor), status)
    }
  }

  @CallSuper
  override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleMtuChanged(bleGattTransformer.transform(gatt), mtu, status)
    }
  }

  @CallSuper
  override fun onPhyRead(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handlePhyRead(bleGattTransformer.transform(gatt), txPhy, rxPhy, status)
    }
  }

  @CallSuper
  override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handlePhyUpdate(bleGattTransformer.transform(gatt), txPhy, rxPhy, status)
    }
  }

  @CallSuper
  override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleReadRemoteRssi(bleGattTransformer.transform(gatt), rssi, status)
    }
  }

  @CallSuper
  override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) {
    if (gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      handleReliableWriteCompleted(bleGattTransformer.transform(gatt), status)
    }
  }

  @CallSuper
  override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
    // The gatt is converted once and the same BleGatt goes to both the router and the hook. The
    // router runs first, before handleServicesDiscovered.
    if(gatt != null) {
      deviceBusyTracker.disableNotifications(gatt.device.address)
      val bleGatt = bleGattTransformer.transform(gatt)
      gattEventRouter.onGattEvent(this, bleGatt, gatt)
      handleServicesDiscovered(bleGatt, status)
    }
  }

  open fun onGattReady(gatt: BleGatt){

  }

  /**
   * These hooks are empty by default, so a subclass overrides only the events it needs. Status,
   * state, PHY and RSSI values are passed through unchanged from the platform.
   */
  open fun handleConnectionStateChange(gatt: BleGatt, status: Int, newState: Int) {}

  open fun handlePhyRead(gatt: BleGatt, txPhy: Int, rxPhy: Int, status: Int) {}

  open fun handleCharacteristicChanged(gatt: BleGatt, characteristic: GattCharacteristic) {}

  open fun handleCharacteristicRead(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {}

  open fun handleDescriptorRead(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {}

  open fun handleReliableWriteCompleted(gatt: BleGatt, status: Int) {}

  open fun handleServicesDiscovered(gatt: BleGatt, status: Int) {}

  open fun handleMtuChanged(gatt: BleGatt, mtu: Int, status: Int) {}

  open fun handlePhyUpdate(gatt: BleGatt, txPhy: Int, rxPhy: Int, status: Int) {}

  open fun handleCharacteristicWrite(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {}

  open fun handleDescriptorWrite(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {}

  open fun handleReadRemoteRssi(gatt: BleGatt, rssi: Int, status: Int) {}

  /**
   * Supplies the BleGatt passed to every hook. It is called once for each event, so it receives
   * the platform gatt again on every callback.
   */
  interface GattTransformer {
    fun transform(gatt: BluetoothGatt): BleGatt
  }
}
