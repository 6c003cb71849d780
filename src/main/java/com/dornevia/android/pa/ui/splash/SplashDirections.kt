/*
 * Provides the only navigation action from splash to terms of use, as an action-only direction
 * with no arguments.
 */
package com.dornevia.android.pa.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dornevia.pa.R

/**
 * Navigation directions from the splash screen.
 */
class SplashDirections private constructor() {
    companion object {

        fun toTermsOfUse(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splash_to_terms_of_use)
    }
}
