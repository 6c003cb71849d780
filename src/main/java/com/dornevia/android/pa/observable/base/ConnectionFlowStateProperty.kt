/*
 * Exposes the active device service's connection status as a delegate that always reads it live.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.ConnectionStatus
import kotlin.reflect.KProperty

class ConnectionFlowStateProperty(
    dorneviaSdk: DorneviaSdk,
    onConnectionStateChanged: (ConnectionStatus, ConnectionStatus) -> Unit = { _, _ -> }
) : DorneviaSdkObservableProperty<ConnectionStatus>(
    dorneviaSdk,
    dorneviaSdk.activeDeviceService.connectionStatus,
    onConnectionStateChanged
) {

    // Reads bypass the value captured at construction, and the change callback runs only on
    // assignment.
    override fun getValue(thisRef: Any?, property: KProperty<*>): ConnectionStatus {
        return getDorneviaSdk().activeDeviceService.connectionStatus
    }
}
