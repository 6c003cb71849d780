/*
 * Extension helpers used across the SDK cover several areas: unsigned and little-endian byte
 * conversions, firmware version comparison, matching hearing aid devices against brand
 * configurations, mapping model ids to product families, Bluetooth bond and availability checks,
 * guards for coroutine jobs and continuations, and tag name normalisation.
 */
package com.dornevia.android.sdk.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice.BOND_BONDED
import android.content.IntentFilter
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaProductFamily
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

private val audioProgramIndexes = listOf(AudioProgram.A.index, AudioProgram.B.index, AudioProgram.C.index)
/**
 * Returns false instead of slicing when the range's last index lies past the end; e.g. 2..3 on a
 * 3-byte array gives false.
 */
fun ByteArray.sliceMatches(intRange: IntRange, arrayToCompare: ByteArray): Boolean =
    intRange.last < this.size && this.sliceArray(intRange).contentEquals(arrayToCompare)

fun Map<UUID, List<UUID>>.containsHaService(): Boolean = this.containsKey(GattUuid.HA_SERVICE.uuid)

/**
 * Converts integer into a two-byte little endian array.
 *
 * @receiver number that needs to be converted
 * @return byte array of size 2.
 */
fun Int.toShortBytes(): ByteArray {
    // The low byte is the value masked to 0..255 and the high byte is the next 8 bits, e.g. 0x1234
    // gives [0x34, 0x12].
    val lowByte = (this and 0xFF).toUnsigned16Bits().toInt().toByte()
    lowByte.toInt().toUnsigned16Bits()
    return arrayOf(lowByte, (this shr Byte.SIZE_BITS and 0xFF).toByte()).toByteArray()
}

fun BleDevice.isNotBonded(): Boolean {
    return bondState != BOND_BONDED
}

/**
 * Checks if the version passed in as parameter is newer than this one, comparing byte by byte.
 */
fun ByteArray.isNewerVersion(appFwVersion: ByteArray): Boolean {
    var result = false

    // Bytes are compared as unsigned from index 0, and the first differing byte decides; e.g.
    // [1,2,3] against [1,3,0] gives true at index 1, and equal arrays give false. appFwVersion
    // must be at least as long as this array.
    for (i in 0..this.size - 1) {
        if (appFwVersion[i].toUnsignedShort() > this[i].toUnsignedShort()) {
            result = true
            break
        } else if (appFwVersion[i].toUnsignedShort() < this[i].toUnsignedShort()) {
            result = false
            break
        }
    }
    return result
}

fun IntArray.toByteArray(): ByteArray {
    // Each element is narrowed to its low 8 bits, e.g. 300 becomes 44.
    return ByteArray(this.size) { i -> this[i].toByte() }
}

fun ShortArray.toByteArray(): ByteArray {
    return ByteArray(this.size) { i -> this[i].toByte() }
}

/**
 * Converts SparseArray into List
 *
 * @receiver SparseArray that needs to be converted
 * @return list
 */
fun <E> SparseArray<E>.toList(): ArrayList<E> {
    // Values come out in ascending key order, as SparseArray stores them, and the keys themselves
    // are dropped.
    return ArrayList<E>().also { list ->
        valueIterator().forEach {
            list.add(it)
        }
    }
}

/**
 * Returns the name of this device.
 */

fun HaDevice?.getDeviceDisplayName(): String {
    return DeviceUtils.describeDevice(this)
}

fun Map<UUID, List<UUID>>.getHaServiceUuids(): List<UUID>? = this[GattUuid.HA_SERVICE.uuid]

/**
 * True when at least one device reports isReady; an empty device list gives false.
 */
fun DataModel.hasConnectedDevices() = allDevices.any { it.isReady }

fun HaDevice.isAppUpdate(brandConfigurations: List<HaBrandConfiguration>, updateTypeResolver: FirmwareUpdateChecker): Boolean {
    // The checker must report AppUpdate and at least one brand configuration must match this
    // device; either failing gives false.
    return ((updateTypeResolver.apply(this) == UpdateStatus.AppUpdate) && matchesAnyBrandConfig(brandConfigurations))
}

fun HaDevice.matchesAnyBrandConfig(brandConfigurations: List<HaBrandConfiguration>) =
    brandConfigurations.any { it.matchesDevice(this) }

