package com.dornevia.ui.catalog.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornevia.ui.catalog.utils.DrawableUtils

fun Context.isRtl(): Boolean = DrawableUtils.isRtl(this)

/** Finishes the activity with RESULT_OK and [data]. */
fun Activity.finishWithOk(data: Intent?) {
    setResult(Activity.RESULT_OK, data)
    finish()
}

/** Id of the resource [name] of [type] ("style", "drawable" ...) in the app's package; 0 if none. */
fun getResourceId(context: Context, name: String, type: String): Int =
    context.resources.getIdentifier(name, type, context.packageName)

/** The string resource named [name]; NotFoundException if there is none. */
fun Context.resolveString(name: String): String = getString(getResourceId(this, name, "string"))
