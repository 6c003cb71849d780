/*
 * Dagger factory that assembles a SurveyRepositoryImpl from five dependencies held as providers.
 * The providers are only asked for their values when get() runs, so each call can see fresh
 * dependencies and always yields a new repository.
 */
package com.dornevia.android.pa.consent3;

import com.dornevia.android.pa.feedback.FeedbackStorage;
import com.dornevia.android.pa.inappfeedback.database.SurveyDao;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentViewModelFactory implements Factory<SurveyRepositoryImpl> {
    /**
     * Field names do not match the types they hold: this one supplies the SurveyApi. The
     * constructor fills each field from the parameter of the same name.
     */
    private final Provider<SurveyApi> repositoryProvider;
    private final Provider<SurveyRequestProvider> serviceProvider;
    private final Provider<SurveyDao> databaseProvider;
    private final Provider<AppAnalyticsTracker> trackerProvider;
    private final Provider<FeedbackStorage> settingsProvider;

    public ConsentViewModelFactory(Provider<SurveyApi> repositoryProvider,
            Provider<SurveyRequestProvider> serviceProvider, Provider<SurveyDao> databaseProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<FeedbackStorage> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.databaseProvider = databaseProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConsentViewModelFactory create(Provider<SurveyApi> repositoryProvider,
            Provider<SurveyRequestProvider> serviceProvider, Provider<SurveyDao> databaseProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<FeedbackStorage> settingsProvider) {
        return new ConsentViewModelFactory(repositoryProvider, serviceProvider, databaseProvider, trackerProvider, settingsProvider);
    }

    public static SurveyRepositoryImpl newInstance(SurveyApi surveyApi, SurveyRequestProvider requestProvider, SurveyDao surveyDao, AppAnalyticsTracker tracker, FeedbackStorage feedbackStorage) {
        return new SurveyRepositoryImpl(surveyApi, requestProvider, surveyDao, tracker, feedbackStorage);
    }

    @Override
    public SurveyRepositoryImpl get() {
        // Arguments are passed by position, so their order must match newInstance and the
        // SurveyRepositoryImpl constructor: api, request provider, DAO, tracker, feedback storage.
        return newInstance(repositoryProvider.get(), serviceProvider.get(), databaseProvider.get(), trackerProvider.get(), settingsProvider.get());
    }
}
