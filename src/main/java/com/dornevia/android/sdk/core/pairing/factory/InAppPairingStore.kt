package com.dornevia.android.sdk.core.pairing.factory

import androidx.annotation.MainThread
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao
import kotlinx.coroutines.runBlocking

/**
 * Updates the InAppPairing Device Store with the devices that were found
 */
open class InAppPairingStore(
    private val coroutineProvider: CoroutineScopeOwner,
    private val inAppPairingDao: InAppPairingDao
) : BleConnectionListener {

    /**
     * Runs on main and blocks until the addresses of the given devices
     * have been passed to the store
     */
    @MainThread
    override fun onDevicesFound(listOfDevices: List<BleDevice>) = runBlocking(coroutineProvider.ioContext) {
        // Every found address is passed to deleteNotIn; runBlocking holds the main thread until
        // the DAO call on ioContext returns.
        inAppPairingDao.deleteNotIn(
            listOfDevices.map { it.address }.toTypedArray()
        )
    }
}
