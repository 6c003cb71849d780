/*
 * Implements PairingRepository over two backends. Scanning, listeners, adding and removing go to
 * the SDK's inAppPairingManager, while lookups and writes of stored devices go to InAppPairingDao.
 * updateDevice and getPairedDevices agree on how a pair is kept: updateDevice writes both sides
 * together, and getPairedDevices folds a two-device store back into one device that carries the
 * other. replaceDevices hands its list to the manager before storage is emptied.
 */
package com.dornevia.android.pa.ui.inapppairing.pairingstore

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao
import kotlinx.coroutines.Job

open class PairingRepositoryImpl(private val inAppPairingDao: InAppPairingDao, open val dorneviaSdk: DorneviaSdk) : PairingRepository {

    /**
     * A getter is used so every call reads dorneviaSdk's current inAppPairingManager instead of one
     * captured at construction.
     */
    private val pairingManager: PairingCallback
        get() = dorneviaSdk.inAppPairingManager

    override fun setDevicesFoundListener(onDevicesFound: (Set<InAppPairingDevice>) -> Unit) {
        pairingManager.setDevicesListener(onDevicesFound)
    }

    override fun setPairingStatusListener(onPairingStatusChanged: (InAppPairingDevice, Result<Int>) -> Job) {
        pairingManager.setResultListener(onPairingStatusChanged)
    }

    override fun startScan() {
        pairingManager.startScan()
    }

    override fun startPairing(pairingStatus: ConnectionStatus) {
        pairingManager.onValue("", pairingStatus)
    }

    override fun pauseScan() {
        pairingManager.clearDevices()
    }

    override fun stopScan() {
        pairingManager.stopScan()
    }

    override fun resumeScan() {
        pairingManager.resumeScan()
    }

    /**
     * Passing null to setResultListener detaches the listener given to setPairingStatusListener.
     */
    override fun clearPairingStatusListener() {
        pairingManager.setResultListener(null)
    }

    override suspend fun addDevice(device: InAppPairingDevice) {
        pairingManager.addDevice(device)
    }

    override suspend fun updateDevice(device: InAppPairingDevice) {
        // Calling this twice with the same address writes only once, because the second call finds
        // the stored device and returns.
        if (findDevice(device.address) != null)
            return

        when {
            // A monaural device is stored alone. A device that already knows its other side is
            // stored together with it in one replaceAll.
            device.fittingMode == ChannelMode.MONAURAL -> {
                inAppPairingDao.replaceAll(arrayOf(device))
            }
            device.hasOtherDevice -> {
                inAppPairingDao.replaceAll(arrayOf(device, device.otherDevice))
            }
            else -> inAppPairingDao.getDevices()
                .asSequence()
                .filter {
                    // Searches storage for the opposite side: a binaural device with the same name
                    // and a different side. For example, a stored binaural "X" LEFT and an
                    // incoming "X" RIGHT give replacePair(stored, incoming). With no match, the
                    // incoming device is stored alone.
                    it.fittingMode == ChannelMode.BINAURAL
                            && it.name == device.name
                            && it.side != device.side
                }
                .firstOrNull()
                ?.also {
                    inAppPairingDao.replacePair(it, device)
                }
                ?: inAppPairingDao.replaceAll(arrayOf(device))
        }
    }

    override suspend fun getPairedDevices(): List<InAppPairingDevice> {
        return inAppPairingDao.getDevices()
            .toMutableList()
            .apply {
                // A store of [A, B] returns [A] with A.otherDevice set to B. One or three stored
                // devices are returned unchanged, and an empty store gives an empty list.
                if (isNotEmpty() && size == 2) {
                    get(0).otherDevice = get(1)
                    removeAt(1)
                }
            }
    }

    override suspend fun getAllDevices(): List<InAppPairingDevice> {
        return inAppPairingDao.getDevices()
    }

    override suspend fun removeDevice(device: InAppPairingDevice) {
        return pairingManager.removeDevice(device)
    }

    override suspend fun replaceDevices(devices: List<InAppPairingDevice>) {
        // Every device is reported to the manager first. Only then does deleteAll empty storage,
        // whatever the manager did with the devices.
        devices.forEach { device ->
            pairingManager.onDeviceFound(device)
        }
        clearDevices()
    }

    override suspend fun clearDevices() {
        inAppPairingDao.deleteAll()
    }

    override suspend fun countDevices(): Int {
        return inAppPairingDao.countDevices()
    }

    /**
     * Returns null when no stored device has this address. updateDevice uses that null to decide
     * whether to store.
     */
    override suspend fun findDevice(address: String): InAppPairingDevice? {
        return inAppPairingDao.getDevice(address)
    }
}
