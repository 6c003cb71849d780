package com.dornevia.android.pa.ui.fixme;

import com.dornevia.android.pa.feedback.FeedbackStorage;
import com.dornevia.android.pa.fixme.FixMeManager;
import com.dornevia.android.pa.fixme.Timer;
import com.dornevia.android.pa.router.fixme.FixMeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class FixMeViewModelFactory implements Factory<FixMeViewModel> {
    private final Provider<FixMeRouter> routerProvider;

    private final Provider<FixMeManager> interactorProvider;

    private final Provider<CoroutineScopeOwner> sdkProvider;

    private final Provider<FeedbackStorage> dataSourceProvider;

    private final Provider<AppAnalyticsTracker> trackerProvider;

    /**
     * Yields a boxed Boolean, but newInstance takes a primitive boolean, so a null from this
     * provider throws NullPointerException during unboxing in get.
     */
    private final Provider<Boolean> enabledProvider;

    private final Provider<Timer> settingsProvider;

    public FixMeViewModelFactory(Provider<FixMeRouter> routerProvider,
                                 Provider<FixMeManager> interactorProvider,
                                 Provider<CoroutineScopeOwner> sdkProvider,
                                 Provider<FeedbackStorage> dataSourceProvider,
                                 Provider<AppAnalyticsTracker> trackerProvider,
                                 Provider<Boolean> enabledProvider,
                                 Provider<Timer> settingsProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.sdkProvider = sdkProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.trackerProvider = trackerProvider;
        this.enabledProvider = enabledProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FixMeViewModelFactory create(Provider<FixMeRouter> router,
                                               Provider<FixMeManager> interactor,
                                               Provider<CoroutineScopeOwner> sdk,
                                               Provider<FeedbackStorage> dataSource,
                                               Provider<AppAnalyticsTracker> tracker,
                                               Provider<Boolean> enabled,
                                               Provider<Timer> settings) {
        // Returns a new factory without reading any provider.
        return new FixMeViewModelFactory(router, interactor, sdk, dataSource, tracker, enabled, settings);
    }

    /**
     * Parameter names follow the fields, so sdk carries the coroutine scope owner and settings
     * carries the Timer; keep this order identical to the view model constructor and to get.
     */
    public static FixMeViewModel newInstance(FixMeRouter router, FixMeManager interactor, CoroutineScopeOwner sdk,
                                             FeedbackStorage dataSource, AppAnalyticsTracker tracker,
                                             boolean enabled, Timer settings) {
        return new FixMeViewModel(router, interactor, sdk, dataSource, tracker, enabled, settings);
    }

    @Override
    public FixMeViewModel get() {
        return newInstance(routerProvider.get(), interactorProvider.get(), sdkProvider.get(), dataSourceProvider.get(),
                trackerProvider.get(), enabledProvider.get(), settingsProvider.get());
    }
}
