package com.dornevia.android.pa.util

import android.os.Handler
import android.os.Looper
import com.dornevia.android.pa.observable.base.NonNullLiveData

/**
 * A non-null LiveData whose posted values arrive after the current delay, each in turn. A post
 * without delay (a reset) comes at once and drops the delayed ones still pending.
 */
class ObservableFlag<T>(private var delay: Long, initial: T) : NonNullLiveData<T>(initial) {

    private val handler = Handler(Looper.getMainLooper())

    fun setDelay(delay: Long) {
        this.delay = delay
    }

    override fun postValue(value: T) {
        if (delay <= 0L) {
            handler.removeCallbacksAndMessages(null)
            super.postValue(value)
            return
        }
        handler.postDelayed({ setValue(value) }, delay)
    }
}
