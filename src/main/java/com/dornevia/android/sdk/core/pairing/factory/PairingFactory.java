/*
 * Dagger factory that produces InAppPairingStore instances from a coroutine scope owner and an
 * in-app pairing DAO. get() resolves both providers at the moment it is called and hands the
 * results to the static create, which builds a new store each time, so the factory itself never
 * caches a store.
 */
package com.dornevia.android.sdk.core.pairing.factory;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingFactory implements Factory<InAppPairingStore> {
    private final Provider<CoroutineScopeOwner> coroutineProvider;
    private final Provider<InAppPairingDao> dbProvider;

    public PairingFactory(Provider<CoroutineScopeOwner> coroutineProvider, Provider<InAppPairingDao> dbProvider) {
        this.coroutineProvider = coroutineProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public InAppPairingStore get() {
        return create(coroutineProvider.get(), dbProvider.get());
    }

    /**
     * This overload takes providers and builds the factory; the overload below takes resolved
     * values and builds the store.
     */
    public static PairingFactory create(Provider<CoroutineScopeOwner> coroutineProvider, Provider<InAppPairingDao> dbProvider) {
        return new PairingFactory(coroutineProvider, dbProvider);
    }

    public static InAppPairingStore create(CoroutineScopeOwner scopeOwner, InAppPairingDao dao) {
        return new InAppPairingStore(scopeOwner, dao);
    }
}