fun HaBrandConfiguration.hasBrandConfig(brand: HaBrand): Boolean {
    // The model number comparison ignores case.
    return pricePointMapping.keys.any { it.equals(brand.modelNumber, true) }
}

fun HaBrandConfiguration.matchesDevice(device: HaDevice): Boolean {
    val brand = device.brand
    // A configuration matches only when its price-point mapping is non-empty, its private label
    // equals the device's, the device has a brand, and that brand's model number is a mapping key.
    return pricePointMapping.isNotEmpty()
            && privateLabelNumber == device.privateLabel
            && brand != null
            && hasBrandConfig(brand)
}


/**
 * A coroutine job is considered as active if it has been started but not yet completed or cancelled.
 */
fun Job.cancelIfActive(cause: CancellationException? = null): Boolean {
    // Inactive jobs, such as finished or already cancelled ones, are left untouched, and the call
    // gives false for them.
    if (isActive) {
        cancel(cause)
        return true
    }
    return false
}

fun Int.toDeviceModel(): HaProductFamily =
    when (this) {
        17 -> HaProductFamily.CONBAT
        20 -> HaProductFamily.SINBAT
        22 -> HaProductFamily.FS4
        19 -> HaProductFamily.BOLT
        in HaDevice.FS2_PRODUCTION_MODELS -> HaProductFamily.FS2
        else -> HaProductFamily.UNKNOWN
    }

fun Side.opposite(): Side {
    // Every side other than LEFT maps to LEFT, so only LEFT yields RIGHT.
    return if (this == Side.LEFT) Side.RIGHT else Side.LEFT
}

fun BleDevice.isBonded(): Boolean {
    return bondState == BOND_BONDED
}

fun isBluetoothAvailable(): Boolean {
    // A null default adapter means the device has no Bluetooth support.
    return BluetoothAdapter.getDefaultAdapter() != null
}

/**
 * Returns normalized tag name. If a tag is of type "ssl_tagging_" then tag name is split with _ and
 * joins back with first letter of each string capitalized.
 */

internal fun String.normalizeTagName(): String =
    when {
        isEmpty() -> "unknown"
        // E.g. ssl_tagging_device_paired becomes "Device Paired", then "device Paired" after
        // lowercasing its first letter, then devicePaired once spaces are removed.
        startsWith("ssl_tagging_") -> {
            removePrefix("ssl_tagging_").splitAndCapitalize("_").decapitalize(Locale.ROOT).replace(" ", "")
        }
        else -> this
    }

internal fun String.splitAndCapitalize(vararg delimiter: String): String {
    // Each piece has its first character uppercased under the root locale, and the pieces are
    // rejoined with single spaces.
    return split(*delimiter).joinToString(" ") { it.capitalize(Locale.ROOT) }
}

internal fun IntentFilter.addActions(vararg action: String): IntentFilter {
    // Returns the same filter, so calls can be chained.
    action.forEach { addAction(it) }
    return this
}

internal fun <T> CancellableContinuation<T>.resumeIfActive(result: T) {
    // Resuming is skipped when the continuation is no longer active, e.g. when it was already
    // resumed or cancelled.
    if (isActive) {
        resume(result)
    }
}

/**
 * Maps by enum constant name; an access type with no OperationType of the same name falls back to
 * READ.
 */
internal fun GattRequest.toAccessMode(): GattOperation.OperationType = GattOperation.OperationType.values()
    .firstOrNull { it.name == this.accessType.name } ?: GattOperation.OperationType.READ

/**
 * Keeps only the low 8 bits, e.g. 0x1234 gives 0x34, which is 52.
 */
fun Short.lowByteToInt(): Int = toInt() and 0xFF

fun Boolean.toInt(): Int = if (this) 1 else 0

/**
 * E.g. -1L becomes 4294967295.
 */
fun Long.toUnsigned32Bits(): Long = this and 0xFFFFFFFFL

/**
 * E.g. byte -128 becomes 128.
 */
fun Byte.toUnsignedShort(): Short = (toInt() and 0xFF).toShort()

// Model ids 0..12 and the CONBAT, BOLT, SINBAT and FS4 ids (17, 19, 20, 22).
fun Int.isKnownModelId(): Boolean =
    this in 0..12 || this == 22 || this == 17 || this == 20 || this == 19

/**
 * E.g. -1 becomes 65535.
 */
fun Int.toUnsigned16Bits(): Long = toLong() and 0xFFFFL
