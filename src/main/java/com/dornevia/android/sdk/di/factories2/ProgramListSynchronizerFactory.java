/*
 * Supplies a ResultCallback built by ServiceModule.provideProgramListSynchronizer from three DAOs
 * and a DeviceRepository. The constructor stores the module and four Providers. get() resolves
 * them in order and calls the static provideProgramListSynchronizer, which delegates to the module
 * and rejects null. The declared type is ResultCallback, so code that injects it sees only that
 * interface, whatever concrete class the module returns.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The generic type fixes what the graph binds: consumers ask for ResultCallback, not for any
 * concrete class.
 */
public final class ProgramListSynchronizerFactory implements Factory<ResultCallback> {
    private final ServiceModule serviceModule;
    private final Provider<PersonalProgramDao> personalProgramDaoProvider;
    private final Provider<ProgramPreferencesDao> programPreferencesDaoProvider;
    private final Provider<IpDataDao> ipDataDaoProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public ProgramListSynchronizerFactory(ServiceModule serviceModule, Provider<PersonalProgramDao> personalProgramDaoProvider, Provider<ProgramPreferencesDao> programPreferencesDaoProvider, Provider<IpDataDao> ipDataDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.serviceModule = serviceModule;
        this.personalProgramDaoProvider = personalProgramDaoProvider;
        this.programPreferencesDaoProvider = programPreferencesDaoProvider;
        this.ipDataDaoProvider = ipDataDaoProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public ResultCallback get() {
        // Resolved left to right: personal program DAO, preferences DAO, IP data DAO, then the
        // repository. If an earlier provider throws, the later ones are never requested.
        return provideProgramListSynchronizer(serviceModule, personalProgramDaoProvider.get(), programPreferencesDaoProvider.get(), ipDataDaoProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Does the same as the constructor and serves as the static entry point for wiring code.
     */
    public static ProgramListSynchronizerFactory create(ServiceModule serviceModule, Provider<PersonalProgramDao> personalProgramDaoProvider, Provider<ProgramPreferencesDao> programPreferencesDaoProvider, Provider<IpDataDao> ipDataDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new ProgramListSynchronizerFactory(serviceModule, personalProgramDaoProvider, programPreferencesDaoProvider, ipDataDaoProvider, deviceRepositoryProvider);
    }

    /**
     * The argument order must match the module method. The three DAO types differ, so the compiler
     * catches a swap between them.
     */
    public static ResultCallback provideProgramListSynchronizer(ServiceModule serviceModule, PersonalProgramDao personalProgramDao, ProgramPreferencesDao programPreferencesDao, IpDataDao ipDataDao, DeviceRepository deviceRepository) {
        ResultCallback resultCallback = serviceModule.provideProgramListSynchronizer(personalProgramDao, programPreferencesDao, ipDataDao, deviceRepository);
        // A null from the module throws NullPointerException at provision time.
        Preconditions.checkNotNullFromProvides(resultCallback);
        return resultCallback;
    }
}
