package com.dornevia.android.pa.observable.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class NonNullLiveData<T>(item: T) : MutableLiveData<T>() {

    /**
     * Off the main thread the initial value is only posted, so reading it throws until that post
     * is delivered.
     */
    override fun getValue(): T = super.getValue()!!

    init {
        // Setting a value for this Live Data in case the caller was able to provide a value at creation time.
        if (Looper.getMainLooper().isCurrentThread) {
            value = item
        } else {
            postValue(item)
        }
    }

    /**
     * A null value reaching an observer throws here.
     */
    fun observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(owner, Observer {
            observer.invoke(it!!)
        })
    }
}
