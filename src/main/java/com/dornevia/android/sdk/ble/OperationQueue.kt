/*
 * Queue contract for requests of type T, with an optional byte filter and GattOperation events
 * reported through an assignable eventHandler.
 */
package com.dornevia.android.sdk.ble

import com.dornevia.android.sdk.ble.request.GattOperation
import java.util.function.Predicate

interface OperationQueue<T> {
    interface OperationQueueFactory<T> {
        fun create():      OperationQueue<T>
    }
    fun add(request: T)
    fun clear()
    fun setFilter(filter: Predicate<ByteArray>?)
    var eventHandler: (GattOperation) -> Unit
}
