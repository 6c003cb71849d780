package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;

/**
 * Gets an IpDataDao from DatabaseModule.provideIpDataDao, using the database its source yields.
 */
public final class IpDataDaoFactory implements d.c.c_2<IpDataDao> {
    private final DatabaseModule module;
    private final e.a.a<IpDataDatabase> ipDataDatabase;

    public IpDataDaoFactory(DatabaseModule module, e.a.a<IpDataDatabase> ipDataDatabase) {
        this.module = module;
        this.ipDataDatabase = ipDataDatabase;
    }

    @Override
    public IpDataDao get() {
        // The database source is read on every call, so whether the same database is reused
        // depends on that source, not on this class.
        return provideIpDataDao(module, ipDataDatabase.get());
    }

    public static IpDataDaoFactory create(DatabaseModule module, e.a.a<IpDataDatabase> ipDataDatabase) {
        return new IpDataDaoFactory(module, ipDataDatabase);
    }

    public static IpDataDao provideIpDataDao(DatabaseModule module, IpDataDatabase ipDataDatabase) {
        IpDataDao result = module.provideIpDataDao(ipDataDatabase);
        d.c.f_2.c(result);
        return result;
    }
}
