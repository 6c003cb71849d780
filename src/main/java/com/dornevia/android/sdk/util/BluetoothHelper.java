package com.dornevia.android.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.properties.ReadWriteProperty;

import kotlinx.coroutines.Job;

/**
 * Static entry points that forward each call to BluetoothUtils.
 */
public final class BluetoothHelper {
    /**
     * The value of the returned kotlin Lazy is computed on first access to value, not when this
     * method is called.
     */
    public static final Lazy<BluetoothAdapter> getBluetoothAdapter() {
        return BluetoothUtils.lazyBluetoothAdapter();
    }

    public static final Lazy<BluetoothLeScanner> getBluetoothLeScanner() {
        return BluetoothUtils.lazyBluetoothLeScanner();
    }

    public static final <J extends Job> ReadWriteProperty<Object, J> jobProperty(CancellationException cancellationException) {
        return BluetoothUtils.jobCancellingProperty(cancellationException);
    }

    /**
     * Kotlin default-argument bridge: bits in mask mark omitted parameters. mask and marker are
     * passed through unchanged.
     */
    public static ReadWriteProperty jobProperty$default(CancellationException cancellationException, int mask, Object marker) {
        return BluetoothUtils.jobCancellingProperty$default(cancellationException, mask, marker);
    }

    public static final boolean tableExists(SQLiteDatabase database, String tableName) {
        return BluetoothUtils.tableExists(database, tableName);
    }

    public static final void unregisterSafely(Context context, BroadcastReceiver receiver) {
        BluetoothUtils.unregisterReceiverSafely(context, receiver);
    }

    public static final int byteToUnsignedInt(byte $this$unsignedInt) {
        return BluetoothUtils.unsignedByte($this$unsignedInt);
    }
}
