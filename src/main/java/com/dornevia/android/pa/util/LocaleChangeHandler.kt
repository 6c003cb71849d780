/*
 * Remembers the activity's locale list between calls and clears the activity's ViewModelStore when
 * the primary locale differs from the last one seen.
 */
package com.dornevia.android.pa.util

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.LocaleListCompat

class LocaleChangeHandler {

    private var lastLocale: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()

    private fun clearViewModelStore(activity: AppCompatActivity) {

        if (hasLocaleChanged(activity)) {
            activity.viewModelStore.clear()
        }
    }

    /**
     * Overwrites lastLocale on every call, so calling it outside checkLocaleChange means the next
     * check misses that same change.
     */
    fun hasLocaleChanged(activity: AppCompatActivity): Boolean {
        val last = getPrimaryLocale(lastLocale)
        val current = getLocaleList(activity.resources.configuration).get(0)
        lastLocale = getLocaleList(activity.resources.configuration)
        return last != current
    }

    fun checkLocaleChange(activity: AppCompatActivity) {
        clearViewModelStore(activity)
    }
}
