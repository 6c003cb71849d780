/*
 * Builds one connection establisher for each device id; every call returns a new
 * DeviceRequestProcessor that shares the session, listener, characteristic factory, init predicate
 * and request set factory held here.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory

internal class DefaultDeviceSessionFactory(
    private val bleNetwork: DeviceSession,
    private val deviceListener: DeviceListener,
    private val characteristicReadFactory: CharacteristicFactory,
    private val requestSetFactory: RequestSet.RequestSetFactory,
    private val minDeviceInitPredicate: DeviceInitPredicate
) : ConnectionEstablisher.Factory {

    override fun create(deviceId: String): ConnectionEstablisher {
        // The predicate is passed before the request set factory, the reverse of this class's own
        // constructor order.
        return DeviceRequestProcessor(
            deviceId,
            bleNetwork,
            deviceListener,
            characteristicReadFactory,
            minDeviceInitPredicate,
            requestSetFactory
        )
    }
}
