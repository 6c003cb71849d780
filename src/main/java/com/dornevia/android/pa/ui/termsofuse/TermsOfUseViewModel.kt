/*
 * Backs the terms-of-use screen. Accepting records the choice in preferences and then starts the
 * connection screen. The privacy policy and the terms dialog open through the same
 * ConnectionRouter, each tagged with the screen's analytics string resource.
 */
package com.dornevia.android.pa.ui.termsofuse

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.connection.ConnectionRouter
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.pa.R

class TermsOfUseViewModel(
    private val appSharedPreferences: AppPreferences,
    private val router: ConnectionRouter
) : ViewModel(),
    LifecycleObserver,
    ResultProvider<ConnectionRouter> {

    override fun provide() = router

    fun acceptTerms() {
        // The flag is stored before navigating, so it is already set when the next screen starts.
        appSharedPreferences.hasTermsOfUseAccepted = true
        provide().startConnectionScreen()
    }

    fun openPrivacyPolicy() = provide().navigateToPrivacyPolicy(R.string.terms_of_use_screen_analytic)

    fun openTermsOfUseDialog() = provide().navigateToTermsOfUseDialog(R.string.terms_of_use_screen_analytic)

}
