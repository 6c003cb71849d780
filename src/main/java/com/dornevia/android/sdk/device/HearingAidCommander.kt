/*
 * Turns each ModelUpdateListener callback into one or more GATT requests and hands them to the
 * DeviceSession, which is the only state the class holds. Most methods follow the same path. They
 * build a SoundValuesPredicate or ProgramPredicate from the device's mute, volumeLevels and
 * finetuning settings. They get a DeviceRequestFactory for that device, let it build the request,
 * and enqueue the request on the session. When a method builds several requests, they are enqueued
 * in the order they are built. clearDevice is the exception, passing its requests through
 * enableNotification instead of enqueueRequest.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.gatt.predicate.ProgramPredicate
import com.dornevia.android.sdk.gatt.predicate.SoundValuesPredicate
import com.dornevia.android.sdk.ble.request.DeviceRequestFactory
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaCommands

/**
 * Implementation of a ModelUpdateListener.
 * HearingAidCommander is responsible for creating request for hearing aids.
 */
open class HearingAidCommander(open val network: DeviceSession) : ModelUpdateListener {

    override fun clearDevice(ha: HaDevice) {
        // The reset request is handed to the session before the OTA status read, and both go
        // through enableNotification, not the request queue used by every other method here.
        network.enableNotification(
                DeviceRequestFactory.create(ha).resetRequest(ha.deviceId))
        network.enableNotification(OtaCommands.readStatus(ha.deviceId))
    }

    /**
     * Every request in the factory's array is enqueued, in array order, all sharing one predicate.
     */
    override fun writeSettings(device: HaDevice, value: Int, side: Int, globalChange: Boolean) {
        val settings = device.settings
        val predicate = SoundValuesPredicate(settings.mute, settings.volumeLevels, settings.finetuning)
        for (request: GattRequest in DeviceRequestFactory.create(device).deviceRequests(device, value, side, globalChange, predicate)) {
            network.enqueueRequest(request)
        }
    }

    override fun writeProgram(device: HaDevice, program: HaDeviceProgram) {
        val settings = device.settings
        val predicate = ProgramPredicate(program.programKey, settings.mute, settings.volumeLevels, settings.finetuning)
        network.enqueueRequest(
                DeviceRequestFactory.create(device).filteredProgramRequest(device.deviceId, program, predicate))
    }

    /**
     * The factory is created without a device here, so the request depends only on the id and the
     * list passed in, and no predicate is attached.
     */
    override fun writePrograms(deviceId: String, ts3Programs: List<HaDeviceProgram>) {
        val request = DeviceRequestFactory.create().programListRequest(deviceId, ts3Programs)
        network.enqueueRequest(request)
    }

    override fun writeFinetuning(device: HaDevice, finetuning: IntArray) {
        val settings = device.settings
        val predicate: SoundValuesPredicate = SoundValuesPredicate(settings.mute, settings.volumeLevels, settings.finetuning)
        network.enqueueRequest(DeviceRequestFactory.create(device).fineTuningDeviceRequest(device, finetuning, predicate))
    }

    override fun writeProgramState(device: HaDevice, program: HaDeviceProgram) {
        val settings = device.settings
        val predicate: ProgramPredicate = ProgramPredicate(program.programKey, settings.mute, settings.volumeLevels, settings.finetuning)
        val request: GattRequest = DeviceRequestFactory.create(device).createProgramRequest(device.deviceId, program, predicate)
        network.enqueueRequest(request)
    }

    override fun writeSettingsWithMode(device: HaDevice, value: Int, side: Int, triState: Byte, globalChange: Boolean, satur: Boolean) {
        var predicate: SoundValuesPredicate? = null

        val settings = device.settings
        // A predicate is only built for state 2.
        if (triState == 2.toByte()) {
            predicate = SoundValuesPredicate(settings.mute, settings.volumeLevels, settings.finetuning)
        }
        val requests: Array<GattRequest> = DeviceRequestFactory.create(device).deviceRequests(device, value, side, triState, globalChange, satur, predicate)
        for (request: GattRequest in requests) {
            network.enqueueRequest(request)
        }
    }

    override fun writeFineTuningParams(device: HaDevice, value: Int, const: Int, side: Int, bank: Int, fineTuning: IntArray, triState: Byte, satur: Boolean) {
        val settings = device.settings
        val predicate: SoundValuesPredicate = SoundValuesPredicate(settings.mute, settings.volumeLevels, settings.finetuning)
        val request: GattRequest = DeviceRequestFactory.create(device).fineTuningRequest(device.deviceId, value, const, side, bank, fineTuning, triState, satur, predicate)
        network.enqueueRequest(request)
    }

    override fun writeMode(haDevice: HaDevice, program: Int) {
        val settings = haDevice.settings
        val predicate: SoundValuesPredicate = SoundValuesPredicate(settings.mute, settings.volumeLevels, settings.finetuning)
        val factory: DeviceRequestFactory = DeviceRequestFactory.create(haDevice)
        val request: GattRequest = factory.deviceRequest(haDevice, program, predicate)
        network.enqueueRequest(request)
    }

    /**
     * The program request is always enqueued first. If either flag check passes, both the tx-power
     * and version requests follow, even when only one flag calls for them.
     */
    override fun writeProgramForFlags(device: HaDevice, program: HaDeviceProgram, flags: Int) {
        val settings = device.settings
        val predicate: ProgramPredicate = ProgramPredicate(program.programKey, settings.mute, settings.volumeLevels, settings.finetuning)
        var factory: DeviceRequestFactory = DeviceRequestFactory.create(device)
        network.enqueueRequest(factory.programRequest(device.deviceId, program, predicate))

        if (HaDeviceProgram.needsTxPower(flags) || HaDeviceProgram.needsVersion(flags)) {

            factory = DeviceRequestFactory.create(device)
            // toByte keeps only the low 8 bits of programKey, so a key of 300 (0x12C) is sent as
            // 44 (0x2C).
            network.enqueueRequest(factory.txPowerRequest(device.deviceId, program.programKey.toByte()))
            factory = DeviceRequestFactory.create(device)
            network.enqueueRequest(factory.versionRequest(device.deviceId))
        }
    }

    /**
     * The ProgramPredicate takes the programKey argument directly rather than a key read from a
     * program object.
     */
    override fun writeProgramIndex(device: HaDevice, paramIndex: Int, programKey: Int) {
        val settings = device.settings
        val predicate: ProgramPredicate = ProgramPredicate(programKey, settings.mute, settings.volumeLevels, settings.finetuning)
        val request: GattRequest = DeviceRequestFactory.create(device).deviceIdRequest(device.deviceId, paramIndex, predicate)
        network.enqueueRequest(request)
    }

    override fun refreshDevice(device: HaDevice) {
        // Unlike the write methods, the RSSI request is built without any predicate.
        network.enqueueRequest(DeviceRequestFactory.create(device).rssiRequest(device.deviceId))
    }
}
