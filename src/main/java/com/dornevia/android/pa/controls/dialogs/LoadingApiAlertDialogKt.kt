/*
 * Lets any Context create a LoadingApiAlertDialog bound to itself.
 */
package com.dornevia.android.pa.controls.dialogs

import android.content.Context

fun Context.createLoadingApiAlertDialog() = LoadingApiAlertDialog(this)
