package com.dornevia.android.pa.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose posted values arrive once the timeout has passed. resetTimeout drops a value
 * still waiting.
 */
class TimeoutLiveData<T>(private val timeout: Long) : MutableLiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun resetTimeout() {
        pending?.let(handler::removeCallbacks)
        pending = null
    }

    override fun postValue(value: T) {
        resetTimeout()
        val post = Runnable {
            pending = null
            setValue(value)
        }
        pending = post
        handler.postDelayed(post, timeout)
    }
}
