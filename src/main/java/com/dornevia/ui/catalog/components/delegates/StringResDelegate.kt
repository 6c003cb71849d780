/*
 * Property delegate that shows a string resource in a TextView and remembers its id, so assigning
 * the property sets the text and asks the view's parent to redraw.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class StringResDelegate(
    private val targetTextView: TextView
) : ReadWriteProperty<Any, Int> {

    private var resId: Int = 0

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        applyTextRes(thisRef, property, value)
    }

    @StringRes
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // Returns the last id assigned, or 0 before any assignment, not what the TextView
        // currently shows.
        return resId
    }

    open fun applyTextRes(thisRef: Any, property: KProperty<*>, @StringRes resId: Int) {
        this.resId = resId
        this.targetTextView.setText(this.resId)
        this.targetTextView.parent?.run {
            (this as ViewGroup).invalidate()
        }
    }
}
