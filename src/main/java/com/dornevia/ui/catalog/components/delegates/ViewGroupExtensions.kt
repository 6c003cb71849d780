/*
 * Returns the child at index 0, so the group needs at least one child.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getFirstChild(): View = getChildAt(0)
