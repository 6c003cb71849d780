/*
 * Hands out one of two settings maps keyed by Int, choosing on each call by whether the toggle is
 * enabled; close() empties both.
 */
package com.dornevia.android.pa.preferences

import com.dornevia.android.pa.settings.EarSettingsMap
import com.dornevia.android.sdk.Toggle
import javax.inject.Provider

class DemoMapCache(val demoSpecification: Toggle): Provider<HashMap<Int, EarSettingsMap>>, AutoCloseable {
    private val demoMap: HashMap<Int, EarSettingsMap> by lazy { HashMap() }
    private val liveMap: HashMap<Int, EarSettingsMap> by lazy { HashMap() }
    /**
     * Touching both lazies here builds any map not yet created, only to clear it.
     */
    override fun close() {
        liveMap.clear()
        demoMap.clear()
    }

    // Demo mode keeps its own map, separate from the live one.
    override fun get(): HashMap<Int, EarSettingsMap> {
        return if (demoSpecification.isEnabled()) demoMap else liveMap
    }
}
