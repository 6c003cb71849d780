/*
 * Fetches consent-related data in the background when the home screen is created, but only if
 * devices are initialized and the consent manager says a consent display is required. The
 * ON_CREATE and ON_PAUSE handlers start and cancel a single tracked coroutine job, and onCleared
 * cancels it as well. When the validator reports that an update is needed, the country code,
 * research and HCP consents and both consent texts are fetched in sequence before the HCP-enabled
 * flag.
 */
package com.dornevia.android.pa.ui.home

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.cancelJob
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeConsentViewModel(
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val consentInteractor: ConsentManagerImpl,
    private val consentValidator: ConsentValidator,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    override fun provide() = router

    /**
     * Holds the most recently launched job. A new launch replaces the reference without cancelling
     * the old one.
     */
    private var ongoingJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancelOnGoingJob() {
        ongoingJob?.cancelJob()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getConsentInfoIfNeeded() {
        // When either condition fails, nothing is launched and ongoingJob keeps its previous
        // value.
        if (dorneviaSdkInteractor.initializedDevices.isNotEmpty() && consentInteractor.isDisplayRequired()) {
            ongoingJob = viewModelScope.launch {
                try {
                    val forceUpdate = consentValidator.needsConsentUpdate()
                    // The country code, terms and both data-sharing consent texts are fetched only when an
                    // update is needed. The HCP-enabled fetch always runs.
                    if (forceUpdate) {
                        consentInteractor.fetchCountryCode()
                        consentInteractor.fetchResearchConsents()
                        consentInteractor.fetchHcpConsents()
                        consentInteractor.getConsentText(dorneviaDatasharingType)
                        consentInteractor.getConsentText(hcpDatasharingType)
                    }
                    consentInteractor.fetchHcpEnabled()
                } catch (e: Exception) {
                    Timber.i("Failed to perform background tasks. Method : ${e.stackTrace.firstOrNull()?.methodName}")
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    override fun onCleared() {
        super.onCleared()
        cancelOnGoingJob()
    }
}
