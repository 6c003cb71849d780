/*
 * Holds the analytics string resource for each legal dialog; BaseRouterImpl looks constants up by
 * AboutLink name, so these names must stay equal to the AboutLink names it passes.
 */
package com.dornevia.android.pa.router

import androidx.annotation.StringRes
import com.dornevia.pa.R

/**
 * Indicates dialogs path for analytics.
 */
enum class RouterDialogDestinations(@StringRes val analyticKey: Int) {
    TERMS(analyticKey = R.string.terms_of_use_screen_analytic),
    PRIVACY_NOTICE(analyticKey = R.string.privacy_policy_screen_analytic),
    OPEN_SOURCE(analyticKey = R.string.licences_screen_analytic),
    LEARN_MORE(analyticKey = R.string.learn_more_screen_analytic)
}
