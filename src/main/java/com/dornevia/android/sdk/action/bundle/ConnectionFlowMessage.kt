/*
 * Packs a device's connection state, flow status and disconnect reason into an action broadcast
 * under the fixed name ActionConnected.
 */
package com.dornevia.android.sdk.action.bundle

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.DisconnectReason

internal data class ConnectionFlowMessage(
    private val deviceId: String?,
    private val connectionState: BinauralConnection,
    private val connectionFlowState: ConnectionStatus,
    private val connectionFlowStateError: DisconnectReason
) : Action<ConnectionStatus> {

    override fun getActionName(): String = "ActionConnected"

    /**
     * Each enum goes in by its name string, so receivers must compare against constant names; a
     * null deviceId is stored as a null string entry.
     */
    override fun getExtras(): Bundle? = bundleOf(
            "ExtraConnectionState" to connectionState.name,
            "ExtraConnectionFlowState" to connectionFlowState.name,
            "ExtraConnectionFlowStateError" to connectionFlowStateError.name,
            "deviceId" to deviceId
        )
}
