/*
 * Derives an IpDataDao from an IpDataDatabase through DatabaseModule.provideIpDataDao. The
 * database comes from a provider read on each get(), so the DAO needs the database binding first.
 * A null DAO from the module ends in a NullPointerException from checkNotNullFromProvides.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;

public final class IpDataDaoFactory implements dagger.internal.Factory<IpDataDao> {
    private final DatabaseModule module;
    private final javax.inject.Provider<IpDataDatabase> ipDataDatabase;

    public IpDataDaoFactory(DatabaseModule module, javax.inject.Provider<IpDataDatabase> ipDataDatabase) {
        this.module = module;
        this.ipDataDatabase = ipDataDatabase;
    }

    @Override
    public IpDataDao get() {
        // Resolving the database here is what makes it get built before the DAO.
        return provideIpDataDao(module, ipDataDatabase.get());
    }

    public static IpDataDaoFactory create(DatabaseModule module, javax.inject.Provider<IpDataDatabase> ipDataDatabase) {
        return new IpDataDaoFactory(module, ipDataDatabase);
    }

    public static IpDataDao provideIpDataDao(DatabaseModule module, IpDataDatabase ipDataDatabase) {
        IpDataDao result = module.provideIpDataDao(ipDataDatabase);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
