/*
 * Observable delegate base that holds the SDK and passes each assignment's old and new value to a
 * callback.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class DorneviaSdkObservableProperty<T>(
    @get:JvmName("sdk") protected val dorneviaSdk: DorneviaSdk,
    initialValue: T,
    private val onChange: (T, T) -> Unit = { _, _ -> }
) : ObservableProperty<T>(initialValue) {

    // The getter's JvmName sdk avoids a JVM signature clash with this function.
    fun getDorneviaSdk(): DorneviaSdk {
        return dorneviaSdk
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        onChange.invoke(oldValue, newValue)
    }
}
