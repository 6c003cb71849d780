/*
 * Builds the IpDataDatabase from an Android Context via DatabaseModule.provideIpDataDatabase.
 * get() reads the Context provider each time and adds no caching, so any single-instance behaviour
 * must come from the module or a scope; a null database causes NullPointerException.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;

public final class IpDataDatabaseFactory implements dagger.internal.Factory<IpDataDatabase> {
    private final DatabaseModule module;
    private final javax.inject.Provider<Context> context;

    public IpDataDatabaseFactory(DatabaseModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public IpDataDatabase get() {
        return provideIpDataDatabase(module, context.get());
    }

    public static IpDataDatabaseFactory create(DatabaseModule module, javax.inject.Provider<Context> context) {
        return new IpDataDatabaseFactory(module, context);
    }

    /**
     * Callable directly with a Context already in hand, skipping the provider.
     */
    public static IpDataDatabase provideIpDataDatabase(DatabaseModule module, Context context) {
        IpDataDatabase result = module.provideIpDataDatabase(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
