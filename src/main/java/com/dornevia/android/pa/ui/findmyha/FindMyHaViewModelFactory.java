package com.dornevia.android.pa.ui.findmyha;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Returns a new view model on every get(). The seven sources are read again each time.
 */
public final class FindMyHaViewModelFactory implements c_2<FindMyHaViewModel> {
    private final a<ProgramDataInteractor> interactorProvider;

    private final a<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

    private final a<HomeRouter> homeRouterProvider;

    private final a<CoroutineScopeOwner> sdkProvider;

    private final a<ResourceResolver> helperProvider;

    private final a<AppAnalyticsTracker> trackerProvider;

    private final a<com.google.android.gms.location.a> locationClientProvider;

    /**
     * Helper comes before tracker here, unlike the videos factory. Keep the parameter order in
     * step with create and newInstance.
     */
    public FindMyHaViewModelFactory(a<ProgramDataInteractor> interactorProvider,
                                    a<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
                                    a<HomeRouter> homeRouterProvider,
                                    a<CoroutineScopeOwner> sdkProvider,
                                    a<ResourceResolver> helperProvider,
                                    a<AppAnalyticsTracker> trackerProvider,
                                    a<com.google.android.gms.location.a> locationClientProvider) {
        this.interactorProvider = interactorProvider;
        this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
        this.homeRouterProvider = homeRouterProvider;
        this.sdkProvider = sdkProvider;
        this.helperProvider = helperProvider;
        this.trackerProvider = trackerProvider;
        this.locationClientProvider = locationClientProvider;
    }

    /**
     * Static counterpart of the constructor. It passes the seven sources through unchanged and in
     * order.
     */
    public static FindMyHaViewModelFactory create(a<ProgramDataInteractor> interactor,
                                                  a<DorneviaSdkInteractor> dorneviaSdkInteractor,
                                                  a<HomeRouter> homeRouter,
                                                  a<CoroutineScopeOwner> sdk,
                                                  a<ResourceResolver> helper,
                                                  a<AppAnalyticsTracker> tracker,
                                                  a<com.google.android.gms.location.a> locationClient) {
        return new FindMyHaViewModelFactory(interactor, dorneviaSdkInteractor, homeRouter, sdk, helper, tracker,
                locationClient);
    }

    /**
     * The order must match the view model constructor exactly. Several parameters share no type,
     * but swapping helper and tracker, for example, would not compile only because their types
     * differ.
     */
    public static FindMyHaViewModel newInstance(ProgramDataInteractor interactor,
                                                DorneviaSdkInteractor dorneviaSdkInteractor, HomeRouter homeRouter,
                                                CoroutineScopeOwner sdk, ResourceResolver helper,
                                                AppAnalyticsTracker tracker,
                                                com.google.android.gms.location.a locationClient) {
        return new FindMyHaViewModel(interactor, dorneviaSdkInteractor, homeRouter, sdk, helper, tracker, locationClient);
    }

    /**
     * Every field's get() is called anew for each view model, so nothing is shared here unless the
     * sources themselves return shared objects.
     */
    @Override
    public FindMyHaViewModel get() {
        return newInstance(interactorProvider.get(), dorneviaSdkInteractorProvider.get(), homeRouterProvider.get(),
                sdkProvider.get(), helperProvider.get(), trackerProvider.get(), locationClientProvider.get());
    }
}
