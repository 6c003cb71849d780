package com.dornevia.android.pa.router.fixme

import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.sdk.storage.models.FixMe

interface FixMeRouter : BaseRouter {
    fun navigateToFixMeRecommendationScreen(fixMe: FixMe?)
}
