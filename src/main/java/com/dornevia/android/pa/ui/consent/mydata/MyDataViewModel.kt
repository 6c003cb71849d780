/*
 * Drives a data-sharing consent screen with two toggles, HCP and Dornevia, exposing their
 * statuses, descriptions and events as LiveData. A toggle change is logged to analytics. Agreeing
 * launches a coroutine that saves the consent on the IO context through a single-result
 * callbackFlow, and a private collector turns that result into loading and error events. Declining
 * saves nothing and posts failedConsent with the type instead. onResume re-reads both statuses
 * from the consent manager, and resetConsentToggle posts the stored status back for one toggle.
 */
package com.dornevia.android.pa.ui.consent.mydata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.api.client.NoInternetConnectionException
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.NoneDatasharingType as OtherConsentType
import com.dornevia.android.pa.consent.model.RequestState
import com.dornevia.android.pa.consent.model.Resource
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.getExceptionMessage
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MyDataViewModel (
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    val consentInteractor: ConsentManagerImpl,
    consentValidator: ConsentValidator,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter,
    private val trackerManager: AppAnalyticsTracker,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : BaseViewModel(
    coroutineProvider = coroutineProvider,
    interactor = dorneviaSdkInteractor), LifecycleObserver {

    companion object

    /**
     * Coroutines launched by launchConsentUpdate belong to the provider's scope, not to a
     * view-model scope.
     */
    private val scope = coroutineProvider.scope
    val refreshEvent: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Computed once at construction and never re-posted in this class, so it doesn't follow later
     * consent changes.
     */
    val dataSharingEnabled = NonNullMediatorLiveData(consentInteractor.isHcpEnabled() && consentValidator.isConsentDecided())
    /**
     * Read synchronously at construction; onResume re-reads it along with dorneviaConsentState.
     */
    val hcpConsentState = NonNullMediatorLiveData(consentInteractor.getHcpStatus())
    val dorneviaConsentState = NonNullMediatorLiveData(consentInteractor.getDorneviaStatus())
    val hcpDescription = NonNullMediatorLiveData(consentInteractor.getConsentItem().hcpDescription)
    val dorneviaDescription = NonNullMediatorLiveData(consentInteractor.getConsentItem().dorneviaDescription)
    val failedConsent = SingleLiveEvent<DatasharingType>()
    /**
     * Pairs the failed consent type with true only when the save threw
     * NoInternetConnectionException.
     */
    val errorEvent = SingleLiveEvent<Pair<DatasharingType, Boolean>>()
    val loading = SingleLiveEvent<Boolean>()
    val consentToggleState = SingleLiveEvent<Pair<DatasharingType, Boolean>>()

    override fun provide() = router

    /**
     * Analytics logs every change, declines included. Only agreement reaches a save, so from here
     * launchConsentUpdate always gets true.
     */
    private fun applyConsent(agreed: Boolean, consentType: DatasharingType) {
        trackerManager.logMyData(consentType, agreed)
        if (agreed) {
            launchConsentUpdate(consentType, true)
        } else {
            failedConsent.postValue(consentType)
        }
    }

    /**
     * The signal is posted first, and then the router opens the privacy policy.
     */
    fun openPrivacyPolicy() : Unit = refreshEvent.postSignal().also {
        provide().navigateToPrivacyPolicy(R.string.my_data_screen_analytic)
    }

    fun onDorneviaDatasharingChanged(agreed: Boolean) {
        applyConsent(agreed, dorneviaDatasharingType)
    }

    /**
     * Runs only if this view model has been added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        hcpConsentState.postValue(consentInteractor.getHcpStatus())
        dorneviaConsentState.postValue(consentInteractor.getDorneviaStatus())
    }

    fun onHcpDatasharingChanged(agreed: Boolean) {
        applyConsent(agreed, hcpDatasharingType)
    }

    /**
     * Returns the launched Job so a caller can cancel or await the save.
     */
    fun launchConsentUpdate(consentType: DatasharingType, agreed: Boolean): Job {
        return scope.launch {
            // The flow emits exactly one Resource. An exception from saveConsent is caught and
            // sent as an error, so it never reaches the collector as a thrown failure.
            val flow = callbackFlow<Resource<Unit>> {
                try {
                    consentInteractor.saveConsent(
                        consentType,
                        if(agreed) {
                            ConsentStatus.AGREED
                        } else {
                            ConsentStatus.DECLINED
                        })
                    trySend(Resource.success(Unit))
                } catch (e : Exception) {
                    // The error carries the extracted message, no data and the exception itself,
                    // which the collector inspects.
                    trySend(Resource.error(getExceptionMessage(e), null, e))
                }
                // Closing right after the single send ends the flow, so collect returns once the
                // result is handled.
                close()
                // callbackFlow requires awaitClose; the channel is closed, so it returns at once.
                awaitClose()
            }.flowOn(coroutineProvider.ioContext)

            // flowOn moves only the upstream save to the IO context; the collector runs in the
            // scope's own context.
            flow.collect(ConsentUpdateCollector(consentType, this@MyDataViewModel))
        }
    }

    /**
     * Example: if the stored HCP status is DECLINED, this posts (HCP type, false). Any type other
     * than the two named ones always yields false.
     */
    fun resetConsentToggle(consentType: DatasharingType) {
        consentToggleState.postValue(
            consentType to
            when (consentType) {
                is DorneviaDatasharingType -> consentInteractor.getDorneviaStatus() == ConsentStatus.AGREED
                is HcpDatasharingType -> consentInteractor.getHcpStatus() == ConsentStatus.AGREED
                is OtherConsentType -> false
            }
        )
    }

    /**
     * Holds the view model so it can post to its LiveData. postValue allows this from whatever
     * thread the collection runs on.
     */
    private class ConsentUpdateCollector(private val consentType: DatasharingType,
                                         private val model: MyDataViewModel) :
        FlowCollector<Resource<Unit>> {
        override suspend fun emit(value: Resource<Unit>) {
            when (value.status) {
                RequestState.LOADING -> {
                    model.loading.postValue(true)
                }
                RequestState.SUCCESS -> {
                    model.loading.postValue(false)
                }
                // The error event is posted before loading is cleared.
                RequestState.ERROR -> {
                    model.errorEvent.postValue(
                        consentType to (value.errorException is NoInternetConnectionException))

                    model.loading.postValue(false)
                }
                else -> {}
            }
        }
    }
}
