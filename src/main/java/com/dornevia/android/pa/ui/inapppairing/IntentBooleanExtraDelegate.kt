/*
 * Property delegate that reads a Boolean extra by key from the owning activity's intent on every
 * access, returning the default when extras are absent or the stored value is not a Boolean.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IntentBooleanExtraDelegate(private val key: String, private val defaultValue: Boolean) : ReadOnlyProperty<Activity, Boolean> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): Boolean {
        return readBooleanExtra(thisRef, property)
    }

    fun readBooleanExtra(thisRef: Activity, property: KProperty<*>): Boolean {
        val value = thisRef.intent.extras?.get(key)
        return if (value is Boolean) value else defaultValue
    }
}
