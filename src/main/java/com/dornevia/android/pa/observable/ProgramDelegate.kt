/*
 * Property delegate for the active hearing-aid program. Reads go to the active device service's
 * current program and fall back to the initialValue default. Writes pass through the observable
 * base, which runs afterChange, and then ask the service to switch to the written program's key.
 * afterChange runs the change callback first, then completes every pending request in
 * programSubject with the new program.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkObservableProperty
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.devicesettings.PendingRequests
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlin.reflect.KProperty

class ProgramDelegate(
    dorneviaSdk: DorneviaSdk,
    onProgramChanged: ((HaDeviceProgram, HaDeviceProgram) -> Unit) = { _, _ -> },
    initialValue: HaDeviceProgram = HaDeviceProgram(
        0, -1, 0, 0, 0, 0, null, false, false, 0, 0, 0, 0, intArrayOf(0, 0, 0, 0, 0), 0, 0,
        intArrayOf(0, 0, 0), 0, 0, byteArrayOf()
    )
) :
    DorneviaSdkObservableProperty<HaDeviceProgram>(
        dorneviaSdk,
        dorneviaSdk.activeDeviceService.currentProgram ?: initialValue,
        onProgramChanged
    ) {

    // Kept so getValue can fall back to the same default used when the service had no current
    // program at construction.
    private val defaultProgram = initialValue
    private val programSubject: PendingRequests = PendingRequests()

    override fun afterChange(property: KProperty<*>, oldValue: HaDeviceProgram, newValue: HaDeviceProgram) {
        super.afterChange(property, oldValue, newValue)
        publish(newValue)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): HaDeviceProgram {
        // The value stored by the base class is not read here.
        return dorneviaSdk.activeDeviceService.currentProgram ?: defaultProgram
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: HaDeviceProgram) {
        super.setValue(thisRef, property, value)
        dorneviaSdk.activeDeviceService.setActiveProgram(value.programKey)
    }

    fun publish(result: HaDeviceProgram) {
        programSubject.completeAll(result)
    }
}
