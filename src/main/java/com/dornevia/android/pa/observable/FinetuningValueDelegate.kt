/*
 * A read-only delegate that converts the active device's audioParams into a ParcelableIntArray on
 * every read, reaching the SDK through the owning object via getDorneviaSdk.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.pa.settings.ParcelableIntArray
import kotlin.reflect.KProperty

class FinetuningValueDelegate : DorneviaSdkProperty<ParcelableIntArray>() {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ParcelableIntArray {
        return ParcelableIntArray.fromSettings(getDorneviaSdk(thisRef).activeDeviceService.audioParams)
    }
}
