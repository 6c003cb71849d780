/*
 * Defines a source of GATT request lists chosen by an integer type, plus a factory that builds one
 * per device id.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.GattRequest

interface RequestSet {
    /**
     * Which type values are accepted depends on the implementation.
     */
    fun get(type: Int): List<GattRequest>

    interface RequestSetFactory {
        fun create(id: String): RequestSet
    }
}
