/*
 * Ties a Boolean property to the SDK's demo mode. Reads return demoSpecification.isEnabled()
 * rather than a stored value. A write reaches afterChange, which enters demo mode for true and
 * exits it for false through the device mode controller.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import kotlin.reflect.KProperty

class StreamingStateObservable(dorneviaSdk: DorneviaSdk) :
    DorneviaSdkObservableProperty<Boolean>(dorneviaSdk, dorneviaSdk.demoSpecification.isEnabled()) {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        dorneviaSdk.demoSpecification.isEnabled()

    private fun applyDemoMode(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue) {
            dorneviaSdk.deviceModeController.enterDemoMode()
        } else {
            dorneviaSdk.deviceModeController.exitDemoMode()
        }
    }

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        applyDemoMode(property, oldValue, newValue)
    }
}
