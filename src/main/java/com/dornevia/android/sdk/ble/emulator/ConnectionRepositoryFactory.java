/*
 * Dagger factory for GattDelegateFactory, which needs a CoroutineScopeOwner and a DeviceConfigSet.
 * create wraps the two providers, and get() resolves both and hands the values to newInstance.
 * newInstance calls the constructor directly, so a caller that already holds both values can skip
 * the providers.
 */
package com.dornevia.android.sdk.ble.emulator;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.DeviceConfigSet;

public final class ConnectionRepositoryFactory implements dagger.internal.Factory<GattDelegateFactory> {
    private final javax.inject.Provider<CoroutineScopeOwner> coroutineProvider;

    private final javax.inject.Provider<DeviceConfigSet> preferencesProvider;

    public ConnectionRepositoryFactory(javax.inject.Provider<CoroutineScopeOwner> coroutineProvider,
                                       javax.inject.Provider<DeviceConfigSet> preferencesProvider) {
        this.coroutineProvider = coroutineProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ConnectionRepositoryFactory create(
            javax.inject.Provider<CoroutineScopeOwner> coroutineProvider,
            javax.inject.Provider<DeviceConfigSet> preferencesProvider) {
        return new ConnectionRepositoryFactory(coroutineProvider, preferencesProvider);
    }

    public static GattDelegateFactory newInstance(CoroutineScopeOwner coroutineProvider,
                                                  DeviceConfigSet preferences) {
        return new GattDelegateFactory(coroutineProvider, preferences);
    }

    @Override
    public GattDelegateFactory get() {
        // The coroutine provider is resolved before the preferences provider, since Java evaluates
        // arguments left to right, and every call yields a fresh GattDelegateFactory.
        return newInstance(coroutineProvider.get(), preferencesProvider.get());
    }
}
