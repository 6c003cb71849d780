/*
 * Builds a VideosAndInstructionViewModel from five dependencies, each held as a Provider. create
 * wraps the providers in a factory, get asks every provider for a current value and hands the five
 * to newInstance, and newInstance calls the view model constructor directly. Nothing is cached, so
 * each get call yields a new view model and asks each provider again.
 */
package com.dornevia.android.pa.ui.fcg.videosandinstructions;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class VideosAndInstructionViewModelFactory implements Factory<VideosAndInstructionViewModel> {
    private final Provider<DorneviaSdkInteractor> interactorProvider;

    private final Provider<FcgRouter> fcgRouterProvider;

    private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

    private final Provider<AppAnalyticsTracker> trackerProvider;

    private final Provider<ResourceResolver> resourceResolverProvider;

    public VideosAndInstructionViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
                                                Provider<FcgRouter> fcgRouterProvider,
                                                Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
                                                Provider<AppAnalyticsTracker> trackerProvider,
                                                Provider<ResourceResolver> resourceResolverProvider) {
        this.interactorProvider = interactorProvider;
        this.fcgRouterProvider = fcgRouterProvider;
        this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
        this.trackerProvider = trackerProvider;
        this.resourceResolverProvider = resourceResolverProvider;
    }

    /**
     * Static equivalent of the constructor; the argument order matches the field order, with the
     * tracker before the resource resolver.
     */
    public static VideosAndInstructionViewModelFactory create(Provider<DorneviaSdkInteractor> interactor,
                                                              Provider<FcgRouter> fcgRouter,
                                                              Provider<CoroutineScopeOwner> coroutineScopeOwner,
                                                              Provider<AppAnalyticsTracker> tracker,
                                                              Provider<ResourceResolver> resourceResolver) {
        return new VideosAndInstructionViewModelFactory(interactor, fcgRouter, coroutineScopeOwner, tracker, resourceResolver);
    }

    /**
     * Builds a view model without providers, for callers that already hold the dependencies;
     * arguments pass through in the same order the view model constructor takes them.
     */
    public static VideosAndInstructionViewModel newInstance(DorneviaSdkInteractor interactor,
                                                            FcgRouter fcgRouter,
                                                            CoroutineScopeOwner coroutineScopeOwner,
                                                            AppAnalyticsTracker tracker,
                                                            ResourceResolver resourceResolver) {
        return new VideosAndInstructionViewModel(interactor, fcgRouter, coroutineScopeOwner, tracker, resourceResolver);
    }

    @Override
    public VideosAndInstructionViewModel get() {
        // Providers are read left to right each time get runs; a provider that throws stops the
        // build before the constructor is reached, and the later providers are not asked.
        return newInstance(interactorProvider.get(), fcgRouterProvider.get(), coroutineScopeOwnerProvider.get(), trackerProvider.get(),
                resourceResolverProvider.get());
    }
}
