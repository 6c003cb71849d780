/*
 * Posts a value or a throwable wrapped in a Result, so one LiveData carries both outcomes.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Result<T>>.postResult(value: T) {
    postValue(Result.success(value))
}

fun <T> MutableLiveData<Result<T>>.postFailure(value: Throwable) {
    postValue(Result.failure(value))
}
