package com.dornevia.ui.catalog.utils

import android.content.Context
import com.dornevia.ui.catalog.util.getResourceId

/** Id of the resource [name] of [type] (a style, for program icons) in the app's package; 0 if none. */
fun getStyleResourceId(context: Context, name: String, type: String): Int = getResourceId(context, name, type)
