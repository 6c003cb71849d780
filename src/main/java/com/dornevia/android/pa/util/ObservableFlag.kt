package com.dornevia.android.pa.util

import android.os.Handler
import android.os.Looper
import com.dornevia.android.pa.observable.base.NonNullLiveData

/**
 * A non-null LiveData whose posted values arrive after the current delay. A new post drops a
 * delayed one still pending, so the latest value wins.
 */
class ObservableFlag<T>(private var delay: Long, initial: T) : NonNullLiveData<T>(initial) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun setDelay(delay: Long) {
        this.delay = delay
    }

    override fun postValue(value: T) {
        pending?.let(handler::removeCallbacks)
        pending = null
        if (delay <= 0L) {
            super.postValue(value)
            return
        }
        val post = Runnable {
            pending = null
            setValue(value)
        }
        pending = post
        handler.postDelayed(post, delay)
    }
}
