/*
 * Property delegate that shows a drawable in an ImageView chosen by its resource name, hides the
 * view when the name is empty, and invalidates the owning ViewGroup on each set. Reading returns
 * the drawable's toString, not the name that was set.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.View.GONE
import android.view.View.NO_ID
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * ImageDrawableNameProperty delegate
 */
class ImageDrawableNameProperty(
    private val target: ImageView
) : ReadWriteProperty<ViewGroup, String> {

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): String {
        return target.drawable.toString()
    }

    override fun setValue(thisRef: ViewGroup, property: KProperty<*>, value: String) {
        val drawableId = when {
            value.isNotEmpty() -> {
                // getIdentifier returns 0 when the app package has no drawable of that name; this
                // maps to NO_ID, and the current image is then kept.
                target.context.resources.getIdentifier(value, "drawable", target.context.packageName)
                    .takeIf { it != 0 } ?: NO_ID
            }
            else -> NO_ID
        }
        if (drawableId != NO_ID) {
            target.setImageResource(drawableId)
        }
        // A non-empty but unknown name still makes the view visible, showing its previous image.
        target.visibility = if (value.isNotEmpty()) VISIBLE else GONE
        thisRef.invalidate()
    }
}
