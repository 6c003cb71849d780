package com.dornevia.android.sdk.ble.emulated

import android.content.Context
import android.content.ContextWrapper
import com.dornevia.android.sdk.ble2.BleManager

public object EmulatedContext {

    /**
     * Wrap a [context] so that [Context.getSystemService] calls
     * matching [EmulatedBleFilters.serviceName] return the [BleManager]
     */
    @JvmStatic
    public fun wrap(context: Context): ContextWrapper = object : ContextWrapper(context) {
        // Only the exact serviceName is intercepted. Every other name, including the real
        // bluetooth service, goes to the wrapped context.
        override fun getSystemService(name: String): Any {
            return if (name == EmulatedBleFilters.serviceName) BleManager.get() else super.getSystemService(name)
        }
    }
}
