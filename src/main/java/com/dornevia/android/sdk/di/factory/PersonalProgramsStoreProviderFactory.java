/*
 * Supplies a ProgramStore to Dagger by passing three DAOs, for personal programs, program
 * preferences and IpData, to DependencyFactory.createPersonalProgramStorage. The constructor and
 * create() only store the providers. get() resolves them in that order and hands the results to
 * provideInstance, which throws NullPointerException when the module returns null. No store is
 * cached here, so each get() asks the module again.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;

public final class PersonalProgramsStoreProviderFactory implements dagger.internal.Factory<ProgramStore> {
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<PersonalProgramDao> personalProgramDao;

    private final javax.inject.Provider<ProgramPreferencesDao> programPreferencesDao;

    private final javax.inject.Provider<IpDataDao> ipDataDao;

    /**
     * The second parameter is named deviceInfoDaoProvider, but its type is
     * Provider<ProgramPreferencesDao>. It is stored in programPreferencesDao and used only as the
     * preferences DAO.
     */
    public PersonalProgramsStoreProviderFactory(DependencyFactory sdkModule,
                                                javax.inject.Provider<PersonalProgramDao> personalProgramDaoProvider,
                                                javax.inject.Provider<ProgramPreferencesDao> deviceInfoDaoProvider,
                                                javax.inject.Provider<IpDataDao> ipDataDaoProvider) {
        this.sdkModule = sdkModule;
        this.personalProgramDao = personalProgramDaoProvider;
        this.programPreferencesDao = deviceInfoDaoProvider;
        this.ipDataDao = ipDataDaoProvider;
    }

    public static PersonalProgramsStoreProviderFactory create(DependencyFactory sdkModule,
                                                       javax.inject.Provider<PersonalProgramDao> personalProgramDaoProvider,
                                                       javax.inject.Provider<ProgramPreferencesDao> deviceInfoDaoProvider,
                                                       javax.inject.Provider<IpDataDao> ipDataDaoProvider) {
        return new PersonalProgramsStoreProviderFactory(sdkModule, personalProgramDaoProvider, deviceInfoDaoProvider, ipDataDaoProvider);
    }

    public static ProgramStore provideInstance(DependencyFactory sdkModule,
                                               PersonalProgramDao personalProgramDao,
                                               ProgramPreferencesDao programPreferencesDao,
                                               IpDataDao ipDataDao) {
        // The DAOs are passed positionally in the order personal programs, preferences, IpData,
        // which must match the module method's parameters.
        ProgramStore proxyInstance = sdkModule.createPersonalProgramStorage(personalProgramDao, programPreferencesDao, ipDataDao);
        // Throws NullPointerException if createPersonalProgramStorage returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ProgramStore get() {
        // Providers are called left to right. An exception from personalProgramDao stops the other
        // two from being resolved.
        return provideInstance(sdkModule, personalProgramDao.get(), programPreferencesDao.get(), ipDataDao.get());
    }
}
