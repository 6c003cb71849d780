/*
 * Returns the hearing aid for the side given at construction, read fresh from the SDK passed in
 * rather than through thisRef. Side.BOTH gives currentModel, and any other side gives
 * getModelBySide for that side.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlin.reflect.KProperty

class SideDeviceDelegate(private val dorneviaSdk: DorneviaSdk, private val side: Side) :
    DorneviaSdkProperty<HaDevice>() {
    override fun getValue(thisRef: Any?, property: KProperty<*>): HaDevice {
        return with(dorneviaSdk.activeDeviceService) {
            if (side == Side.BOTH) {
                currentModel
            } else {
                getModelBySide(side)
            }
        }
    }
}
