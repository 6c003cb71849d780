/*
 * Pairs a finished screen's result code with the intent it returned, if any.
 */
package com.dornevia.android.pa.ui.ssl

import android.content.Intent

data class SslActivityResult(val resultCode: Int, val intent: Intent?)
