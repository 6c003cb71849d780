/*
 * Parses the "ExtraConnectionState" string extra into a BinauralConnection with fromString,
 * returning null when the intent has no extras or lacks that key.
 */
package com.dornevia.android.sdk.connection

import android.content.Context
import android.content.Intent
import androidx.arch.core.util.Function
import com.dornevia.android.sdk.connection2.BinauralConnection

internal class ConnectionStateMapper constructor(
    val context: Context
) : Function<Intent, BinauralConnection?> {

    override fun apply(input: Intent): BinauralConnection? {
        val extras = input.extras ?: return null
        // Both the copied bundle and the intent get this context's class loader before the extras
        // are read.
        extras.classLoader = context.classLoader
        input.setExtrasClassLoader(context.classLoader)
        return extras.getString("ExtraConnectionState", null)?.let {
            BinauralConnection.fromString(it)
        }
    }
}
