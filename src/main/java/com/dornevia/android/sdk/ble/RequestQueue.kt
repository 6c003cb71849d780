/*
 * Closeable queue contract for requests of type T, with a replaceable Boolean-returning
 * writeFunction and a nested factory.
 */
package com.dornevia.android.sdk.ble

import java.io.Closeable

interface RequestQueue<T> : Closeable {

    interface RequestQueueFactory<T> {
        fun create(): RequestQueue<T>
    }

    var writeFunction: (T) -> Boolean
    fun add(request: T)
    fun clear()
    fun removeMatching(request: T)
}
