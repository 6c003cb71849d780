/*
 * Supplies an InAppPairingDao by resolving the pairing database from its provider and asking
 * PairingDatabaseModule.provideInAppPairingDao for a DAO over it. get() and the static
 * providePairingDao share that one path, which ends in a non-null check.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairingDaoFactory implements Factory<InAppPairingDao> {
    private final PairingDatabaseModule module;
    private final Provider<InAppPairingDatabase> databaseProvider;

    public PairingDaoFactory(PairingDatabaseModule module, Provider<InAppPairingDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public InAppPairingDao get() {
        // The database is requested on every get(), so how often it is built depends on the scope
        // of its provider, not on this class.
        return providePairingDao(module, databaseProvider.get());
    }

    public static PairingDaoFactory create(PairingDatabaseModule module, Provider<InAppPairingDatabase> databaseProvider) {
        return new PairingDaoFactory(module, databaseProvider);
    }

    public static InAppPairingDao providePairingDao(PairingDatabaseModule module, InAppPairingDatabase database) {
        InAppPairingDao pairingDao = module.provideInAppPairingDao(database);
        // A null DAO from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(pairingDao);
        return pairingDao;
    }
}
