/*
 * Each function forwards its receiver and arguments to one extension and returns that result as
 * is. The JvmName annotation fixes the Java class name to BleUtilsKt, so Java calls these as
 * static BleUtilsKt methods with the receiver as the first argument.
 */
@file:JvmName("BleUtilsKt")

package com.dornevia.android.sdk.util

import android.util.SparseArray
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlinx.coroutines.CancellableContinuation

/*
 * The names the callers use for the extensions in SdkExtensions. Each receiver is the receiver of
 * the matching Kotlin extension function there.
 */
fun String.formatWithArgs(vararg args: String): String = splitAndCapitalize(*args)

fun Side.resolveSide(): Side = opposite()

fun Int.intToBytes(): ByteArray = toShortBytes()

fun DataModel.isDataModelReady(): Boolean = hasConnectedDevices()

fun HaDevice.matchesAnyBrandConfig(
    configurations: List<HaBrandConfiguration>,
    manager: FirmwareUpdateChecker
): Boolean = isAppUpdate(configurations, manager)

/**
 * The result is isNewerVersion(expected) exactly as returned, with no negation.
 */
fun ByteArray.isOlderVersionThan(expected: ByteArray): Boolean = isNewerVersion(expected)

fun boolToInt(value: Boolean): Int = value.toInt()

fun <T> CancellableContinuation<T>.resumeSafely(value: T) = resumeIfActive(value)

fun <E> SparseArray<E>.toArrayList(): ArrayList<E> = toList()
