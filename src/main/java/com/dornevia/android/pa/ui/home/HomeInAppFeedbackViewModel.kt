package com.dornevia.android.pa.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent3.ConsentRepository
import com.dornevia.android.pa.consent3.SurveyIntervalManager
import com.dornevia.android.pa.consent.result.ConsentResult
import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.feedback.FeedbackStorage
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.getClassSimpleName
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The class that is responsible for in-app feedback
 */
class HomeInAppFeedbackViewModel(
    private val inAppFeedbackInteractor: ConsentRepository,
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    coroutineProvider: CoroutineScopeOwner,
    private val router: HomeRouter,
    private val trackerManager: AppAnalyticsTracker,
    private val appSharedPreferences: AppPreferences,
    private val enabled: Boolean,
    private val networkLogger: FeedbackStorage,
    private val inAppFeedbackTimeInterval: SurveyIntervalManager
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    /**
     * Survey to show to the user.
     */
    val surveyLiveData = SingleLiveEvent<Survey>()

    /**
     * Passing CoroutineExceptionHandler (its companion Key) as the key means this element replaces
     * any handler already in the context when added with +.
     */
    private val exceptionHandler = HomeInAppFeedbackViewModel.ExceptionHandler(
        CoroutineExceptionHandler,
        this
    )

    /**
     * Loads the survey, sends it to the UI and the network logger and stores the time of the fetch
     */
    private fun askForSurvey() = viewModelScope.launch(coroutineProvider.ioContext + exceptionHandler) {
        val survey = inAppFeedbackInteractor.loadConsent()
        surveyLiveData.postValue(survey)
        networkLogger.saveSurvey(survey)
        // Stored only after the survey was posted and saved. If loadConsent or saveSurvey throws,
        // the exception handler stores the time instead.
        appSharedPreferences.lastFetchedTime = Calendar.getInstance().timeInMillis
    }

    /**
     * Asks for a survey if the feature is enabled, the app is not in demo mode and a survey is due.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun getInAppFeedbackSurvey() {
        // The checks short-circuit, so demo mode and the interval are not queried while the
        // feature is disabled.
        if (enabled && !interactor.isDemoMode && inAppFeedbackTimeInterval.isDue()) {
            askForSurvey()
        }
    }

    /**
     * Converts the user's answer to a survey response and saves it
     *
     * @param surveyId  id of the survey
     * @param wasShown  whether the user decided to join or not the survey
     */
    fun submitSurveyResponse(surveyId: String, wasShown: Boolean) {
        // true maps to ACCEPTED and "accept"; false maps to DECLINED and "cancel".
        val answer = if (wasShown) ConsentResult.ACCEPTED else ConsentResult.DECLINED
        val surveyResponse = Survey(answer, surveyId)
        viewModelScope.launch(coroutineProvider.ioContext) {
            inAppFeedbackInteractor.saveConsent(surveyResponse)
        }
        // Logged right away, without waiting for saveConsent, so the event is sent even if saving
        // fails.
        val answerString = if (wasShown) "accept" else "cancel"
        trackerManager.logInAppFeedbackSurvey(answerString)
    }

    override fun provide() = router

    class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: HomeInAppFeedbackViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            getClassSimpleName(model)
            "askForSurvey() has thrown ${e.message}"
            model.networkLogger.logError(e.message ?: "Error loading survey.")
            // A failed load also records the fetch time, the same as a successful fetch in
            // askForSurvey.
            model.appSharedPreferences.lastFetchedTime = Calendar.getInstance().timeInMillis
        }
    }
}
