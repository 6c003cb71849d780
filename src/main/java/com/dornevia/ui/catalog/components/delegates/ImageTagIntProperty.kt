/*
 * Property delegate that sets an ImageView's image from a drawable resource id, stores the id in
 * the view's tag for reading back, makes the view visible and invalidates the owning ViewGroup.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * ImageTagIntProperty delegate
 */
class ImageTagIntProperty(
    private val target: ImageView
) : ReadWriteProperty<ViewGroup, Int> {

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): Int {
        // The tag holds an Int only after a set, so reading first makes this cast throw.
        return target.tag as Int
    }

    override fun setValue(thisRef: ViewGroup, property: KProperty<*>, value: Int) {
        target.setImageResource(value)
        target.tag = value
        target.visibility = View.VISIBLE
        thisRef.invalidate()
    }
}
