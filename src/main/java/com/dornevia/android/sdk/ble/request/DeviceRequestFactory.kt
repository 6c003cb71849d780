/*
 * Maps each kind of request onto a GattRequest, so callers ask for a request by purpose and pass
 * only a device id, a program or a device model plus the values to write. Every method except
 * rssiRequest makes one stateless call to HaServiceRequest.FACTORY. rssiRequest builds its
 * GattRequest directly. The factory has no fields, so one instance can serve any number of
 * devices. Several entry points reach the same builder, so the same request can come from
 * different method names. The class is open, but its methods are final by default in Kotlin and
 * cannot be overridden.
 */
package com.dornevia.android.sdk.ble.request

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.gatt.RetryPolicyImpl
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.function.Predicate

open class DeviceRequestFactory {

    /**
     * Gives the same result as calling createProgramRequest directly, and the acceptancePredicate
     * is handed on unchanged to createWriteProgram.
     */
    fun programRequest(deviceId: String, program: HaDeviceProgram, acceptancePredicate: Predicate<ByteArray>): GattRequest =
        createProgramRequest(deviceId, program, acceptancePredicate)

    /**
     * readRequest and defaultRequest both produce the createReadProgramVolume request, so for the
     * same deviceId they cannot be told apart by how they are built.
     */
    fun readRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createReadProgramVolume(deviceId)

    fun createProgramRequest(
        deviceId: String, program: HaDeviceProgram, acceptancePredicate: Predicate<ByteArray>
    ): GattRequest = HaServiceRequest.FACTORY.createWriteProgram(deviceId, program, acceptancePredicate)

    /**
     * The access type is RSSI and all three UUID slots are GattUuid.UNKNOWN, because an RSSI read
     * targets no service or characteristic. Each call creates a new RetryPolicyImpl, so no policy
     * instance is shared between requests.
     */
    fun rssiRequest(deviceId: String): GattRequest = GattRequest(
        deviceId, GattRequest.AccessType.RSSI, GattUuid.UNKNOWN.uuid, GattUuid.UNKNOWN.uuid,
        GattUuid.UNKNOWN.uuid, null, RetryPolicyImpl(), null, null
    )

    fun deviceInfoRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createReadUserId(deviceId)

    /**
     * Only the device id is passed to createWriteDefaultProgramVolume, so whatever values this
     * request writes come from that builder and not from the caller.
     */
    fun statusRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createWriteDefaultProgramVolume(deviceId)

    fun resetRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createEnableNotification(deviceId)

    /**
     * txPower is already a Byte, so callers must narrow any wider value to the range -128..127
     * before calling.
     */
    fun txPowerRequest(deviceId: String, txPower: Byte): GattRequest =
        HaServiceRequest.FACTORY.createWriteProgramConfiguration(deviceId, txPower)

    /**
     * Reaches the same createWriteProgram call with the same arguments as programRequest and
     * createProgramRequest. Nothing is filtered here beyond what the predicate does inside that
     * builder.
     */
    fun filteredProgramRequest(
        deviceId: String, program: HaDeviceProgram, acceptancePredicate: Predicate<ByteArray>
    ): GattRequest = HaServiceRequest.FACTORY.createWriteProgram(deviceId, program, acceptancePredicate)

    /**
     * Built the same way as programConfigurationRequest, since both call
     * createReadProgramConfiguration with only the device id.
     */
    fun versionRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createReadProgramConfiguration(deviceId)

    fun defaultRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createReadProgramVolume(deviceId)

    fun configurationRequest(deviceId: String): GattRequest = HaServiceRequest.FACTORY.createReadHaConfig(deviceId)

    fun programConfigurationRequest(deviceId: String): GattRequest =
        HaServiceRequest.FACTORY.createReadProgramConfiguration(deviceId)

    /**
     * length is passed next to data rather than taken from data.size, so the two can differ, and
     * this method does not compare them.
     */
    fun dataRequest(deviceId: String, length: Int, data: ByteArray): GattRequest =
        HaServiceRequest.FACTORY.createWriteMaintenance(deviceId, length, data)

    /**
     * The four Int values, fineTuning, txPower and flag go to createWriteFineTuning in the same
     * order. What each position means is decided by that builder.
     */
    fun fineTuningRequest(
        deviceId: String, first: Int, second: Int, third: Int, fourth: Int, fineTuning: IntArray, txPower: Byte,
        flag: Boolean, acceptancePredicate: Predicate<ByteArray>
    ): GattRequest =
        HaServiceRequest.FACTORY.createWriteFineTuning(
            deviceId, first, second, third, fourth, fineTuning, txPower, flag, acceptancePredicate
        )

    fun programListRequest(deviceId: String, ts3Programs: List<HaDeviceProgram>): GattRequest =
        HaServiceRequest.FACTORY.createWritePrograms(deviceId, ts3Programs)

    /**
     * Wraps the single createWriteDeviceVolume request in a one-element array. Unlike the other
     * overload, predicate may be null here and is passed on as it is.
     */
    fun deviceRequests(
        device: HaDevice, first: Int, second: Int, txPower: Byte, firstFlag: Boolean, secondFlag: Boolean,
        predicate: Predicate<ByteArray>?
    ): Array<GattRequest> =
        arrayOf(HaServiceRequest.FACTORY.createWriteDeviceVolume(device, first, second, txPower, firstFlag, secondFlag, predicate))

    /**
     * This overload is told apart by its shorter parameter list. It also returns a one-element
     * array, here from createWriteDeviceSetting with a predicate that cannot be null.
     */
    fun deviceRequests(
        device: HaDevice, first: Int, second: Int, flag: Boolean, acceptancePredicate: Predicate<ByteArray>
    ): Array<GattRequest> =
        arrayOf(HaServiceRequest.FACTORY.createWriteDeviceSetting(device, first, second, flag, acceptancePredicate))

    fun deviceRequest(device: HaDevice, value: Int, acceptancePredicate: Predicate<ByteArray>): GattRequest =
        HaServiceRequest.FACTORY.createWriteDeviceProgram(device, value, acceptancePredicate)

    /**
     * Takes a plain device id and an Int instead of an HaDevice, and routes to
     * createWriteProgramById rather than to createWriteDeviceProgram.
     */
    fun deviceIdRequest(deviceId: String, value: Int, acceptancePredicate: Predicate<ByteArray>): GattRequest =
        HaServiceRequest.FACTORY.createWriteProgramById(deviceId, value, acceptancePredicate)

    fun fineTuningDeviceRequest(
        device: HaDevice, finetuning: IntArray, acceptancePredicate: Predicate<ByteArray>
    ): GattRequest =
        HaServiceRequest.FACTORY.createWriteDeviceFineTuning(device, finetuning, acceptancePredicate)

    companion object {
        /** Creates a new factory; [device] is not used. */
        @JvmStatic
        fun create(device: HaDevice? = null): DeviceRequestFactory = DeviceRequestFactory()
    }
}
