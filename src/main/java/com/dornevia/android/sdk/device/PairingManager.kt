/*
 * Keeps the two hearing aids of a pair in step when a program is applied or reverted on one side.
 * onProgramApplied copies the TV stream id into the active program and writes that program to the
 * partner. onProgramReverted either reuses that path or sends each side the new programs found
 * against the other. Each send stores values in the DataModel and calls getCurrentState before the
 * ModelUpdateListener writes the programs.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.devicesettings.bothHaveActivePrograms
import com.dornevia.android.sdk.devicesettings.hasDifferentData
import com.dornevia.android.sdk.devicesettings.notifyNewPrograms
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

class PairingManager(
    private val dataModel: DataModel,
    private val writer: ModelUpdateListener,
    private val programDataProvider: HaDeviceManager
) : ProgramChangeListener {

    /**
     * Acts only when isSameDevice reports a pair, the two devices hold different data and data
     * reports TV streaming; otherwise nothing is stored or sent.
     */
    override fun onProgramApplied(ha: HaDevice, otherDevice: HaDevice, data: HaDeviceData) {
        val devicesPair = programDataProvider.isSameDevice(ha, otherDevice)
        val dataDiffers = ha.hasDifferentData(otherDevice)
        if (devicesPair && dataDiffers && data.isTvStreaming) {
            // The !! throws a NullPointerException if ha has no active program at this point.
            val pairedProgram = programDataProvider.getActiveProgram(ha)!!
            // ha's TV stream id for data.programKey replaces the program's own before the
            // program is stored for otherDevice and sent to it.
            pairedProgram.tvStreamId = ha.getRawBytes(data.programKey)
            // The bytes are stored under the active program's key for otherDevice, which need not
            // equal data.programKey used to look them up.
            dataModel.setBytes(otherDevice.deviceId, pairedProgram.programKey, pairedProgram.tvStreamId)
            dataModel.getCurrentState()
            sendProgram(otherDevice.deviceId, pairedProgram)
        }
    }

    /**
     * Does nothing unless both devices are non-null and both report isReady.
     */
    override fun onProgramReverted(first: HaDevice?, second: HaDevice?, haDeviceData: HaDeviceData) {
        val both = second != null && first != null
        val bothReady = both && first!!.isReady() && second!!.isReady()
        if (bothReady) {
            // With active programs on both sides, first is the source for onProgramApplied;
            // otherwise each side gets the list its notifyNewPrograms callback produces.
            if (first!!.bothHaveActivePrograms(second!!)) {
                onProgramApplied(first, second, haDeviceData)
            } else {
                first.notifyNewPrograms(second) {
                    sendPrograms(first, it)
                }
                second.notifyNewPrograms(first) {
                    sendPrograms(second, it)
                }
            }
        }
    }

    private fun sendPrograms(deviceForPairing: HaDevice, ready: List<HaDeviceProgram>) {
        // Appends ready to a fresh copy of the device's programs from dataModel, not to
        // deviceForPairing's own list; the + operator keeps any duplicate entries.
        val payload = dataModel.getDeviceCopy(deviceForPairing.deviceId).programs + ready
        dataModel.setDevicePrograms(deviceForPairing.deviceId, payload)
        ready.forEach {
            dataModel.setBytes(deviceForPairing.deviceId, it.programKey, it.tvStreamId)
        }
        // Runs after all stores and before the write, in the same order as onProgramApplied.
        dataModel.getCurrentState()
        writer.writePrograms(deviceForPairing.deviceId, ready)
        "initDevicesForTvPair() | side: ${deviceForPairing.side} programs size to send: ${ready.size}"
    }

    /**
     * setPaired runs right after writePrograms, without checking any result from it.
     */
    private fun sendProgram(deviceId: String, pairedProgram: HaDeviceProgram) {
        writer.writePrograms(deviceId, listOf(pairedProgram))
        dataModel.setPaired(deviceId, true)
    }
}
