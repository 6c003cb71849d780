package com.dornevia.android.pa.fixme

import androidx.core.util.Supplier
import com.dornevia.android.pa.fixme.model.SettingsRange

/**
 * Yields a range only while enabled. close() restores the disabled state and the 0 to 1 range, so
 * use {} undoes test settings.
 */
class FixMeMockDataSupplier : Supplier<SettingsRange?>, AutoCloseable {

    var enabled: Boolean = false
    var range: Pair<Int, Int> = 0 to 1

    override fun get(): SettingsRange? {
        return if (enabled) SettingsRange(range.first, range.second)
        else
        //default supplier behavior
            null
    }

    override fun close() {
        //reset
        enabled = false
        range = 0 to 1
    }
}
