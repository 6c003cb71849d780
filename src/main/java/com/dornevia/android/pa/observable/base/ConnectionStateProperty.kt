/*
 * Maps the active service's session state to a connection value, collapsing every state without a
 * connected side to DISCONNECTED.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import kotlin.reflect.KProperty

class ConnectionStateProperty(private val sdk: DorneviaSdk) : DorneviaSdkProperty<BinauralConnection>() {

    private val isSdkActive: Boolean
        get() = sdk.activeDeviceService.sessionState != BinauralConnection.DISCONNECTED

    /**
     * Example: DISCONNECTED returns at once, and TWO_OF_TWO passes atLeastOneConnected and is
     * returned. A state failing that check also yields DISCONNECTED. sessionState is read twice
     * per call.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): BinauralConnection {
        return if (!isSdkActive) BinauralConnection.DISCONNECTED
        else {
            sdk.activeDeviceService.sessionState.takeIf { it.atLeastOneConnected() }
                ?: BinauralConnection.DISCONNECTED
        }
    }
}
