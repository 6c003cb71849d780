/*
 * Property delegate that reads a fragment argument by key and falls back to a default value.
 */
package com.dornevia.android.pa.interactivepersonalization.progress

import androidx.fragment.app.Fragment
import com.dornevia.android.sdk.storage.models.IpTag
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentDelegate<T>(private val key: String, private val defaultValue: T) : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Only an IpTag is returned, so a missing key or a value of another type yields the
        // default.
        return (thisRef.requireArguments().get(key) as? IpTag ?: defaultValue) as T
    }
}
