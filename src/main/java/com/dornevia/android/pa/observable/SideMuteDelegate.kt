package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.device.HearingAidManagerApi
import kotlin.reflect.KProperty

class SideMuteDelegate(
    dorneviaSdk: DorneviaSdk,
    private val side: Side
) : DorneviaSdkObservableProperty<Boolean>(dorneviaSdk, false)
{
    private lateinit var dorneviaInteractor: DorneviaSdkInteractor

    /**
     * Read through an interactor property, the interactor is kept for combining both sides. A
     * fixed-side delegate reads the SDK directly. A BOTH delegate can be read for one side by
     * passing that Side as thisRef. Otherwise it combines the sides once dorneviaInteractor is set,
     * and is false until then.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = if (thisRef is DorneviaSdkInteractor) {
        dorneviaInteractor = thisRef
        getValue(side, property)
    } else if (side != Side.BOTH) {
        dorneviaSdk.activeDeviceService.isSideMuted(side)
    } else if (thisRef is Side && (thisRef != Side.BOTH)) {
        dorneviaSdk.activeDeviceService.isSideMuted(thisRef)
    } else if (side == Side.BOTH && this::dorneviaInteractor.isInitialized) {
        computeSideMuted()
    } else {
        false
    }

    /**
     * Only the BOTH delegate writes, muting every side. Writes to a single-side delegate are
     * ignored.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean){
        if(side == Side.BOTH) {
            super.setValue(thisRef, property, value)
            dorneviaSdk.activeDeviceService.setMuted(value)
        }
    }

    private fun computeSideMuted(): Boolean = when(dorneviaInteractor.connectionState) {
        // Passing the Side as thisRef reuses the single-side branch of getValue.
        BinauralConnection.LEFT_OF_TWO, BinauralConnection.LEFT_OF_ONE -> getValue(Side.LEFT, ::dorneviaInteractor)
        BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> getValue(Side.RIGHT, ::dorneviaInteractor)
        BinauralConnection.TWO_OF_TWO -> getValue(Side.LEFT, ::dorneviaInteractor) && getValue(Side.RIGHT, ::dorneviaInteractor)
        else -> false
    }
}

/** Mute state of [side]'s hearing aid as its settings report it; false when that side is unknown. */
internal fun HearingAidManagerApi.isSideMuted(side: Side): Boolean = getModelBySide(side)?.settings?.isMuted == true
