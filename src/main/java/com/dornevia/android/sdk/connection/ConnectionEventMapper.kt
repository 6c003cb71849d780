/*
 * Runs the state mapper and the flow-state mapper on the same intent and pairs their results. Each
 * mapper parses independently, so either half of a returned pair can be null while the pair itself
 * is not.
 */
package com.dornevia.android.sdk.connection

import android.content.Intent
import androidx.arch.core.util.Function
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus

/**
 * Maps an "ActionConnected" intent that carries extras to the pair of connection state and connection flow state.
 */
internal class ConnectionEventMapper constructor(
    private val connectionStateMapper: ConnectionStateMapper,
    private val connectionFlowStateMapper: ConnectionFlowStateMapper
) : Function<Intent, Pair<BinauralConnection?, ConnectionStatus?>?> {

    override fun apply(input: Intent): Pair<BinauralConnection?, ConnectionStatus?>? {
        input.action?.let { action ->
            input.extras?.let {
                // Only "ActionConnected" yields a pair; a missing action, missing extras or any
                // other action returns null.
                return when (action) {
                    "ActionConnected" -> connectionStateMapper.apply(input) to connectionFlowStateMapper.apply(input)
                    else -> null
                }
            }
            return null
        }
        return null
    }
}
