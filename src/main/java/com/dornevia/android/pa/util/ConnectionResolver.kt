package com.dornevia.android.pa.util

import android.content.Intent
import androidx.lifecycle.LiveData

/**
 * Follows the hearing aids' connection and tells the connection screens what happened.
 */
interface ConnectionResolver {
    val actions: LiveData<ConnectionEvent>

    /** True while Bluetooth is off and no connection is being made or held. */
    fun isBluetoothOffAndIdle(): Boolean

    fun connectIfDisconnected()

    fun cancelConnectionInProgress()

    fun isInProgress(): Boolean

    fun refreshConnection()

    fun connect()

    fun disconnect()

    fun handleIntent(intent: Intent)
}
