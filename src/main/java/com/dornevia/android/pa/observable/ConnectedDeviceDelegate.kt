/*
 * Resolves which hearing aid the owning object treats as connected, reading the device service for
 * thisRef on every access with nothing cached. The session state picks the branch. When only one
 * side is connected, that side's model is returned. Otherwise, with at least one side connected,
 * the streaming model is chosen. Any state that leaves no model throws IllegalStateException,
 * whose message lists the service's models through one of the formatter objects.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyLeftConnected
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.isOnlyRightConnected
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlin.reflect.KProperty

class ConnectedDeviceDelegate : DorneviaSdkProperty<HaDevice>() {
    override fun getValue(thisRef: Any?, property: KProperty<*>): HaDevice {
        // thisRef!! means the delegate works only on a member property; a top-level or local
        // delegated property passes null and fails here with a NullPointerException.
        return with(getDeviceService(thisRef!!)) {
            val connectionState: BinauralConnection = sessionState
            val leftDevice: HaDevice? = getModelBySide(Side.LEFT)
            val rightDevice: HaDevice? = getModelBySide(Side.RIGHT)
            when {
                // The single-side checks run before atLeastOneConnected, so the third branch is
                // reached only when neither of them matched.
                connectionState.isOnlyRightConnected() -> {
                    if (rightDevice != null) {
                        rightDevice
                    } else {
                        throw IllegalStateException("Unable to find right (null) device for connection state $connectionState and device list ${models.joinToString(transform = RightDeviceFormatter)}")
                    }
                }
                connectionState.isOnlyLeftConnected() -> {
                    if (leftDevice != null) {
                        leftDevice
                    } else {
                        throw IllegalStateException("Unable to find left (null) device for connection state $connectionState and device list ${models.joinToString(transform = LeftDeviceFormatter)}")
                    }
                }
                connectionState.atLeastOneConnected() -> {
                    // Right is tested first, so when both models report streaming, the right one
                    // is returned.
                    if (DeviceUtils.isStreaming(rightDevice)) {
                        rightDevice!!
                    } else if (DeviceUtils.isStreaming(leftDevice)) {
                        leftDevice!!
                    } else {
                        throw IllegalStateException("Unable to find initialized device for connection state $connectionState and device list ${models.joinToString(transform= FallbackDeviceFormatter)}")
                    }
                }
                else -> {
                    // Reached when the session state passes none of the three checks.
                    throw IllegalStateException("Unable to find initialized device for connection state $connectionState and device list ${models.joinToString(transform=InitializedDeviceFormatter)}")
                }
            }
        }
    }

    /**
     * All four formatters render a device the same way, with describe(true); only which object
     * each error message uses differs.
     */
    object RightDeviceFormatter : (HaDevice) -> CharSequence {
        override fun invoke(device: HaDevice): CharSequence = device.describe(true)
    }

    object LeftDeviceFormatter : (HaDevice) -> CharSequence {
        override fun invoke(device: HaDevice): CharSequence = device.describe(true)
    }

    object InitializedDeviceFormatter : (HaDevice) -> CharSequence {
        override fun invoke(device: HaDevice): CharSequence = device.describe(true)
    }

    object FallbackDeviceFormatter : (HaDevice) -> CharSequence {
        override fun invoke(device: HaDevice): CharSequence = device.describe(true)
    }
}
