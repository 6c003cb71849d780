/*
 * Supplies a DataModel to Dagger by passing an HaDeviceManager to
 * DependencyFactory.createDataModel. get() resolves one HaDeviceManager per call, and
 * provideInstance throws NullPointerException on a null result. Other factories in this package
 * take both a DataModel and an HaDeviceManager, so the same manager may reach them both directly
 * and through this model.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;

public final class RepositoryProviderFactory implements dagger.internal.Factory<DataModel> {

    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<HaDeviceManager> haDeviceManager;

    public RepositoryProviderFactory(final DependencyFactory sdkModule,
                                     final javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceModelProvider) {
        this.sdkModule = sdkModule;
        this.haDeviceManager = haDeviceModelProvider;
    }

    public static com.dornevia.android.sdk.di.factory.RepositoryProviderFactory create(final DependencyFactory sdkModule,
                                                                                    final javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceModelProvider) {
        return new com.dornevia.android.sdk.di.factory.RepositoryProviderFactory(sdkModule, haDeviceModelProvider);
    }

    public static DataModel provideInstance(final DependencyFactory sdkModule,
                                            final HaDeviceManager haDeviceManager) {
        DataModel proxyInstance = sdkModule.createDataModel(haDeviceManager);
        // A null from createDataModel is turned into a NullPointerException here instead of
        // reaching callers.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public DataModel get() {
        return provideInstance(sdkModule, haDeviceManager.get());
    }
}
