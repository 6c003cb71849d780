/*
 * Dagger factory that builds a SurveyIntervalManager from AppPreferences; get() asks the provider
 * for preferences on each call and returns a new manager every time, while newInstance lets
 * callers pass preferences in directly.
 */
package com.dornevia.android.pa.consent3;

import com.dornevia.android.pa.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentStateFactory implements Factory<SurveyIntervalManager> {
    private final Provider<AppPreferences> sourceProvider;

    public ConsentStateFactory(Provider<AppPreferences> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ConsentStateFactory create(Provider<AppPreferences> sourceProvider) {
        return new ConsentStateFactory(sourceProvider);
    }

    public static SurveyIntervalManager newInstance(AppPreferences preferences) {
        return new SurveyIntervalManager(preferences);
    }

    @Override
    public SurveyIntervalManager get() {
        return newInstance(sourceProvider.get());
    }
}
