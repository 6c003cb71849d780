package com.dornevia.android.pa.observable.base

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * Simply refreshes any observers with the most recent value of our LiveData as a convenience.
 */
@MainThread
fun <T: Any?> MutableLiveData<T>.refresh() {
    // Setting the current value again makes observers receive it once more. Nothing happens while
    // the value is null.
    this.value?.let { value = it }
}

/**
 * Given a [newValue], will only set a new value if the latter differs from current one.
 */
@MainThread
fun <T: Any?> MutableLiveData<T>.setIfChanged(newValue: T) {
    // A null newValue is ignored, so this helper never clears the value.
    newValue?.apply {
        when {
            this@setIfChanged.value == null -> this@setIfChanged.value = this
            // Uses equals, so an equal but distinct instance does not notify.
            this@setIfChanged.value != this -> this@setIfChanged.value = this
        }
    }
}

/**
 * Given a [newValue], will only post a new value if the latter differs from current one.
 */
@MainThread
fun <T: Any?> MutableLiveData<T>.postIfChanged(newValue: T) {
    // Compares with value, which does not yet include pending posts. Two quick calls with the same
    // new value can both post.
    newValue?.apply {
        when {
            this@postIfChanged.value == null -> this@postIfChanged.postValue(this)
            this@postIfChanged.value != this -> this@postIfChanged.postValue(this)
        }
    }
}
