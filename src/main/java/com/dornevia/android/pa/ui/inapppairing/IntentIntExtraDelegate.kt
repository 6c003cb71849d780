/*
 * Property delegate for fragments that reads an Int extra from the hosting activity's intent on
 * each access; requireActivity throws if the fragment is unattached, and a missing or non-Int
 * value yields the default.
 */
package com.dornevia.android.pa.ui.inapppairing

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IntentIntExtraDelegate(private val key: String, private val defaultValue: Int) : ReadOnlyProperty<Fragment, Int> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
        return readIntExtra(thisRef, property)
    }

    fun readIntExtra(thisRef: Fragment, property: KProperty<*>): Int {
        val value = thisRef.requireActivity().intent.extras?.get(key)
        return if (value is Int) value else defaultValue
    }
}
