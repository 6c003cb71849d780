/*
 * Creates an OperationQueue.Factory of GattOperation through
 * ServiceModule.provideResponseBufferFactory, from a List<Integer> and a CoroutineScopeOwner.
 * get() resolves both providers each time and forwards them to provideProgramList, which throws
 * NullPointerException on a null result.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import java.util.List;

public final class ProgramListFactory implements dagger.internal.Factory<OperationQueue.Factory<GattOperation>> {
    private final ServiceModule module;
    /**
     * The same List<Integer> type that PairingListFactory takes; this class only forwards it to
     * the module.
     */
    private final javax.inject.Provider<List<Integer>> integers;
    private final javax.inject.Provider<CoroutineScopeOwner> scopeOwner;

    public ProgramListFactory(ServiceModule module, javax.inject.Provider<List<Integer>> integers, javax.inject.Provider<CoroutineScopeOwner> scopeOwner) {
        this.module = module;
        this.integers = integers;
        this.scopeOwner = scopeOwner;
    }

    @Override
    public OperationQueue.Factory<GattOperation> get() {
        return provideProgramList(module, integers.get(), scopeOwner.get());
    }

    public static ProgramListFactory create(ServiceModule module, javax.inject.Provider<List<Integer>> integers, javax.inject.Provider<CoroutineScopeOwner> scopeOwner) {
        return new ProgramListFactory(module, integers, scopeOwner);
    }

    /**
     * Unlike the request-queue counterpart in PairingListFactory, this takes no ServiceHandler,
     * only the list and the scope owner.
     */
    public static OperationQueue.Factory<GattOperation> provideProgramList(ServiceModule module, List<Integer> integers, CoroutineScopeOwner scopeOwner) {
        OperationQueue.Factory<GattOperation> result = module.provideResponseBufferFactory(integers, scopeOwner);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
