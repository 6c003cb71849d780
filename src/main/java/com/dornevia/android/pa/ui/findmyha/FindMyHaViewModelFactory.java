/*
 * Builds a FindMyHaViewModel from seven dependencies, among them two interactors, a home router
 * and a fused location client. Each dependency is held as a Provider; get reads all seven in
 * constructor order and passes them to newInstance, which calls the view model constructor. create
 * is a static shortcut for the constructor. Nothing is cached, so each get returns a new view
 * model built from whatever the providers return at that moment.
 */
package com.dornevia.android.pa.ui.findmyha;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class FindMyHaViewModelFactory implements Factory<FindMyHaViewModel> {
    private final Provider<ProgramDataInteractor> interactorProvider;

    /**
     * A second interactor whose type differs from the program data one above, so the two cannot be
     * swapped without a compile error.
     */
    private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

    private final Provider<HomeRouter> homeRouterProvider;

    private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

    private final Provider<ResourceResolver> resourceResolverProvider;

    private final Provider<AppAnalyticsTracker> trackerProvider;

    /**
     * Supplies the fused location client, which is passed last to the view model.
     */
    private final Provider<FusedLocationProviderClient> locationClientProvider;

    /**
     * The resource resolver comes before tracker here, unlike the videos factory. Keep the parameter order in
     * step with create and newInstance.
     */
    public FindMyHaViewModelFactory(Provider<ProgramDataInteractor> interactorProvider,
                                    Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
                                    Provider<HomeRouter> homeRouterProvider,
                                    Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
                                    Provider<ResourceResolver> resourceResolverProvider,
                                    Provider<AppAnalyticsTracker> trackerProvider,
                                    Provider<FusedLocationProviderClient> locationClientProvider) {
        this.interactorProvider = interactorProvider;
        this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
        this.homeRouterProvider = homeRouterProvider;
        this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.trackerProvider = trackerProvider;
        this.locationClientProvider = locationClientProvider;
    }

    /**
     * Returns a new factory on each call; it keeps the seven providers without reading any of
     * them, so no dependency is created until get runs.
     */
    public static FindMyHaViewModelFactory create(Provider<ProgramDataInteractor> interactor,
                                                  Provider<DorneviaSdkInteractor> dorneviaSdkInteractor,
                                                  Provider<HomeRouter> homeRouter,
                                                  Provider<CoroutineScopeOwner> coroutineScopeOwner,
                                                  Provider<ResourceResolver> resourceResolver,
                                                  Provider<AppAnalyticsTracker> tracker,
                                                  Provider<FusedLocationProviderClient> locationClient) {
        return new FindMyHaViewModelFactory(interactor, dorneviaSdkInteractor, homeRouter, coroutineScopeOwner, resourceResolver, tracker,
                locationClient);
    }

    /**
     * The order must match the view model constructor exactly. Several parameters share no type,
     * but swapping resourceResolver and tracker, for example, would not compile only because their types
     * differ.
     */
    public static FindMyHaViewModel newInstance(ProgramDataInteractor interactor,
                                                DorneviaSdkInteractor dorneviaSdkInteractor, HomeRouter homeRouter,
                                                CoroutineScopeOwner coroutineScopeOwner, ResourceResolver resourceResolver,
                                                AppAnalyticsTracker tracker,
                                                FusedLocationProviderClient locationClient) {
        // The view model receives exactly the arguments passed in; nothing here checks them for
        // null.
        return new FindMyHaViewModel(interactor, dorneviaSdkInteractor, homeRouter, coroutineScopeOwner, resourceResolver, tracker, locationClient);
    }

    @Override
    public FindMyHaViewModel get() {
        // Reads every provider once per call, in parameter order, so a provider that throws
        // prevents the view model from being built and the later providers are not asked.
        return newInstance(interactorProvider.get(), dorneviaSdkInteractorProvider.get(), homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(), resourceResolverProvider.get(), trackerProvider.get(), locationClientProvider.get());
    }
}
