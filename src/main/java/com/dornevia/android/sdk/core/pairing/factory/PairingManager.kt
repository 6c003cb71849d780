package com.dornevia.android.sdk.core.pairing.factory

import android.content.Context
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.HearingAidManagerApi
import kotlinx.coroutines.launch

/**
 * The in-app pairing manager. It scans through the adapter's scanner with the PairingScanner,
 * bonds the device chosen (and its other side) through the adapter and has the device service
 * connect it; the connection flow state handed to onValue then gives the result: 0 once the pair
 * is connected and initialized, a PairingError when it can't be used. Removing a device unbonds
 * the pair and gives 1. As the pairing repository calls them, clearDevices pauses the scan and
 * resumeScan resumes it; a devices listener set (the pairing screen's startScan) starts it.
 */
class PairingManager(
    private val context: Context,
    private val coroutineProvider: CoroutineScopeOwner,
    private val deviceService: HearingAidManagerApi,
    private val scanner: PairingScanner,
    private val bleAdapter: ConnectionManager
) : PairingCallback {

    private var devicesListener: ((Set<InAppPairingDevice>) -> Unit)? = null
    private var resultListener: ((InAppPairingDevice, Result<Int>) -> Any)? = null
    private val devices = linkedSetOf<InAppPairingDevice>()
    private var pairingDevice: InAppPairingDevice? = null
    private var scanning = false

    override fun setDevicesListener(listener: ((Set<InAppPairingDevice>) -> Unit)?) {
        devicesListener = listener
        if (listener != null) startScan()
    }

    override fun setResultListener(listener: ((InAppPairingDevice, Result<Int>) -> Any)?) {
        resultListener = listener
    }

    override fun onDeviceFound(device: InAppPairingDevice) {
        devices.add(device)
    }

    override suspend fun addDevice(device: InAppPairingDevice) {
        devices.add(device)
        pairingDevice = device
        val sides = bothSides(device).filter { it.hasBluetoothDevice }
        if (sides.isEmpty()) {
            report(device, Result.failure(PairingError()))
            return
        }
        // createBond() asks the adapter to bond the device.
        sides.forEach { bleAdapter.createBond(it.bluetoothDevice) }
        deviceService.restart()
    }

    override suspend fun removeDevice(device: InAppPairingDevice) {
        devices.remove(device)
        // A device read back from storage holds no Bluetooth device: the bonded ones are found by address.
        val addresses = bothSides(device).flatMap { listOfNotNull(it.address, it.otherAddress) }
        bleAdapter.bondedDevices.filter { it.address in addresses }.forEach { bleAdapter.removeBond(it) }
        report(device, Result.success(1))
    }

    override fun clearDevices() {
        stopScan()
        devices.clear()
    }

    override fun startScan() {
        if (scanning) return
        scanning = true
        scanner.startScan { found -> devicesListener?.invoke(found) }
        bleAdapter.scanner.startScan(scanner)
    }

    override fun stopScan() {
        if (!scanning) return
        scanning = false
        bleAdapter.scanner.stopScan(scanner)
        scanner.unregisterCallbacks()
    }

    /**
     * The connection flow state of the device being paired.
     */
    override fun onValue(value: String?, status: ConnectionStatus?) {
        val device = pairingDevice ?: return
        when (status) {
            ConnectionStatus.CONNECTED_AND_INITIALIZED -> report(device, Result.success(0))
            ConnectionStatus.INITIALIZATION_FAILED, ConnectionStatus.WRONG_APP ->
                report(device, Result.failure(PairingError()))
            else -> return
        }
        pairingDevice = null
    }

    override fun resumeScan() {
        startScan()
    }

    private fun bothSides(device: InAppPairingDevice) =
        if (device.hasOtherDevice) listOf(device, device.otherDevice) else listOf(device)

    private fun report(device: InAppPairingDevice, result: Result<Int>) {
        coroutineProvider.scope.launch(coroutineProvider.mainImmediateContext) {
            resultListener?.invoke(device, result)
        }
    }
}
