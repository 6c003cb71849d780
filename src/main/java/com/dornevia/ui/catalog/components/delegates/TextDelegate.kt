package com.dornevia.ui.catalog.components.delegates

import android.view.ViewGroup
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * TextDelegate: reads and writes the text of [target].
 */
class TextDelegate(
    private val target: TextView
) : ReadWriteProperty<ViewGroup, String> {

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): String {
        return target.text.toString()
    }

    override fun setValue(thisRef: ViewGroup, property: KProperty<*>, value: String) {
        target.text = value
        thisRef.invalidate()
    }
}
