/*
 * Turns on stable ids, taking each id from the hashCode of the Tag at that position; Tag keeps the
 * default hashCode, so the id follows the object rather than its key.
 */
package com.dornevia.android.pa.interactivepersonalization.tagging

internal class StableTagAdapter(onItemSelected: (Tag) -> Unit) : TagAdapter(onItemSelected) {

    init {
        setHasStableIds(true)
    }

    fun getTagAt(position: Int) = tags[position]

    override fun getItemId(position: Int) = getTagAt(position).hashCode().toLong()
}
