/*
 * Property delegate mapping a Boolean onto a view's visibility, then invalidating the ViewGroup
 * that owns the property.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class VisibilityDelegate(
    private val target: View
) : ReadWriteProperty<ViewGroup, Boolean> {

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): Boolean {
        // An INVISIBLE view reads as false just like GONE.
        return target.visibility == View.VISIBLE
    }

    override fun setValue(thisRef: ViewGroup, property: KProperty<*>, value: Boolean) {
        setVisible(thisRef, property, value)
    }

    fun getVisibility(thisRef: ViewGroup, property: KProperty<*>): Boolean = getValue(thisRef, property)

    fun setVisible(thisRef: ViewGroup, property: KProperty<*>, visible: Boolean) {
        // False means GONE, so the view also gives up its layout space.
        this.target.visibility = if (visible) View.VISIBLE else View.GONE
        thisRef.invalidate()
    }
}
