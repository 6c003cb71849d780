/*
 * Small Android helpers: Lazy holders that fetch the default Bluetooth adapter or its LE scanner
 * on first read and keep it for later reads, a schema lookup for a table name, a property delegate
 * that cancels the job it replaces, an unregister call that swallows errors, and a
 * byte-to-unsigned conversion.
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
import kotlin.reflect.KProperty

fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) {
    // Failures, e.g. for a receiver that is not registered, are ignored.
    runCatching { unregisterReceiver(receiver) }
}

fun lazyBluetoothLeScanner(): Lazy<BluetoothLeScanner> {
    return object : Lazy<BluetoothLeScanner> {
        private var bluetoothLeScanner: BluetoothLeScanner? = null
        override fun isInitialized(): Boolean = bluetoothLeScanner != null

        override val value: BluetoothLeScanner
            get() {
                return if (isInitialized()) {
                    bluetoothLeScanner!!
                } else {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    // The scanner is requested only when the adapter is fully on or in the LE-only
                    // on state; any other state throws, and nothing is stored, so the next read
                    // checks the state again.
                    val state = bluetoothAdapter.state
                    // 15 is the hidden BluetoothAdapter.STATE_BLE_ON
                    if (state != BluetoothAdapter.STATE_ON && state != 15) {
                        throw IllegalStateException("Unable to scan. Adapter state: $state --> (See BluetoothAdapter.nameForState() hidden API.")
                    }

                    bluetoothAdapter.bluetoothLeScanner.also { this.bluetoothLeScanner = it }
                }
            }
    }
}

fun tableExists(database: SQLiteDatabase, tableName: String): Boolean {
    // The bound parameter matches sqlite_master rows by tbl_name, and DISTINCT collapses them, so
    // the count is 1 when the table exists and 0 otherwise.
    val cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", arrayOf(tableName))
    // A null cursor is read as absent; use closes the cursor once it has been counted.
    return cursor?.use { it.count > 0 } ?: false
}

fun <J : Job> jobCancellingProperty(cause: CancellationException? = null): ReadWriteProperty<Any, J?> =
    object : ReadWriteProperty<Any, J?> {
        private var job: J? = null

        // Assigning any value, including null, first cancels the previously held job with the
        // given cause, so at most the latest assigned job is left running.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: J?) {
            job?.cancel(cause)
            job = value
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): J? = job
    }

fun lazyBluetoothAdapter(): Lazy<BluetoothAdapter> {
    return object : Lazy<BluetoothAdapter> {
        private var bluetoothAdapter: BluetoothAdapter? = null
        override fun isInitialized(): Boolean = bluetoothAdapter != null

        override val value: BluetoothAdapter
            get() {
                return if (isInitialized()) {
                    bluetoothAdapter!!
                } else {
                    // The first read stores the default adapter; every later read returns that
                    // stored instance.
                    BluetoothAdapter.getDefaultAdapter().also { bluetoothAdapter = it }
                }
            }
    }
}

/**
 * Masks off sign extension, e.g. byte -1 (0xFF) becomes 255 instead of -1.
 */
fun Byte.toUnsignedInteger(): Int = toInt() and 0xFF
