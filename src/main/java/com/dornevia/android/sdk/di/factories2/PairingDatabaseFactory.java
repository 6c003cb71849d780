package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Obtains the InAppPairingDatabase through the module, using a Context read from a provider.
 */
public final class PairingDatabaseFactory implements c_2<InAppPairingDatabase> {
    private final PairingDatabaseModule module;
    private final a<Context> contextProvider;

    public PairingDatabaseFactory(PairingDatabaseModule module, a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public InAppPairingDatabase get() {
        // The Context is fetched on each call. Whether each call yields a new database depends on
        // the module, not on this class.
        return providePairingDatabase(module, contextProvider.get());
    }

    public static PairingDatabaseFactory create(PairingDatabaseModule module, a<Context> contextProvider) {
        return new PairingDatabaseFactory(module, contextProvider);
    }

    public static InAppPairingDatabase providePairingDatabase(PairingDatabaseModule module, Context context) {
        InAppPairingDatabase database = module.provideInAppPairingDatabase(context);
        f_2.c(database);
        return database;
    }
}
