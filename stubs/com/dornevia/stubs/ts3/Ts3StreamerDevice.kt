package com.dornevia.stubs.ts3

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import com.dornevia.android.sdk.ble.emulated.FixedConnectionId
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.ConnectionIdProvider
import com.dornevia.android.sdk.datagram.Crc16
import com.dornevia.android.sdk.datagram.Datagram
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stand-in for the Bluetooth side of the TS3 TV streamer, a device that can't be had here: the
 * device the SDK's TS3 discovery finds (named "TV Play"), which serves its upgrade service over
 * the platform GATT to its [address] (the host's emulated Bluetooth lists [services] for it). One
 * central at a time. It puts together the items the app writes to the write-data
 * characteristics (each slice's items last to first, a slice ends on write-data 0, a datagram on
 * the slice flagged last), hands the datagram's packet to [streamer] and notifies its reply on the
 * read-data characteristics, slice by slice, from its own radio thread.
 */
class Ts3StreamerDevice(val streamer: Ts3Streamer, override val address: String) : BleDevice {

    override val name: String = "TV Play"
    override val bondState: Int = BluetoothDevice.BOND_NONE
    override val bluetoothClass: ConnectionIdProvider = FixedConnectionId(0, 0)

    override fun setBondState(bondState: Int) {}

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(address)

    private val writeData = listOf("0edb7081-9226-407d-8d94-171d14ee0a13", "30d5c10f-fb42-42ef-a70f-023610d69741", "b429d40a-a161-4b9e-88e1-0d2fafe41d69")
    private val readData = listOf("c31a1316-e5b1-4421-b503-68480a644a54", "21972a04-71eb-4cd0-b6b0-4ac7aa347747", "27bc80be-c405-45cc-a703-f32fbd9d8c9a")

    private val service = BluetoothGattService(UUID.fromString("f531ad29-94e5-49c5-9743-21c2ceb861e0"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        writeData.forEach {
            addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(it), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        }
        readData.forEach {
            addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(it), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ).apply {
                addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE).apply { value = byteArrayOf(0, 0) })
            })
        }
    }

    val services: List<BluetoothGattService> = listOf(service)

    private val radio = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
    private var linked = false

    override fun connectGatt(context: Context, autoConnect: Boolean, callback: BluetoothGattCallback, transport: Int): BluetoothGatt {
        val link = Link(callback)
        val gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(context, autoConnect, link, transport)
        if (!linked) {
            linked = true
            Handler(Looper.getMainLooper()).post { gatt.connect() }
        }
        return gatt
    }

    private inner class Link(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private var slice = byteArrayOf()
        private var frame = byteArrayOf()

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) linked = false
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        @Deprecated("as the platform's")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            @Suppress("DEPRECATION") app.onCharacteristicRead(gatt, characteristic, status)

        @Deprecated("as the platform's")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            @Suppress("DEPRECATION") app.onDescriptorRead(gatt, descriptor, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(gatt, descriptor, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION") val item = characteristic.value
            when (writeData.indexOf(characteristic.uuid.toString())) {
                -1 -> {}
                0 -> take(gatt, item + slice)
                else -> slice = item + slice
            }
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        /** A whole slice: size, flags (0x20 on the last), then its share of the datagram. */
        private fun take(gatt: BluetoothGatt, bytes: ByteArray) {
            slice = byteArrayOf()
            frame += bytes.copyOfRange(2, 2 + (bytes[0].toInt() and 0xFF))
            if (bytes[1].toInt() and 0x20 == 0) return
            val datagram = frame
            frame = byteArrayOf()
            // Length, packet id, payload, then the CRC-16 of what comes before it; a datagram that fails it is dropped.
            val length = u16(datagram, 0)
            if (datagram.size != length + 6 || (Crc16.calculate(datagram, length + 4, 0x1D0F) and 0xFFFF) != u16(datagram, length + 4)) return
            radio.execute {
                Thread.sleep(20)
                var reply: Datagram? = null
                synchronized(streamer) {
                    streamer.receiver = { reply = it }
                    streamer.sendPacket(u16(datagram, 2), datagram.copyOfRange(4, 4 + length))
                }
                reply?.slices?.forEach { it.bleGatt.indices.reversed().forEach { i -> notify(gatt, i, it.bleGatt[i]) } }
            }
        }

        private fun notify(gatt: BluetoothGatt, index: Int, value: ByteArray) {
            val characteristic = service.getCharacteristic(UUID.fromString(readData[index]))
            @Suppress("DEPRECATION")
            characteristic.value = value
            @Suppress("DEPRECATION")
            app.onCharacteristicChanged(gatt, characteristic)
        }
    }

    private fun u16(data: ByteArray, at: Int) = (data[at].toInt() and 0xFF) or ((data[at + 1].toInt() and 0xFF) shl 8)
}
