/*
 * Supplies a FirmwareUpdateProcessFactory to Dagger by calling
 * DataModule.createMultiStageProcessFactory with a DeviceSession, a FirmwareStageFactory, a
 * DataModel, a CoroutineScopeOwner and a FirmwareConfiguration. Unlike the other factories in this
 * package, it is tied to DataModule rather than DependencyFactory. The constructor only stores the
 * providers. get() resolves all five in that order and hands the values to provideInstance, which
 * rejects a null result.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStageFactory;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcessFactory;

public final class FirmwareUpdateProviderFactory implements dagger.internal.Factory<FirmwareUpdateProcessFactory> {

    /**
     * Module instance whose method builds the process factory. It is the only field that is not a
     * provider and is never reassigned.
     */
    private final DataModule dataModule;

    private final javax.inject.Provider<DeviceSession> deviceSession;

    private final javax.inject.Provider<FirmwareStageFactory> firmwareStageFactory;

    private final javax.inject.Provider<DataModel> dataModel;

    private final javax.inject.Provider<CoroutineScopeOwner> coroutineScopeOwner;

    /**
     * The field is firmwareConfiguration, the constructor parameter is configurationProvider and
     * the create() parameter is firmwareConfigurationProvider. All three are the same last
     * argument.
     */
    private final javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration;

    public FirmwareUpdateProviderFactory(final DataModule dataModule,
                                  final javax.inject.Provider<DeviceSession> deviceSessionProvider,
                                  final javax.inject.Provider<FirmwareStageFactory> firmwareStageFactoryProvider,
                                  final javax.inject.Provider<DataModel> dataModelProvider,
                                  final javax.inject.Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
                                  final javax.inject.Provider<FirmwareConfiguration> configurationProvider) {
        // Assignments only; no DeviceSession, stage factory or configuration is created while the
        // factory itself is built.
        this.dataModule = dataModule;
        this.deviceSession = deviceSessionProvider;
        this.firmwareStageFactory = firmwareStageFactoryProvider;
        this.dataModel = dataModelProvider;
        this.coroutineScopeOwner = coroutineScopeOwnerProvider;
        this.firmwareConfiguration = configurationProvider;
    }

    public static FirmwareUpdateProviderFactory create(final DataModule dataModule,
                                                final javax.inject.Provider<DeviceSession> deviceSessionProvider,
                                                final javax.inject.Provider<FirmwareStageFactory> firmwareStageFactoryProvider,
                                                final javax.inject.Provider<DataModel> dataModelProvider,
                                                final javax.inject.Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
                                                final javax.inject.Provider<FirmwareConfiguration> firmwareConfigurationProvider) {
        return new FirmwareUpdateProviderFactory(dataModule, deviceSessionProvider, firmwareStageFactoryProvider, dataModelProvider, coroutineScopeOwnerProvider, firmwareConfigurationProvider);
    }

    /**
     * Can be called without a factory instance when the caller already holds all five
     * collaborators.
     */
    public static FirmwareUpdateProcessFactory provideInstance(final DataModule dataModule,
                                                               final DeviceSession session,
                                                               final FirmwareStageFactory firmwareStageFactory,
                                                               final DataModel dataModel,
                                                               final CoroutineScopeOwner coroutineScopeOwner,
                                                               final FirmwareConfiguration configuration) {
        // Arguments are passed positionally, session first and configuration last, the same order
        // in which get() resolves them.
        FirmwareUpdateProcessFactory proxyInstance = dataModule.createMultiStageProcessFactory(session, firmwareStageFactory, dataModel, coroutineScopeOwner,configuration);
        // Throws NullPointerException if createMultiStageProcessFactory returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public FirmwareUpdateProcessFactory get() {
        // Every call fetches values from all five providers again. With unscoped bindings, each
        // process factory built here therefore gets its own collaborators.
        return provideInstance(dataModule, deviceSession.get(), firmwareStageFactory.get(), dataModel.get(), coroutineScopeOwner.get(), firmwareConfiguration.get());
    }
}
