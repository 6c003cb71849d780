/*
 * An object whose @JvmStatic methods Java can call as plain static methods, each passing its
 * arguments on and returning the result unchanged. The top-level functions below it route Kotlin
 * callers back through this object.
 */
package com.dornevia.android.sdk.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.properties.ReadWriteProperty

/**
 * Static entry points that forward each call to BluetoothUtils.
 */
object BluetoothHelper {
    /**
     * The value of the returned kotlin Lazy is computed on first access to value, not when this
     * method is called.
     */
    @JvmStatic
    fun getBluetoothAdapter(): Lazy<BluetoothAdapter> = lazyBluetoothAdapter()

    @JvmStatic
    fun getBluetoothLeScanner(): Lazy<BluetoothLeScanner> = lazyBluetoothLeScanner()

    @JvmStatic
    @JvmOverloads
    fun <J : Job> jobProperty(cancellationException: CancellationException? = null): ReadWriteProperty<Any, J?> =
        jobCancellingProperty(cancellationException)

    /**
     * The fully qualified name is needed because this method is itself named tableExists, so an
     * unqualified call would resolve to this method and recurse.
     */
    @JvmStatic
    fun tableExists(database: SQLiteDatabase, tableName: String): Boolean =
        com.dornevia.android.sdk.util.tableExists(database, tableName)

    @JvmStatic
    fun unregisterSafely(context: Context, receiver: BroadcastReceiver) = context.unregisterReceiverSafely(receiver)

    @JvmStatic
    fun byteToUnsignedInt(value: Byte): Int = value.toUnsignedInteger()
}

fun Context.unregisterSafely(receiver: BroadcastReceiver) = BluetoothHelper.unregisterSafely(this, receiver)

fun Byte.byteToUnsignedInt(): Int = BluetoothHelper.byteToUnsignedInt(this)

/**
 * The extension Byte.byteToUnsignedInt() also compiles to a static byteToUnsignedInt(byte) in this
 * file's class, so without this JvmName the two signatures would clash.
 */
@JvmName("unsignedValueOf")
fun byteToUnsignedInt(value: Byte): Int = BluetoothHelper.byteToUnsignedInt(value)

fun <J : Job> jobProperty(cancellationException: CancellationException? = null): ReadWriteProperty<Any, J?> =
    BluetoothHelper.jobProperty(cancellationException)
