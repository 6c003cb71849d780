package com.dornevia.android.pa.ui.fcg.videosandinstructions;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Returns a new view model on every get(). No view model instance is kept in the factory.
 */
public final class VideosAndInstructionViewModelFactory implements c_2<VideosAndInstructionViewModel> {
    private final a<DorneviaSdkInteractor> interactorProvider;

    private final a<FcgRouter> fcgRouterProvider;

    private final a<CoroutineScopeOwner> sdkProvider;

    private final a<AppAnalyticsTracker> trackerProvider;

    private final a<ResourceResolver> helperProvider;

    public VideosAndInstructionViewModelFactory(a<DorneviaSdkInteractor> interactorProvider,
                                                a<FcgRouter> fcgRouterProvider,
                                                a<CoroutineScopeOwner> sdkProvider,
                                                a<AppAnalyticsTracker> trackerProvider,
                                                a<ResourceResolver> helperProvider) {
        this.interactorProvider = interactorProvider;
        this.fcgRouterProvider = fcgRouterProvider;
        this.sdkProvider = sdkProvider;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Static counterpart of the constructor. It takes the same five sources in the same order.
     */
    public static VideosAndInstructionViewModelFactory create(a<DorneviaSdkInteractor> interactor,
                                                              a<FcgRouter> fcgRouter,
                                                              a<CoroutineScopeOwner> sdk,
                                                              a<AppAnalyticsTracker> tracker,
                                                              a<ResourceResolver> helper) {
        return new VideosAndInstructionViewModelFactory(interactor, fcgRouter, sdk, tracker, helper);
    }

    /**
     * The argument order must match the view model constructor: interactor, router, scope owner,
     * tracker, then resolver.
     */
    public static VideosAndInstructionViewModel newInstance(DorneviaSdkInteractor interactor,
                                                            FcgRouter fcgRouter,
                                                            CoroutineScopeOwner sdk,
                                                            AppAnalyticsTracker tracker,
                                                            ResourceResolver helper) {
        return new VideosAndInstructionViewModel(interactor, fcgRouter, sdk, tracker, helper);
    }

    /**
     * Each field's get() is called again for every view model, in field order, so this class
     * caches nothing.
     */
    @Override
    public VideosAndInstructionViewModel get() {
        return newInstance(interactorProvider.get(), fcgRouterProvider.get(), sdkProvider.get(), trackerProvider.get(),
                helperProvider.get());
    }
}
