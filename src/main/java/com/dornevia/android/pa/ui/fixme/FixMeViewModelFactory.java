package com.dornevia.android.pa.ui.fixme;

import com.dornevia.android.pa.feedback.FeedbackStorage;
import com.dornevia.android.pa.fixme.FixMeManager;
import com.dornevia.android.pa.fixme.Timer;
import com.dornevia.android.pa.router.fixme.FixMeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Returns a new view model on every get(). It passes an unboxed enabled flag along with the other
 * sources.
 */
public final class FixMeViewModelFactory implements c_2<FixMeViewModel> {
    private final a<FixMeRouter> routerProvider;

    private final a<FixMeManager> interactorProvider;

    private final a<CoroutineScopeOwner> sdkProvider;

    private final a<FeedbackStorage> dataSourceProvider;

    private final a<AppAnalyticsTracker> trackerProvider;

    private final a<Boolean> enabledProvider;

    private final a<Timer> settingsProvider;

    /**
     * The parameter order must match create and newInstance: router, manager, scope owner,
     * storage, tracker, flag, timer.
     */
    public FixMeViewModelFactory(a<FixMeRouter> routerProvider,
                                 a<FixMeManager> interactorProvider,
                                 a<CoroutineScopeOwner> sdkProvider,
                                 a<FeedbackStorage> dataSourceProvider,
                                 a<AppAnalyticsTracker> trackerProvider,
                                 a<Boolean> enabledProvider,
                                 a<Timer> settingsProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.sdkProvider = sdkProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.trackerProvider = trackerProvider;
        this.enabledProvider = enabledProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FixMeViewModelFactory create(a<FixMeRouter> router,
                                               a<FixMeManager> interactor,
                                               a<CoroutineScopeOwner> sdk,
                                               a<FeedbackStorage> dataSource,
                                               a<AppAnalyticsTracker> tracker,
                                               a<Boolean> enabled,
                                               a<Timer> settings) {
        return new FixMeViewModelFactory(router, interactor, sdk, dataSource, tracker, enabled, settings);
    }

    /**
     * Takes a primitive boolean. Callers of get() therefore rely on the Boolean source never
     * yielding null.
     */
    public static FixMeViewModel newInstance(FixMeRouter router, FixMeManager interactor, CoroutineScopeOwner sdk,
                                             FeedbackStorage dataSource, AppAnalyticsTracker tracker,
                                             boolean enabled, Timer settings) {
        return new FixMeViewModel(router, interactor, sdk, dataSource, tracker, enabled, settings);
    }

    /**
     * enabledProvider.get() is unboxed to boolean when passed on, so a null Boolean would throw a
     * NullPointerException here.
     */
    @Override
    public FixMeViewModel get() {
        return newInstance(routerProvider.get(), interactorProvider.get(), sdkProvider.get(), dataSourceProvider.get(),
                trackerProvider.get(), enabledProvider.get(), settingsProvider.get());
    }
}
