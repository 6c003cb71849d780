package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;

/**
 * Builds the ProgramStore from three DAOs through createPersonalProgramStorage. None of them is
 * read until get() runs.
 */
public final class PersonalProgramsStoreProviderFactory implements d.c.c_2<ProgramStore> {
    private final DependencyFactory sdkModule;

    private final e.a.a<PersonalProgramDao> personalProgramDao;

    private final e.a.a<ProgramPreferencesDao> programPreferencesDao;

    private final e.a.a<IpDataDao> ipDataDao;

    /**
     * The second argument is named deviceInfoDaoProvider but is typed for ProgramPreferencesDao
     * and is stored as programPreferencesDao. Go by the type, not the name.
     */
    public PersonalProgramsStoreProviderFactory(DependencyFactory sdkModule,
                                                e.a.a<PersonalProgramDao> personalProgramDaoProvider,
                                                e.a.a<ProgramPreferencesDao> deviceInfoDaoProvider,
                                                e.a.a<IpDataDao> ipDataDaoProvider) {
        this.sdkModule = sdkModule;
        this.personalProgramDao = personalProgramDaoProvider;
        this.programPreferencesDao = deviceInfoDaoProvider;
        this.ipDataDao = ipDataDaoProvider;
    }

    public static PersonalProgramsStoreProviderFactory create(DependencyFactory sdkModule,
                                                       e.a.a<PersonalProgramDao> personalProgramDaoProvider,
                                                       e.a.a<ProgramPreferencesDao> deviceInfoDaoProvider,
                                                       e.a.a<IpDataDao> ipDataDaoProvider) {
        return new PersonalProgramsStoreProviderFactory(sdkModule, personalProgramDaoProvider, deviceInfoDaoProvider, ipDataDaoProvider);
    }

    /**
     * Argument order matches createPersonalProgramStorage: the PersonalProgramDao first, then the
     * ProgramPreferencesDao, then the IpDataDao.
     */
    public static ProgramStore provideInstance(DependencyFactory sdkModule,
                                               PersonalProgramDao personalProgramDao,
                                               ProgramPreferencesDao programPreferencesDao,
                                               IpDataDao ipDataDao) {
        ProgramStore proxyInstance = sdkModule.createPersonalProgramStorage(personalProgramDao, programPreferencesDao, ipDataDao);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ProgramStore get() {
        // All three DAOs are resolved on each call, in the order the store method takes them.
        return provideInstance(sdkModule, personalProgramDao.get(), programPreferencesDao.get(), ipDataDao.get());
    }
}
