/*
 * Fetches one survey from SurveyApi with a request from SurveyRequestProvider, saves that request
 * to FeedbackStorage first, and reports each fetch outcome and duration to the analytics tracker.
 * The first resource of the first package becomes the survey. A missing package or resource, or an
 * id SurveyDao already holds, ends the load with IllegalStateException. saveConsent inserts into
 * the same SurveyDao that this check queries.
 */
package com.dornevia.android.pa.consent3

import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.feedback.FeedbackStorage
import com.dornevia.android.pa.inappfeedback.database.SurveyDao
import com.dornevia.android.pa.tracking.AppAnalyticsTracker

class SurveyRepositoryImpl(
    private val inAppFeedbackService: SurveyApi,
    private val requestProvider: SurveyRequestProvider,
    private val surveyDao: SurveyDao,
    private val trackerManager: AppAnalyticsTracker,
    private val networkLogger: FeedbackStorage
) : ConsentRepository {

    override suspend fun loadConsent(): Survey {
        val startTime = System.currentTimeMillis()
        val request = requestProvider.buildRequest()
        networkLogger.saveSurveyRequest(request)

        val surveyResponse = inAppFeedbackService.getSurvey(request = request)
        // The measured time also covers building and saving the request, not only the network
        // call.
        val fetchDuration = System.currentTimeMillis() - startTime
        val surveyPackage = surveyResponse.packages.firstOrNull()
        val surveyResource = surveyPackage?.resources?.firstOrNull()

        if (surveyPackage == null || surveyResource == null) {
            trackFetch(request, false, fetchDuration, false)
            throw IllegalStateException("Cannot find survey in the response")
        }

        val survey = Survey(
            id = surveyPackage.customProperties.surveyId,
            url = surveyResource.value
        )

        //verify if the survey was already read, if so, reject it
        val isSurveyAlreadyRead = surveyDao.hasSurvey(survey.id)
        // The fetch is tracked as successful before the already-read check, so a rejected survey
        // still reports success, with alreadyRead set to true.
        trackFetch(request, true, fetchDuration, isSurveyAlreadyRead)
        if (isSurveyAlreadyRead) throw IllegalStateException("Survey: ${survey.id} already read.")

        return survey
    }

    override suspend fun saveConsent(survey: Survey) {
        surveyDao.insert(survey)
    }

    private fun trackFetch(request: SurveyRequest, success: Boolean, fetchDuration: Long, alreadyRead: Boolean) {
        trackerManager.logFeedbackFdsSubmitted(
            request.listOfEnvironment,
            success,
            fetchDuration,
            alreadyRead
        )
    }

}
