package com.dornevia.android.pa.ui.base

import androidx.activity.result.ActivityResultLauncher

class SimpleActivityResultLauncherStore {

    private val launchers:MutableMap<Any, ActivityResultLauncher<*>> = mutableMapOf()


    /**
     * Stores a launcher under the given key.
     */
    fun <I> registerLauncher(key: Any, launcher:  ActivityResultLauncher<I>){
        // A second launcher under the same key replaces the first.
        launchers[key] = launcher
    }


    /**
     * Returns a lazy lookup of the launcher stored under the given tag.
     */
    fun <I> lazyLauncher(tag: Any): Lazy<ActivityResultLauncher<I>> {
        // The lookup runs on first access of value, so registration must happen before that, not
        // before this call.
        return lazy { findActivityResultLauncher(tag) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <I> findActivityResultLauncher(tag: Any): ActivityResultLauncher<I> {
        return launchers[tag] as ActivityResultLauncher<I>
    }
}
