/*
 * Exposes the active device's fine-tuning as an observable delegated property. Reads go straight
 * to activeDeviceService.audioParams and ignore the value held by the base class. Writes pass
 * through the base setValue first and are then sent to the device with applyFinetuning.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.finetuning.Finetuning
import kotlin.reflect.KProperty

class FinetuningPropertyDelegate(dorneviaSdk: DorneviaSdk) :
    DorneviaSdkObservableProperty<Finetuning>(dorneviaSdk, dorneviaSdk.activeDeviceService.audioParams) {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Finetuning {
        return dorneviaSdk.activeDeviceService.audioParams
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Finetuning) {
        super.setValue(thisRef, property, value)
        dorneviaSdk.activeDeviceService.applyFinetuning(value)
    }
}
