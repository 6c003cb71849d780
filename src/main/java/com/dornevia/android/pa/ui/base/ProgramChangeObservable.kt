/*
 * A property delegate for the selected hearing program that calls onProgramChanged when an
 * assignment changes the programKey. An assignment with an equal key is dropped and not stored.
 * Reads return the interactor's selectedProgram while any device is initialized. Otherwise they
 * return the stored value, which starts as selectedProgram at construction.
 */
package com.dornevia.android.pa.ui.base

import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgramChangeObservable(
        private val interactor: DorneviaSdkInteractor,
        private val onProgramChanged: (oldProgram: HaDeviceProgram, newProgram: HaDeviceProgram) -> Unit
) : ObservableProperty<HaDeviceProgram>(interactor.selectedProgram) {

    /**
     * Compared with the stored value, not with what a read returns. For example, stored key A and
     * new key A give false, so nothing is stored or reported.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: HaDeviceProgram, newValue: HaDeviceProgram): Boolean
            = newValue.programKey != oldValue.programKey

    override fun afterChange(property: KProperty<*>, oldValue: HaDeviceProgram, newValue: HaDeviceProgram)
            = onProgramChanged(oldValue, newValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): HaDeviceProgram {
        return if (interactor.initializedDevices.isNotEmpty()) interactor.selectedProgram
        else super.getValue(thisRef, property)
    }
}
