/*
 * Casts each emitted value to a List or null, which throws otherwise, then starts TV setup on the
 * model.
 */
package com.dornevia.android.pa.ui.home

import androidx.lifecycle.Observer

class ListObserver<T>(private val model: TvHomeViewModel) : Observer<T> {

    override fun onChanged(value: T) {
        val list = value as List<*>?
        model.startTvSetup()
    }
}
