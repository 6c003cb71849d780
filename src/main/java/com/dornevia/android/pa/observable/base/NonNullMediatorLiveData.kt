/*
 * A MediatorLiveData whose getter and observeNonNull helper assert a non-null value.
 */
package com.dornevia.android.pa.observable.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class NonNullMediatorLiveData<T>(item: T) : MediatorLiveData<T>() {

    /**
     * Throws until a value exists: a null item sets none, and a post from a background thread
     * lands only after the main loop runs.
     */
    override fun getValue(): T = super.getValue()!!

    init {
        if (item != null) {
            if (Looper.getMainLooper().isCurrentThread) {
                value = item
            } else {
                postValue(item)
            }
        }
    }

    fun observeNonNull(owner: LifecycleOwner, observer: (T) -> Any) {
        super.observe(owner, Observer {
            observer.invoke(it!!)
        })
    }
}
