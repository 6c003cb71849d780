/*
 * Dagger factory that builds a SurveyRequestProvider from three strings (a URL, a locale and a
 * token) plus preferences, an SDK interactor and a personal program DAO provider. get() resolves
 * all six providers and returns a new request provider on each call.
 */
package com.dornevia.android.pa.consent3;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SurveyRequestProvider> {
    /**
     * Three fields share the type Provider<String>, so a swapped argument in the constructor or in
     * create() would still compile. The order is URL, locale, then token.
     */
    private final Provider<String> urlProvider;
    private final Provider<String> localeProvider;
    private final Provider<String> tokenProvider;
    private final Provider<AppPreferences> userProvider;
    private final Provider<DorneviaSdkInteractor> interactorProvider;
    private final Provider<PersonalProgramDaoProvider> personalProgramsProvider;

    public PresenterFactory(Provider<String> urlProvider, Provider<String> localeProvider,
            Provider<String> tokenProvider, Provider<AppPreferences> userProvider,
            Provider<DorneviaSdkInteractor> interactorProvider, Provider<PersonalProgramDaoProvider> personalProgramsProvider) {
        this.urlProvider = urlProvider;
        this.localeProvider = localeProvider;
        this.tokenProvider = tokenProvider;
        this.userProvider = userProvider;
        this.interactorProvider = interactorProvider;
        this.personalProgramsProvider = personalProgramsProvider;
    }

    public static PresenterFactory create(Provider<String> urlProvider, Provider<String> localeProvider,
            Provider<String> tokenProvider, Provider<AppPreferences> userProvider,
            Provider<DorneviaSdkInteractor> interactorProvider, Provider<PersonalProgramDaoProvider> personalProgramsProvider) {
        return new PresenterFactory(urlProvider, localeProvider, tokenProvider, userProvider, interactorProvider, personalProgramsProvider);
    }

    public static SurveyRequestProvider newInstance(String url, String locale, String token, AppPreferences preferences, DorneviaSdkInteractor interactor, PersonalProgramDaoProvider personalPrograms) {
        return new SurveyRequestProvider(url, locale, token, preferences, interactor, personalPrograms);
    }

    @Override
    public SurveyRequestProvider get() {
        // Each provider is resolved in the order of the newInstance parameters. Because three of
        // them are strings, this order alone decides which value lands as URL, locale or token.
        return newInstance(urlProvider.get(), localeProvider.get(), tokenProvider.get(), userProvider.get(), interactorProvider.get(), personalProgramsProvider.get());
    }
}
