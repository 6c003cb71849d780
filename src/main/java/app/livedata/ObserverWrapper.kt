/*
 * Holds an Observer, exposed as the read-only observer property.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverWrapper<T>(liveData: LiveData<T>, val observer: Observer<T>)
