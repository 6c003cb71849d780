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

/**
 * Builds a new FirmwareUpdateViewModel on each get(). All sixteen dependencies are resolved from
 * their providers at that moment, never at construction.
 */
public final class FirmwareUpdateViewModelFactory implements Factory<FirmwareUpdateViewModel> {
    /**
     * Field names do not always describe what they hold, so rely on each Provider's type
     * parameter. For example, configProvider yields a ConsentManagerImpl, toolsProvider a
     * FirmwareUpdateChecker, sdkStorageProvider a CoroutineScopeOwner, and mapperProvider the
     * FirmwareUpdateTransformer.
     */
    private final Provider<DorneviaSdkInteractor> interactorProvider;
    private final Provider<ConsentManagerImpl> configProvider;
    private final Provider<FirmwareUpdaterRouter> routerProvider;
    private final Provider<AppPreferences> prefsProvider;
    private final Provider<ConsentSettings> consentProvider;
    private final Provider<FirmwareUpdateInteractor> firmwareInteractorProvider;
    private final Provider<ResourceResolver> resourcesProvider;
    private final Provider<FirmwareUpdateChecker> toolsProvider;
    private final Provider<ConnectionStateMapper> deviceStateProvider;
    private final Provider<ConnectionFlowStateMapper> statusProvider;
    /**
     * Typed as ArrayList rather than List, so the binding must supply exactly that type.
     */
    private final Provider<ArrayList<HaBrandConfiguration>> devicesProvider;
    private final Provider<RetryPolicy.RetryPolicyFactory> factoryProvider;
    /**
     * Unboxed in get(). A null Boolean from this provider throws NullPointerException before the
     * view model is built.
     */
    private final Provider<Boolean> autoUpdateProvider;
    private final Provider<AppAnalyticsTracker> trackerProvider;
    private final Provider<CoroutineScopeOwner> sdkStorageProvider;
    private final Provider<FirmwareUpdateTransformer> mapperProvider;

    /**
     * Only stores the providers. Nothing is resolved here, so building the factory never triggers
     * dependency creation.
     */
    public FirmwareUpdateViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
            Provider<ConsentManagerImpl> configProvider, Provider<FirmwareUpdaterRouter> routerProvider,
            Provider<AppPreferences> prefsProvider, Provider<ConsentSettings> consentProvider,
            Provider<FirmwareUpdateInteractor> firmwareInteractorProvider, Provider<ResourceResolver> resourcesProvider,
            Provider<FirmwareUpdateChecker> toolsProvider, Provider<ConnectionStateMapper> deviceStateProvider,
            Provider<ConnectionFlowStateMapper> statusProvider,
            Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
            Provider<RetryPolicy.RetryPolicyFactory> factoryProvider, Provider<Boolean> autoUpdateProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<CoroutineScopeOwner> sdkStorageProvider,
            Provider<FirmwareUpdateTransformer> mapperProvider) {
        this.interactorProvider = interactorProvider;
        this.configProvider = configProvider;
        this.routerProvider = routerProvider;
        this.prefsProvider = prefsProvider;
        this.consentProvider = consentProvider;
        this.firmwareInteractorProvider = firmwareInteractorProvider;
        this.resourcesProvider = resourcesProvider;
        this.toolsProvider = toolsProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.statusProvider = statusProvider;
        this.devicesProvider = devicesProvider;
        this.factoryProvider = factoryProvider;
        this.autoUpdateProvider = autoUpdateProvider;
        this.trackerProvider = trackerProvider;
        this.sdkStorageProvider = sdkStorageProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FirmwareUpdateViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
            Provider<ConsentManagerImpl> configProvider, Provider<FirmwareUpdaterRouter> routerProvider,
            Provider<AppPreferences> prefsProvider, Provider<ConsentSettings> consentProvider,
            Provider<FirmwareUpdateInteractor> firmwareInteractorProvider, Provider<ResourceResolver> resourcesProvider,
            Provider<FirmwareUpdateChecker> toolsProvider, Provider<ConnectionStateMapper> deviceStateProvider,
            Provider<ConnectionFlowStateMapper> statusProvider,
            Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
            Provider<RetryPolicy.RetryPolicyFactory> factoryProvider, Provider<Boolean> autoUpdateProvider,
            Provider<AppAnalyticsTracker> trackerProvider, Provider<CoroutineScopeOwner> sdkStorageProvider,
            Provider<FirmwareUpdateTransformer> mapperProvider) {
        return new FirmwareUpdateViewModelFactory(interactorProvider, configProvider, routerProvider, prefsProvider, consentProvider, firmwareInteractorProvider, resourcesProvider, toolsProvider, deviceStateProvider, statusProvider, devicesProvider, factoryProvider, autoUpdateProvider, trackerProvider, sdkStorageProvider, mapperProvider);
    }

    /**
     * Parameter order must mirror FirmwareUpdateViewModel's constructor. The primitive autoUpdate
     * sits between the retry policy factory and the tracker, and it cannot be null here.
     */
    public static FirmwareUpdateViewModel newInstance(DorneviaSdkInteractor interactor, ConsentManagerImpl consentManager, FirmwareUpdaterRouter router, AppPreferences preferences, ConsentSettings consentSettings, FirmwareUpdateInteractor firmwareInteractor, ResourceResolver resources, FirmwareUpdateChecker updateChecker, ConnectionStateMapper connectionStateMapper, ConnectionFlowStateMapper connectionFlowStateMapper, ArrayList<HaBrandConfiguration> brandConfigurations, RetryPolicy.RetryPolicyFactory retryPolicyFactory, boolean autoUpdate, AppAnalyticsTracker tracker, CoroutineScopeOwner scopeOwner, FirmwareUpdateTransformer transformer) {
        return new FirmwareUpdateViewModel(interactor, consentManager, router, preferences, consentSettings, firmwareInteractor, resources, updateChecker, connectionStateMapper, connectionFlowStateMapper, brandConfigurations, retryPolicyFactory, autoUpdate, tracker, scopeOwner, transformer);
    }

    @Override
    public FirmwareUpdateViewModel get() {
        // Java evaluates these arguments left to right, so the providers' get() calls run in this
        // order, and any side effects follow the same sequence.
        return newInstance(interactorProvider.get(), configProvider.get(), routerProvider.get(), prefsProvider.get(), consentProvider.get(), firmwareInteractorProvider.get(), resourcesProvider.get(), toolsProvider.get(), deviceStateProvider.get(), statusProvider.get(), devicesProvider.get(), factoryProvider.get(), autoUpdateProvider.get(), trackerProvider.get(), sdkStorageProvider.get(), mapperProvider.get());
    }
}
