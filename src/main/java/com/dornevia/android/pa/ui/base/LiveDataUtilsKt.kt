/*
 * Posts Unit so that MutableLiveData<Unit> serves as a bare event signal.
 */
package com.dornevia.android.pa.ui.base

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<Unit>.postSignal(){
    postValue(Unit)
}
