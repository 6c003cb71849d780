package com.dornevia.android.pa.ui.inapppairing.pairingstore

import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import kotlinx.coroutines.Job

/**
 * Combines scan and pairing control, forwarded to the SDK pairing manager, with the local store of
 * paired devices. addDevice and removeDevice act only on the pairing manager. updateDevice,
 * clearDevices and the queries act only on storage, so keeping the two in step is up to the
 * caller.
 */
interface PairingRepository {

    /**
     * Set listener for scanning results
     */
    fun setDevicesFoundListener(onDevicesFound: (Set<InAppPairingDevice>) -> Unit)

    /**
     * Set listener for pairing status callback
     */
    fun setPairingStatusListener(onPairingStatusChanged: (InAppPairingDevice, Result<Int>) -> Job)

    /**
     * Start scan for pairable devices
     */
    fun startScan()

    /**
     * Start pairing
     */
    fun startPairing(pairingStatus: ConnectionStatus)

    /**
     * Pause scanning
     */
    fun pauseScan()

    /**
     * Stop scanning
     */
    fun stopScan()

    /**
     * Resume scanning
     */
    fun resumeScan()

    /**
     * Clear pairing status listener
     */
    fun clearPairingStatusListener()

    /**
     * Add device through the pairing manager
     */
    suspend fun addDevice(device: InAppPairingDevice)

    /**
     * Store [device] unless one with its address is already stored; a binaural device is stored
     * together with its other side, if it has one or a matching one is found in storage
     */
    suspend fun updateDevice(device: InAppPairingDevice)

    /**
     * Get stored devices; when exactly two are stored, the second one is associated with the first
     * using [InAppPairingDevice.setOtherDevice] and left out of the list
     */
    suspend fun getPairedDevices(): List<InAppPairingDevice>

    /**
     * Get all stored devices, no filtering
     */
    suspend fun getAllDevices(): List<InAppPairingDevice>

    /**
     * Remove device through the pairing manager
     */
    suspend fun removeDevice(device: InAppPairingDevice)

    /**
     * Pass [devices] to the pairing manager, then delete all devices from storage
     */
    suspend fun replaceDevices(devices: List<InAppPairingDevice>)

    /**
     * Delete all devices from storage
     */
    suspend fun clearDevices()

    /**
     * @return amount of devices in storage
     */
    suspend fun countDevices(): Int

    /**
     * Find [InAppPairingDevice] by address in storage
     */
    suspend fun findDevice(address: String): InAppPairingDevice?

    companion object Singleton
}
