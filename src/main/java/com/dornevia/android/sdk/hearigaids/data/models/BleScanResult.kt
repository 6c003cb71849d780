/*
 * Parcelable snapshot of an Android ScanResult together with the BleDevice it came from. The
 * secondary constructor copies each field. Getters that exist only from API 26 (O) fall back to
 * false or 0 on older systems. A missing scan record becomes empty collections rather than null.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import android.bluetooth.le.ScanResult
import android.os.Build
import android.os.ParcelUuid
import android.os.Parcelable
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.util.toArrayList
import kotlinx.parcelize.Parcelize

/**
 * Since bytes and the manufacturer data hold ByteArray values, the generated equals and hashCode
 * compare those arrays by reference, not by content.
 */
@Parcelize
data class BleScanResult(
    val device: BleDevice,
    val rssi: Int,
    val isLegacy: Boolean,
    val timestampNanos: Long,
    val primaryPhy: Int,
    val secondaryPhy: Int,
    val advertisingSid: Int,
    val txPower: Int,
    val periodicAdvertisingInterval: Int,
    val manufacturerSpecificData: ArrayList<ByteArray>,
    val bytes: ByteArray,
    val serviceUuid: List<ParcelUuid>,
) : Parcelable {

    constructor(bleDevice: BleDevice, scanResult: ScanResult) : this(
        device = bleDevice,
        rssi = scanResult.rssi,
        isLegacy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.isLegacy
        } else {
            false
        },
        timestampNanos = scanResult.timestampNanos,
        primaryPhy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.primaryPhy
        } else {
            0
        },
        secondaryPhy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.secondaryPhy
        } else {
            0
        },
        advertisingSid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.advertisingSid
        } else {
            0
        },
        txPower = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.txPower
        } else {
            0
        },
        periodicAdvertisingInterval = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanResult.periodicAdvertisingInterval
        } else {
            0
        },
        manufacturerSpecificData = scanResult.scanRecord?.manufacturerSpecificData?.toArrayList() ?: arrayListOf(),
        bytes = scanResult.scanRecord?.bytes ?: byteArrayOf(),
        serviceUuid = scanResult.scanRecord?.serviceUuids ?: emptyList()
    )
}
