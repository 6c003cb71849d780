/*
 * Ends the screen by posting a FinishWithResult event. Cancelling sends RESULT_CANCELED with an
 * optional bundle, and finishing with extras sends RESULT_OK with the given extras.
 */
package com.dornevia.android.pa.iptag

import android.app.Activity
import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent

class ResultRouterImpl : BaseRouterImpl(), ResultRouter {
    override fun setCanceledResultAndFinish(extra: Bundle?) {
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_CANCELED, extra))
    }

    override fun finishWithExtras(extras: Bundle) {
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_OK, extras))
    }
}
