package com.dornevia.android.pa.router.fixme

import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.ui.fixme.FixMeCreatingFragmentDirections
import com.dornevia.android.sdk.storage.models.FixMe

open class FixMeRouterImpl: BaseRouterImpl(), FixMeRouter {

    override fun navigateToFixMeRecommendationScreen(fixMe: FixMe?) {
        val action = FixMeCreatingFragmentDirections.actionToRecommendation(fixMe)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }
}
