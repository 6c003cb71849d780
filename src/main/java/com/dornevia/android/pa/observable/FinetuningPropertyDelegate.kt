package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.finetuning.Finetuning
import kotlin.reflect.KProperty

class FinetuningPropertyDelegate(dorneviaSdk: DorneviaSdk) :
    DorneviaSdkObservableProperty<Finetuning>(dorneviaSdk, dorneviaSdk.deviceService.finetuning) {

    /**
     * Reads always come from the device service, not from the stored value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Finetuning {
        return dorneviaSdk.deviceService.finetuning
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Finetuning) {
        // The base setter runs before the device service receives the value.
        super.setValue(thisRef, property, value)
        dorneviaSdk.deviceService.finetuning = value
    }
}
