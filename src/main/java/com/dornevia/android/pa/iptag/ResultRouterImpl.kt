package com.dornevia.android.pa.iptag

import android.app.Activity
import android.os.Bundle
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent

class ResultRouterImpl : BaseRouterImpl(), ResultRouter {
    override fun setCanceledResultAndFinish(extra: Bundle?) {
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_OK, extra))
    }

    /**
     * RESULT_FIRST_USER lets the receiving screen tell this result apart from RESULT_OK results.
     */
    override fun finishWithExtras(extras: Bundle) {
        navEventLiveData.postValue(NavEvent.FinishWithResult(Activity.RESULT_FIRST_USER, extras))
    }
}
