/*
 * Dagger factory that builds a FirmwareUpdateViewModel from sixteen dependencies. Among them are
 * SDK and firmware interactors, consent objects, connection state mappers, brand configurations, a
 * retry policy factory, an auto-update flag and a coroutine scope owner. The constructor only
 * stores providers. get() resolves all sixteen in the constructor's parameter order and hands them
 * to newInstance, which passes them to the view model constructor in that same order, so every
 * call returns a new view model.
 */
package com.dornevia.android.pa.pafirmwareupdate;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.observable.FirmwareUpdateInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.firmware_update.FirmwareUpdaterRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.connection.ConnectionFlowStateMapper;
import com.dornevia.android.sdk.connection.ConnectionStateMapper;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

public final class FirmwareUpdateViewModelFactory implements Factory<FirmwareUpdateViewModel> {
    private final Provider<DorneviaSdkInteractor> interactorProvider;
    private final Provider<ConsentManagerImpl> consentManagerProvider;
    private final Provider<FirmwareUpdaterRouter> routerProvider;
    private final Provider<AppPreferences> prefsProvider;
    private final Provider<ConsentSettings> consentProvider;
    private final Provider<FirmwareUpdateInteractor> firmwareInteractorProvider;
    private final Provider<ResourceResolver> resourcesProvider;
    private final Provider<FirmwareUpdateChecker> updateCheckerProvider;
    private final Provider<ConnectionStateMapper> connectionStateMapperProvider;
    private final Provider<ConnectionFlowStateMapper> connectionFlowStateMapperProvider;
    /**
     * Holds the ArrayList that reaches the view model as its brandConfigurations argument. The
     * field name and the parameter name differ, so match them by their position in get() and
     * newInstance.
     */
    private final Provider<ArrayList<HaBrandConfiguration>> devicesProvider;
    /**
     * Provides the RetryPolicy.RetryPolicyFactory handed to the view model. In this package
     * FirmwareUpdateFlowFactory is one implementation, and its create() makes a
     * FirmwareRetryPolicy.
     */
    private final Provider<RetryPolicy.RetryPolicyFactory> factoryProvider;
    /**
     * Boxed flag read on every get() call and unboxed into the primitive autoUpdate parameter of
     * newInstance, so a null value from this provider throws a NullPointerException there.
     */
    private final Provider<Boolean> autoUpdateProvider;
    private final Provider<AppAnalyticsTracker> trackerProvider;
    private final Provider<CoroutineScopeOwner> scopeOwnerProvider;
    /**
     * Provides the FirmwareUpdateTransformer, the last constructor argument, which turns a
     * SideFirmwareStatus flow into a string flow.
     */
    private final Provider<FirmwareUpdateTransformer> transformerProvider;

