/*
 * Produces a RequestQueue.Factory of GattRequest through
 * ServiceModule.provideRequestBufferFactory, from a list of integers, a ServiceHandler and a
 * CoroutineScopeOwner. get() resolves the three providers in that order and passes them to the
 * static providePairingList, which throws NullPointerException if the module returns null.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import java.util.List;

public final class PairingListFactory implements dagger.internal.Factory<RequestQueue.Factory<GattRequest>> {
    private final ServiceModule module;
    /**
     * A provider of List<Integer> bound elsewhere; this class only passes the list on to the
     * module.
     */
    private final javax.inject.Provider<List<Integer>> integers;
    private final javax.inject.Provider<ServiceHandler> serviceHandler;
    private final javax.inject.Provider<CoroutineScopeOwner> scopeOwner;

    public PairingListFactory(ServiceModule module, javax.inject.Provider<List<Integer>> integers, javax.inject.Provider<ServiceHandler> serviceHandler, javax.inject.Provider<CoroutineScopeOwner> scopeOwner) {
        this.module = module;
        this.integers = integers;
        this.serviceHandler = serviceHandler;
        this.scopeOwner = scopeOwner;
    }

    @Override
    public RequestQueue.Factory<GattRequest> get() {
        return providePairingList(module, integers.get(), serviceHandler.get(), scopeOwner.get());
    }

    public static PairingListFactory create(ServiceModule module, javax.inject.Provider<List<Integer>> integers, javax.inject.Provider<ServiceHandler> serviceHandler, javax.inject.Provider<CoroutineScopeOwner> scopeOwner) {
        return new PairingListFactory(module, integers, serviceHandler, scopeOwner);
    }

    /**
     * Named providePairingList although it calls provideRequestBufferFactory; keep the three
     * parameters in the order the module method takes them.
     */
    public static RequestQueue.Factory<GattRequest> providePairingList(ServiceModule module, List<Integer> integers, ServiceHandler serviceHandler, CoroutineScopeOwner scopeOwner) {
        RequestQueue.Factory<GattRequest> result = module.provideRequestBufferFactory(integers, serviceHandler, scopeOwner);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
