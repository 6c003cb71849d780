package com.dornevia.android.pa.interactivepersonalization.tagging

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Flexbox layout for the tag lists, which grow to show every row inside the screen's scroll view,
 * so the list itself never scrolls.
 */
class NonScrollableFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun canScrollVertically() = false

    override fun canScrollHorizontally() = false
}
