/*
 * Dagger factory that builds a TroubleshootingViewModel from five providers: an SDK interactor, an
 * FcgRouter, a CoroutineScopeOwner, an analytics tracker and a ResourceResolver. create and the
 * constructor only store the providers, and no dependency is resolved until get runs. get then
 * resolves each provider and passes the values to newTroubleshootingViewModel in constructor
 * order.
 */
package com.dornevia.android.pa.layoutengine;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TroubleshootingViewModelFactory implements Factory<TroubleshootingViewModel> {
    private final Provider<DorneviaSdkInteractor> interactorProvider;
    private final Provider<FcgRouter> fcgRouterProvider;
    private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;
    private final Provider<AppAnalyticsTracker> trackerProvider;
    private final Provider<ResourceResolver> resourceResolverProvider;

    /**
     * The fields are bound by position: interactor, router, scope owner, tracker, resolver.
     */
    public TroubleshootingViewModelFactory(Provider<DorneviaSdkInteractor> provider, Provider<FcgRouter> provider2, Provider<CoroutineScopeOwner> provider3, Provider<AppAnalyticsTracker> provider4, Provider<ResourceResolver> provider5) {
        interactorProvider = provider;
        fcgRouterProvider = provider2;
        coroutineScopeOwnerProvider = provider3;
        trackerProvider = provider4;
        resourceResolverProvider = provider5;
    }

    public static TroubleshootingViewModelFactory create(Provider<DorneviaSdkInteractor> provider, Provider<FcgRouter> provider2, Provider<CoroutineScopeOwner> provider3, Provider<AppAnalyticsTracker> provider4, Provider<ResourceResolver> provider5) {
        return new TroubleshootingViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the view model straight from resolved values, with no null check, so a component that
     * already holds every dependency can skip the providers.
     */
    public static TroubleshootingViewModel newTroubleshootingViewModel(DorneviaSdkInteractor dorneviaSdkInteractor, FcgRouter fcgRouter, CoroutineScopeOwner coroutineScopeOwner, AppAnalyticsTracker appAnalyticsTracker, ResourceResolver resourceResolver) {
        return new TroubleshootingViewModel(dorneviaSdkInteractor, fcgRouter, coroutineScopeOwner, appAnalyticsTracker, resourceResolver);
    }

    @Override
    public TroubleshootingViewModel get() {
        // Every call resolves all five providers in field order and constructs a new
        // TroubleshootingViewModel, so two calls to get never share an instance.
        return newTroubleshootingViewModel(interactorProvider.get(), fcgRouterProvider.get(), coroutineScopeOwnerProvider.get(), trackerProvider.get(), resourceResolverProvider.get());
    }
}
