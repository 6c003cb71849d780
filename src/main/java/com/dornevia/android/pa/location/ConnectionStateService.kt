package com.dornevia.android.pa.location

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleService
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.unregisterReceiverQuietly
import com.dornevia.android.sdk.connection.ConnectionEventMapper
import com.dornevia.android.sdk.connection2.BinauralConnection as ConnectionState
import com.dornevia.android.sdk.connection2.ConnectionStatus as ConnectionFlowState
import javax.inject.Inject

/**
 * Abstract base, so only concrete subclasses are declared as services.
 */
@SuppressLint("Registered")
abstract class ConnectionStateService : LifecycleService() {

    /**
     * Subclasses must call this, or the connection state receiver is never registered.
     */
    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // From TIRAMISU on an app receiver must say whether it is exported (targetSdk 34 throws
        // otherwise); the connection broadcasts come from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionStateReceiver, BaseFragment.connectedFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectionStateReceiver, BaseFragment.connectedFilter)
        }
    }

    override fun onDestroy() {
        unregisterReceiverQuietly(receiver = connectionStateReceiver)
        super.onDestroy()
    }

    private val connectionStateReceiver = object : BroadcastReceiver() {

        /**Whenever we get new states - call [onConnectionStateChanged] or [onConnectionFlowChanged] */
        override fun onReceive(context: Context?, intent: Intent) {
            connectionStateChanged(intent)
        }
    }

    @Inject
    internal lateinit var connectionStatesMapper: ConnectionEventMapper

    /**Handles connection states received by local receiver by triggering appropriate callbacks on handlers. */
    fun connectionStateChanged(intent: Intent) {
        // A null result means the intent carries no connection event, so nothing is dispatched.
        val connectionEvents = connectionStatesMapper.apply(intent) ?: return

        // The state is dispatched before the flow step, so a flow observer already sees the new
        // connection state.
        connectionEvents.first?.let { connectionEvent ->
            onConnectionStateChanged(connectionEvent)
        }
        connectionEvents.second?.let { connectionFlowEvent ->
            onConnectionFlowChanged(connectionFlowEvent)
        }
    }

    abstract fun onConnectionStateChanged(newState: ConnectionState)

    abstract fun onConnectionFlowChanged(newConnectionFlowState: ConnectionFlowState)
}
