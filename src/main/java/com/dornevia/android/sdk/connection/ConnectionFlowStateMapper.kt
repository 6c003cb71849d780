/*
 * Reads the "ExtraConnectionFlowState" string extra and parses it with
 * ConnectionStatus.fromString; missing extras or a missing key give null.
 */
package com.dornevia.android.sdk.connection

import android.content.Context
import android.content.Intent
import androidx.arch.core.util.Function
import com.dornevia.android.sdk.connection2.ConnectionStatus

internal class ConnectionFlowStateMapper constructor(
    val context: Context
) : Function<Intent, ConnectionStatus?> {

    override fun apply(input: Intent): ConnectionStatus? {
        val extras = input.extras ?: return null
        // The app's class loader is set on both the bundle and the intent before any value is read
        // from the extras.
        extras.classLoader = context.classLoader
        input.setExtrasClassLoader(context.classLoader)
        return extras.getString("ExtraConnectionFlowState", null)?.let {
            ConnectionStatus.fromString(it)
        }
    }
}
