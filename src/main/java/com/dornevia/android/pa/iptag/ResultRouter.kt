/*
 * Declares router calls that end the screen with a cancelled or successful result.
 */
package com.dornevia.android.pa.iptag

import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouter

interface ResultRouter : BaseRouter {
    fun setCanceledResultAndFinish(extra: Bundle? = null)

    fun finishWithExtras(extras: Bundle)
}
