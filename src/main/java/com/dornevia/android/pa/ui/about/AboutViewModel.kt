/*
 * Supplies the about screen's text and navigation. getText maps a view id to a version string, and
 * navigateTo sends a link click through the HomeRouter with the about-screen analytic string.
 * navigateTo then posts dismissEvent, which the fragment uses to disable the links for a moment.
 */
package com.dornevia.android.pa.ui.about

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareTypeConfiguration
import com.dornevia.pa.R

class AboutViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val firmwareConfiguration: FirmwareConfiguration
) : BaseViewModel(
    coroutineProvider,
    dorneviaSdkInteractor
), LifecycleObserver {

    /**
     * Unit-typed, so only the emission matters; no value is carried.
     */
    val dismissEvent = MutableLiveData<Unit>()

    fun getText(@IdRes id: Int): String {
        // firmware configuration stored under key 25, read for the hearing aid firmware version
        val typeConfiguration = firmwareConfiguration.firmwareConfigurations[25.toByte()] as FirmwareTypeConfiguration?
        return when (id) {
            // Splitting "1.4.0 (211)" on spaces gives ["1.4.0", "(211)"], so this returns "1.4.0".
            R.id.txt_UDI -> Regex(" ").split("1.4.0 (211)", 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            R.id.txt_appVersion -> "1.4.0 (211)"
            // Returns an empty string when nothing is stored under key 25 or it has no version.
            // Unknown ids also get an empty string.
            R.id.txt_ha_firmwareVersion -> typeConfiguration?.version?.versionString ?: ""
            else -> ""
        }
    }

    /**
     * BaseViewModel's provider hook; navigateTo reaches the router only through it.
     */
    override fun provide() = router

    fun navigateTo(@IdRes view: Int) {
        when (view) {
            R.id.termsOfUseTextView -> provide().navigateToTermsOfUseDialog(R.string.about_screen_analytic)
            R.id.privacyNotice -> provide().navigateToPrivacyPolicy(R.string.about_screen_analytic)
            R.id.openSourceLicences -> provide().navigateToLicencesDialog(R.string.about_screen_analytic)
        }
        // Posted for every id, even one that matched no branch, so the links are disabled even
        // when nothing navigated.
        dismissEvent.postSignal()
    }
}
