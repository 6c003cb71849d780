/*
 * Mirrors each assignment of the delegated property into a LiveData.
 */
package com.dornevia.android.pa.observable.base

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LiveDataProperty<T>(
    initialValue: T,
    private val liveData: MutableLiveData<T>
) : ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // postValue works off the main thread; posts made before the main thread runs collapse to
        // the last one.
        liveData.postValue(newValue)
    }
}