    /**
     * Only stores the sixteen providers and resolves none of them, so building this factory
     * creates no dependency. Values are fetched later, in get().
     */
    public FirmwareUpdateViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
            Provider<ConsentManagerImpl> consentManagerProvider, Provider<FirmwareUpdaterRouter> routerProvider,
            Provider<AppPreferences> prefsProvider, Provider<ConsentSettings> consentProvider,
            Provider<FirmwareUpdateInteractor> firmwareInteractorProvider, Provider<ResourceResolver> resourcesProvider,
            Provider<FirmwareUpdateChecker> updateCheckerProvider, Provider<ConnectionStateMapper> connectionStateMapperProvider,
            Provider<ConnectionFlowStateMapper> connectionFlowStateMapperProvider,
            Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
            Provider<RetryPolicy.RetryPolicyFactory> factoryProvider, Provider<Boolean> autoUpdateProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<CoroutineScopeOwner> scopeOwnerProvider,
            Provider<FirmwareUpdateTransformer> transformerProvider) {
        this.interactorProvider = interactorProvider;
        this.consentManagerProvider = consentManagerProvider;
        this.routerProvider = routerProvider;
        this.prefsProvider = prefsProvider;
        this.consentProvider = consentProvider;
        this.firmwareInteractorProvider = firmwareInteractorProvider;
        this.resourcesProvider = resourcesProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.connectionStateMapperProvider = connectionStateMapperProvider;
        this.connectionFlowStateMapperProvider = connectionFlowStateMapperProvider;
        this.devicesProvider = devicesProvider;
        this.factoryProvider = factoryProvider;
        this.autoUpdateProvider = autoUpdateProvider;
        this.trackerProvider = trackerProvider;
        this.scopeOwnerProvider = scopeOwnerProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static FirmwareUpdateViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
            Provider<ConsentManagerImpl> consentManagerProvider, Provider<FirmwareUpdaterRouter> routerProvider,
            Provider<AppPreferences> prefsProvider, Provider<ConsentSettings> consentProvider,
            Provider<FirmwareUpdateInteractor> firmwareInteractorProvider, Provider<ResourceResolver> resourcesProvider,
            Provider<FirmwareUpdateChecker> updateCheckerProvider, Provider<ConnectionStateMapper> connectionStateMapperProvider,
            Provider<ConnectionFlowStateMapper> connectionFlowStateMapperProvider,
            Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
            Provider<RetryPolicy.RetryPolicyFactory> factoryProvider, Provider<Boolean> autoUpdateProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<CoroutineScopeOwner> scopeOwnerProvider,
            Provider<FirmwareUpdateTransformer> transformerProvider) {
        return new FirmwareUpdateViewModelFactory(interactorProvider, consentManagerProvider, routerProvider, prefsProvider, consentProvider, firmwareInteractorProvider, resourcesProvider, updateCheckerProvider, connectionStateMapperProvider, connectionFlowStateMapperProvider, devicesProvider, factoryProvider, autoUpdateProvider, trackerProvider, scopeOwnerProvider, transformerProvider);
    }

    /**
     * Lets callers build the view model from values they have already resolved, without going
     * through the providers. Arguments go to the FirmwareUpdateViewModel constructor in exactly
     * the order received, so any reordering of that constructor's parameters must be mirrored here
     * and in get().
     */
    public static FirmwareUpdateViewModel newInstance(DorneviaSdkInteractor interactor, ConsentManagerImpl consentManager, FirmwareUpdaterRouter router, AppPreferences preferences, ConsentSettings consentSettings, FirmwareUpdateInteractor firmwareInteractor, ResourceResolver resources, FirmwareUpdateChecker updateChecker, ConnectionStateMapper connectionStateMapper, ConnectionFlowStateMapper connectionFlowStateMapper, ArrayList<HaBrandConfiguration> brandConfigurations, RetryPolicy.RetryPolicyFactory retryPolicyFactory, boolean autoUpdate, AppAnalyticsTracker tracker, CoroutineScopeOwner scopeOwner, FirmwareUpdateTransformer transformer) {
        return new FirmwareUpdateViewModel(interactor, consentManager, router, preferences, consentSettings, firmwareInteractor, resources, updateChecker, connectionStateMapper, connectionFlowStateMapper, brandConfigurations, retryPolicyFactory, autoUpdate, tracker, scopeOwner, transformer);
    }

    @Override
    public FirmwareUpdateViewModel get() {
        // Calls each provider once per get(), in field order. A provider that creates objects
        // therefore yields fresh dependencies for every view model, and a failure from any
        // provider aborts the whole build before the view model exists.
        return newInstance(interactorProvider.get(), consentManagerProvider.get(), routerProvider.get(), prefsProvider.get(), consentProvider.get(), firmwareInteractorProvider.get(), resourcesProvider.get(), updateCheckerProvider.get(), connectionStateMapperProvider.get(), connectionFlowStateMapperProvider.get(), devicesProvider.get(), factoryProvider.get(), autoUpdateProvider.get(), trackerProvider.get(), scopeOwnerProvider.get(), transformerProvider.get());
    }
}
