package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.domain.enums.ConnectionFlowState
import kotlin.reflect.KProperty

class ConnectionFlowStateProperty(
    dorneviaSdk: DorneviaSdk,
    onConnectionStateChanged: (ConnectionFlowState, ConnectionFlowState) -> Unit = { _, _ -> }
) : DorneviaSdkObservableProperty<ConnectionFlowState>(
    dorneviaSdk,
    dorneviaSdk.deviceService.connectionFlowState,
    onConnectionStateChanged
) {

    // Each read goes to the SDK. The value handed to the superclass is only the state at
    // construction time.
    override fun getValue(thisRef: Any?, property: KProperty<*>): ConnectionFlowState {
        return getDorneviaSdk().deviceService.connectionFlowState
    }
}
