/*
 * Boolean property delegate over the active device's per-side switch state. A read whose owner is
 * a DorneviaSdkInteractor caches that owner. The owner's connectionState later decides which sides
 * evaluateSides combines, and until such a read a BOTH delegate returns false. Both the property
 * setter and direct callers go through assignValue, so they share one side check.
 */
package com.dornevia.android.pa.observable

import android.util.Log
import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.connection2.BinauralConnection
import kotlin.reflect.KProperty

/**
 * A single-side delegate reads that side's Bluetooth-off flag and only logs writes. BOTH combines the
 * connected sides on read and sets mute on write.
 */
class SideSwitchDelegate(
    dorneviaSdk: DorneviaSdk,
    private val side: Side
) :
    DorneviaSdkObservableProperty<Boolean>(dorneviaSdk, false) {

    /**
     * Assigned only as a side effect of getValue. isInitialized guards the BOTH branch before this
     * is read.
     */
    private lateinit var dorneviaInteractor: DorneviaSdkInteractor

    // Combines the per-side values according to which hearing aids are connected
    private fun evaluateSides(): Boolean {
        return when (dorneviaInteractor.connectionState) {
            // Here this delegate's side is BOTH, so passing a Side as thisRef reaches getValue's
            // second branch and becomes a direct isBluetoothOff lookup for that side.
            BinauralConnection.LEFT_OF_TWO, BinauralConnection.LEFT_OF_ONE -> getValue(Side.LEFT, this::dorneviaInteractor)
            // True only when both sides report true; left true and right false gives false.
            BinauralConnection.TWO_OF_TWO -> getValue(Side.LEFT, this::dorneviaInteractor) &&
                    getValue(Side.RIGHT, this::dorneviaInteractor)
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> getValue(Side.RIGHT, this::dorneviaInteractor)
            else -> false
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        if (thisRef is DorneviaSdkInteractor) dorneviaInteractor = thisRef
        return when {
            side != Side.BOTH -> dorneviaSdk.activeDeviceService.isBluetoothOff(side)
            thisRef is Side && thisRef != Side.BOTH -> dorneviaSdk.activeDeviceService.isBluetoothOff(thisRef)
            (side == Side.BOTH) && (this::dorneviaInteractor.isInitialized) -> {
                evaluateSides()
            }
            else -> false
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
        assignValue(thisRef, property, value)

    fun assignValue(thisRef: Any?, property: KProperty<*>, newValue: Boolean) {
        if (side == Side.BOTH) {
            super.setValue(thisRef, property, newValue)
            dorneviaSdk.activeDeviceService.setMuted(newValue)
        } else {
            Log.w(
                SideSwitchDelegate::class.simpleName,
                "Unable to assign value for side == $side. It must be ${Side.BOTH} to assign and write to service"
            )
        }
    }
}
