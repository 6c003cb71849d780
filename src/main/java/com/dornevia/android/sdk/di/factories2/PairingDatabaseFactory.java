/*
 * Supplies an InAppPairingDatabase by passing a Context from its provider to
 * PairingDatabaseModule.provideInAppPairingDatabase. It rejects null, and it creates no database
 * itself and keeps none between calls.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairingDatabaseFactory implements Factory<InAppPairingDatabase> {
    private final PairingDatabaseModule module;
    private final Provider<Context> contextProvider;

    public PairingDatabaseFactory(PairingDatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public InAppPairingDatabase get() {
        // Every get() resolves the Context again and calls the module again. Whether one database
        // is shared therefore depends on the module or the component scope.
        return providePairingDatabase(module, contextProvider.get());
    }

    public static PairingDatabaseFactory create(PairingDatabaseModule module, Provider<Context> contextProvider) {
        return new PairingDatabaseFactory(module, contextProvider);
    }

    public static InAppPairingDatabase providePairingDatabase(PairingDatabaseModule module, Context context) {
        InAppPairingDatabase database = module.provideInAppPairingDatabase(context);
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
