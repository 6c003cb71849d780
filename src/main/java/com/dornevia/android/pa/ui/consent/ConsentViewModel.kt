/*
 * Drives a multi-page data-sharing consent flow: on lifecycle creation it picks which pages apply
 * from the current consent statuses and hands them to the view. Button taps come in through
 * onActionSelected, which records an agreed or declined choice per sharing type and signals
 * completion. The "got it" action then saves the recorded choices on the IO context and routes on
 * the result. The flag launchedForResult decides, at every exit, whether the activity is finished
 * or the app goes to its home flow. It also sets whether the first page shows a next button.
 */
package com.dornevia.android.pa.ui.consent

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.api.client.NoInternetConnectionException
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.RequestState
import com.dornevia.android.pa.consent.model.Resource
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.consent.ConsentRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.ui.consent.fragments.HcpConsentFragment
import com.dornevia.android.pa.ui.consent.fragments.NewDataPolicyFragment
import com.dornevia.android.pa.ui.consent.fragments.ReviewConsentFragment
import com.dornevia.android.pa.ui.consent.fragments.ShareDataFragment
import com.dornevia.android.pa.util.reportLoading
import com.dornevia.android.pa.util.getExceptionMessage
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.min

class ConsentViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    val consentInteractor: ConsentManagerImpl,
    consentValidator: ConsentValidator,
    private val router: ConsentRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val trackerManager: AppAnalyticsTracker,
    private val sessionPreferences: ConsentSettings,
    private val hcpDatasharingType: HcpDatasharingType,
    private val dorneviaDatasharingType: DorneviaDatasharingType
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Supplies the consent router to the base class.
     */
    override fun provide(): ConsentRouter = router

    /**
     * Both states stay NONE until a matching accept or decline action arrives, and NONE means that
     * type is not saved at sync.
     */
    private var dorneviaConsentState = ConsentStatus.NONE
    private var hcpConsentState = ConsentStatus.NONE
    /**
     * Read at ON_CREATE and on every page change, so it must be set before the lifecycle reaches
     * ON_CREATE to affect the first page.
     */
    var launchedForResult = false

    val completionEvent = MutableLiveData<Unit>()
    val scrollProgress = NonNullMediatorLiveData(0f)
    val showNextButton = NonNullMediatorLiveData(false)
    val showDoneButton = NonNullMediatorLiveData(false)
    /**
     * Title and subtitle are read once, when the ViewModel is built.
     */
    val titleText = NonNullMediatorLiveData(consentInteractor.getConsentItem().title)
    val subtitleText = NonNullMediatorLiveData(consentInteractor.getConsentItem().subtitle)
    val fragments = SingleLiveEvent<List<BaseFragment>>()
    val networkError = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val privacyPolicyEvent = MutableLiveData<Unit>()

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Done shows on every selected page; next shows on all pages except the first, unless
            // the flow was launched for a result.
            showDoneButton.postValue(true)
            showNextButton.postValue(launchedForResult || position != 0)
        }
    }
    val scrollListener = View.OnScrollChangeListener { _, _, scrollY, _, _ ->
        val clampScroll = min(scrollY / 10, 10) * (25f / 100)
        scrollProgress.postValue(clampScroll)
    }

    private fun buildFragments() =
        arrayListOf<BaseFragment>(NewDataPolicyFragment()).apply {
            if (consentInteractor.getDorneviaStatus() == ConsentStatus.PENDING) {
                add(ShareDataFragment())
            }

            if (consentInteractor.getHcpStatus() == ConsentStatus.PENDING && needsHcpConsent()) {
                add(HcpConsentFragment())
            }
            add(ReviewConsentFragment())
        }

    private fun needsHcpConsent() = consentInteractor.isHcpEnabled()

    private fun exitConsentFlow() {
        val router = router
        when {
            // Leaving a for-result launch finishes the activity without the positive result that a
            // successful sync sends.
            launchedForResult -> router.finishCurrentActivity()
            else -> router.navigateToProperHomeNavigationFlow(sessionPreferences.getDarkModeEnabled())
        }
    }

    /**
     * Runs at ON_CREATE only when this ViewModel is registered as an observer of that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun populateConsentFlowFragments() {
        showNextButton.postValue(launchedForResult)
        fragments.postValue(buildFragments())
    }

    private fun setConsentState(
        datasharingType: DatasharingType,
        status: ConsentStatus
    ) {
        // Any other sharing type leaves both states unchanged but is still logged and still
        // signals completion.
        when (datasharingType) {
            is DorneviaDatasharingType -> dorneviaConsentState = status
            is HcpDatasharingType -> hcpConsentState = status
            else -> Unit
        }
        trackerManager.logDataPolicy(false)
        completionEvent.postSignal()
    }

    private fun startConsentSync(): Job = viewModelScope.launch {
        // The producer sends a single Resource, success or error, and awaitClose keeps the channel
        // open until the collector goes away.
        callbackFlow<Resource<Unit>> {
            try {
                // Types still at NONE are skipped. Dornevia is saved before HCP, so if the Dornevia save
                // throws, the HCP save never runs.
                if (dorneviaConsentState != ConsentStatus.NONE) {
                    consentInteractor.saveConsent(
                        dorneviaDatasharingType,
                        dorneviaConsentState
                    )
                }

                if (hcpConsentState != ConsentStatus.NONE) {
                    consentInteractor.saveConsent(
                        hcpDatasharingType,
                        hcpConsentState
                    )
                }
                trySend(Resource.success(Unit))
            } catch (e: Exception) {
                trySend(Resource.error(e.getExceptionMessage(), null, e))
            }
            // Cancelling here stops the producer scope once the channel closes.
            awaitClose { cancel() }
        }.flowOn(coroutineProvider.ioContext)
            .reportLoading(loading::postValue)
            .collect { state ->
                when (state.status) {
                    RequestState.SUCCESS -> {
                        val router = router
                        when {
                            launchedForResult -> router.finishWithPositiveResult()
                            else -> router.navigateToProperHomeNavigationFlow(
                                sessionPreferences.getDarkModeEnabled()
                            )
                        }
                    }
                    RequestState.ERROR -> {
                        loading.postValue(false)
                        // Only a missing connection sets networkError to true; any other failure
                        // posts false, so the view can tell the two cases apart.
                        networkError.postValue(state.errorException is NoInternetConnectionException)
                    }
                    else -> Unit
                }
            }
    }

    fun close() {
        exitConsentFlow()
    }

    fun onActionSelected(@IdRes id: Int) {
        when (id) {
            R.id.acceptHcpConsent -> setConsentState(hcpDatasharingType, ConsentStatus.AGREED)
            R.id.declineHcpConsent -> setConsentState(hcpDatasharingType, ConsentStatus.DECLINED)
            R.id.acceptShareData -> setConsentState(dorneviaDatasharingType, ConsentStatus.AGREED)
            R.id.declineShareData -> setConsentState(dorneviaDatasharingType, ConsentStatus.DECLINED)
            R.id.gotIt -> {
                // The sync runs asynchronously, but the tracker gets the states as they are at the
                // moment of the tap.
                startConsentSync()
                trackerManager.logShareData(dorneviaConsentState, hcpConsentState)
            }
            R.id.letsGo -> completionEvent.postSignal()
            // Declining for now logs the data policy with true, unlike choice actions, which log
            // false.
            R.id.notNow -> {
                trackerManager.logDataPolicy(true)
                exitConsentFlow()
            }
            R.id.privacyPolicy -> privacyPolicyEvent.postSignal()
        }
    }
}
