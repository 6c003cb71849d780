/*
 * Runs single consent-manager calls on demand and shows their results as string LiveData on a
 * screen. Each public load method launches a job in the provider's scope. That job builds a
 * callbackFlow which runs one call on the IO context, posts the outcome to one or two LiveData
 * fields, and emits a single success or error Resource. collectResults takes that first Resource
 * and writes a readable status into logMessage, which every load and save share.
 * applyConsentChoice turns a clicked view id into a datasharing type and a consent status before
 * saving them the same way.
 */
package com.dornevia.android.pa.ui.consent.apiplayground

import androidx.lifecycle.LifecycleObserver
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.RequestState
import com.dornevia.android.pa.consent.model.Resource
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.getExceptionMessage
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Takes the two datasharing types as constructor values, so applyConsentChoice can choose between
 * them without looking them up.
 */
class PlaygroundApiViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val consentInteractor: ConsentManagerImpl,
    private val appSharedPreferences: AppPreferences,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Starts with the user id from the SDK, the hearing aid user id.
     */
    val sdkInfo = NonNullMediatorLiveData<String>(dorneviaSdkInteractor.userId.id)
    /**
     * Filled by loadSdkInfo with the result of fetchCountryCode; like the fields below, it shows
     * "none" until its load succeeds and keeps its old value when the load fails.
     */
    val consentStatus = NonNullMediatorLiveData("none")
    val dorneviaStatus = NonNullMediatorLiveData("none")
    val hcpStatus = NonNullMediatorLiveData("none")
    /**
     * Every load and save writes its final status here, so when calls overlap, whichever posts
     * last is what the screen shows.
     */
    val logMessage = NonNullMediatorLiveData("none")
    /**
     * hcpItemsSummary and hcpItemsCount are written by loadHcpItems, the two dornevia item fields
     * by loadHcpSummary, and both sharing-text fields by loadDorneviaSummary.
     */
    val hcpItemsSummary = NonNullMediatorLiveData("none")
    val hcpItemsCount = NonNullMediatorLiveData("none")
    val dorneviaItemsSummary = NonNullMediatorLiveData("none")
    val dorneviaItemsCount = NonNullMediatorLiveData("none")
    val hcpSharingText = NonNullMediatorLiveData("none")
    val dorneviaSharingText = NonNullMediatorLiveData("none")
    val consentFlag = NonNullMediatorLiveData("none")

    /**
     * Every job in this class is launched here, so cancelling this scope stops any call still in
     * flight.
     */
    private val coroutineScope = coroutineProvider.scope

    /**
     * Returns the launched Job, which completes once collectResults has taken the first Resource.
     */
    fun loadSdkInfo() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                // postValue is used because flowOn moves this producer onto ioContext, off the
                // main thread.
                consentStatus.postValue(consentInteractor.fetchCountryCode())
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                // The error Resource carries the readable text from getExceptionMessage and the
                // exception itself; collectResults shows it as "Error: " plus that text.
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            // collectResults stops after the first result, which cancels the producer suspended
            // here and lets the launched job finish.
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    fun loadHcpDatasharing() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                hcpStatus.postValue(consentInteractor.getConsentText(hcpDatasharingType))
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    /**
     * The count comes from the fetched list, but the summary is read from preferences afterwards.
     * If three research consents come back, for example, the count shows "3" and the summary shows
     * the stored consentTextVersion.
     */
    fun loadHcpItems() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                val consents = consentInteractor.fetchResearchConsents()
                hcpItemsSummary.postValue(appSharedPreferences.consentTextVersion)
                hcpItemsCount.postValue(consents.size.toString())
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    /**
     * Posts the stored hcpConsentTextVersion and the number of fetched HCP consents into the
     * dornevia item fields.
     */
    fun loadHcpSummary() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                val terms = consentInteractor.fetchHcpConsents()
                dorneviaItemsSummary.postValue(appSharedPreferences.hcpConsentTextVersion)
                dorneviaItemsCount.postValue(terms.size.toString())
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    /**
     * Posts the stored privacyPolicyVersion to hcpSharingText and the number of fetched privacy
     * policies to dorneviaSharingText.
     */
    fun loadDorneviaSummary() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                val history = consentInteractor.fetchPrivacyPolicies()
                hcpSharingText.postValue(appSharedPreferences.privacyPolicyVersion)
                dorneviaSharingText.postValue(history.size.toString())
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    /**
     * Runs directly on the caller's thread with no flow around it, so it writes no log message and
     * any exception reaches the caller.
     */
    fun resetConsent() {
        consentInteractor.reset()
    }

    fun loadConsentFlag() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                // The fetched value is shown through toString, so a boolean result appears as
                // "true" or "false".
                val consentFlagValue = consentInteractor.fetchHcpEnabled()
                consentFlag.postValue(consentFlagValue.toString())
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    fun loadDorneviaDatasharing() = coroutineScope.launch {
        callbackFlow<Resource<Unit>> {
            try {
                dorneviaStatus.postValue(consentInteractor.getConsentText(dorneviaDatasharingType))
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    // Posts the first request state of the flow to logMessage as readable text, then stops.
    private suspend fun <T> Flow<Resource<out T>>.collectResults() =
        take(1).collect {
            // This when is used as an expression, so it must cover every RequestState; a new state
            // needs a branch here. The producers in this class only ever send SUCCESS or ERROR.
            logMessage.postValue(
                when (it.status) {
                    RequestState.SUCCESS -> "Success"
                    RequestState.ERROR -> "Error: ${it.message}"
                    RequestState.LOADING -> "Loading..."
                    RequestState.TIMEOUT_CANCELLATION -> "Timeout cancellation."
                }
            )
        }

    /**
     * Gives BaseViewModel the HomeRouter through the provide override.
     */
    override fun provide() = router

    /**
     * Type and status are fixed before the flow starts, and the producer captures them. For
     * example, acceptHcp saves hcpDatasharingType with AGREED, while declineDornevia saves the
     * Dornevia type with DECLINED.
     */
    fun applyConsentChoice(consentChoice: Int) = coroutineScope.launch {
        // This local shadows the dorneviaDatasharingType property; it starts as the Dornevia type and
        // only the Hcp branches below replace it.
        var dorneviaDatasharingType: DatasharingType = dorneviaDatasharingType
        var dorneviaTermsType: ConsentStatus = ConsentStatus.PENDING
        // An id matching no branch still saves, with the Dornevia type and PENDING.
        when (consentChoice) {
            R.id.acceptHcp -> {
                dorneviaDatasharingType = hcpDatasharingType
                dorneviaTermsType = ConsentStatus.AGREED
            }
            R.id.pendingHcp -> {
                dorneviaDatasharingType = hcpDatasharingType
                dorneviaTermsType = ConsentStatus.PENDING
            }
            R.id.declineHcp -> {
                dorneviaDatasharingType = hcpDatasharingType
                dorneviaTermsType = ConsentStatus.DECLINED
            }
            R.id.acceptDornevia -> dorneviaTermsType = ConsentStatus.AGREED
            R.id.pendingDornevia -> dorneviaTermsType = ConsentStatus.PENDING
            R.id.declineDornevia -> dorneviaTermsType = ConsentStatus.DECLINED
        }
        // The save runs on ioContext like the loads, and its outcome reaches logMessage only
        // through collectResults.
        callbackFlow<Resource<Unit>> {
            try {
                consentInteractor.saveConsent(dorneviaDatasharingType, dorneviaTermsType)
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(getExceptionMessage(e), null, e))
            }
            awaitClose { this.cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .collectResults()
    }

    companion object
}
