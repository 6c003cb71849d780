/*
 * Supplies a ModeResolver by gathering seven dependencies and handing them to
 * ServiceModule.provideModeDetectionManager. The constructor only stores the module and the seven
 * Providers. Each get() resolves every provider in turn and then calls the static
 * provideModeResolver, which runs the module method and rejects a null result. The factory keeps
 * no built ModeResolver, so repeated get() calls reach the module method again. Those calls may or
 * may not give the same object, depending on the module and on how this factory is wrapped.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;

public final class ModeResolverFactory implements Factory<ModeResolver> {
    private final ServiceModule serviceModule;
    private final Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;
    private final Provider<DataModel> dataModelProvider;
    private final Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;
    private final Provider<SessionController> sessionControllerProvider;
    private final Provider<ModeRegistry> modeRegistryProvider;
    /**
     * The int array and the brand configuration list come from the graph like any other
     * dependency. This class never reads or changes them and passes along the references the
     * providers return.
     */
    private final Provider<int[]> intArrayProvider;
    private final Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider;

    public ModeResolverFactory(ServiceModule serviceModule, Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider, Provider<DataModel> dataModelProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ModeRegistry> modeRegistryProvider, Provider<int[]> intArrayProvider, Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider) {
        this.serviceModule = serviceModule;
        this.firmwareUpdateCheckerProvider = firmwareUpdateCheckerProvider;
        this.dataModelProvider = dataModelProvider;
        this.firmwareUpdateManagerProvider = firmwareUpdateManagerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.modeRegistryProvider = modeRegistryProvider;
        this.intArrayProvider = intArrayProvider;
        this.brandConfigurationsProvider = brandConfigurationsProvider;
    }

    @Override
    public ModeResolver get() {
        // The providers are asked in argument order: checker, data model, update manager, session
        // controller, registry, int array, then brand list. If any of them throws, the later ones
        // are never requested and no ModeResolver is built.
        return provideModeResolver(serviceModule, firmwareUpdateCheckerProvider.get(), dataModelProvider.get(), firmwareUpdateManagerProvider.get(), sessionControllerProvider.get(), modeRegistryProvider.get(), intArrayProvider.get(), brandConfigurationsProvider.get());
    }

    /**
     * Does the same as the constructor. It gives wiring code one static entry point per factory.
     */
    public static ModeResolverFactory create(ServiceModule serviceModule, Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider, Provider<DataModel> dataModelProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ModeRegistry> modeRegistryProvider, Provider<int[]> intArrayProvider, Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider) {
        return new ModeResolverFactory(serviceModule, firmwareUpdateCheckerProvider, dataModelProvider, firmwareUpdateManagerProvider, sessionControllerProvider, modeRegistryProvider, intArrayProvider, brandConfigurationsProvider);
    }

    /**
     * The seven values are passed on in the same order they arrive. Any reordering here must match
     * the module method's parameter order, or, where two types match, the wrong value would land
     * silently.
     */
    public static ModeResolver provideModeResolver(ServiceModule serviceModule, FirmwareUpdateChecker firmwareUpdateChecker, DataModel dataModel, FirmwareUpdateManager firmwareUpdateManager, SessionController sessionController, ModeRegistry modeRegistry, int[] intArray, ArrayList<HaBrandConfiguration> brandConfigurations) {
        ModeResolver modeResolver = serviceModule.provideModeDetectionManager(firmwareUpdateChecker, dataModel, firmwareUpdateManager, sessionController, modeRegistry, intArray, brandConfigurations);
        // Throws NullPointerException if the module returned null, so a missing resolver fails at
        // provision time and not later at first use.
        Preconditions.checkNotNullFromProvides(modeResolver);
        return modeResolver;
    }
}
