/*
 * Wraps ServiceModule.createProgramListSynchronizer as a Dagger factory for ResultCallback. The
 * constructor or create() stores the module and four providers. Each get() resolves all four, in
 * the order the module method takes them, and passes the values to the static provide method,
 * which checks the result for null before returning it.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;

/**
 * Supplies a ResultCallback from ServiceModule.createProgramListSynchronizer, fed by three DAOs
 * and a DeviceRepository.
 */
public final class ProgramListSynchronizerFactory implements dagger.internal.Factory<ResultCallback> {
    private final ServiceModule module;
    /**
     * Providers are held instead of resolved values, so nothing is built until get() runs; each
     * get() calls every provider again, so whether instances are shared depends on how those
     * providers are scoped.
     */
    private final javax.inject.Provider<PersonalProgramDao> personalProgramDao;
    private final javax.inject.Provider<ProgramPreferencesDao> programPreferencesDao;
    private final javax.inject.Provider<IpDataDao> ipDataDao;
    private final javax.inject.Provider<DeviceRepository> deviceRepository;

    public ProgramListSynchronizerFactory(ServiceModule module, javax.inject.Provider<PersonalProgramDao> personalProgramDao, javax.inject.Provider<ProgramPreferencesDao> programPreferencesDao, javax.inject.Provider<IpDataDao> ipDataDao, javax.inject.Provider<DeviceRepository> deviceRepository) {
        this.module = module;
        this.personalProgramDao = personalProgramDao;
        this.programPreferencesDao = programPreferencesDao;
        this.ipDataDao = ipDataDao;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public ResultCallback get() {
        // Java evaluates arguments left to right, so the three DAOs are obtained before the
        // DeviceRepository; a provider that throws stops get() before the module method is
        // reached.
        return provideProgramListSynchronizer(module, personalProgramDao.get(), programPreferencesDao.get(), ipDataDao.get(), deviceRepository.get());
    }

    public static ProgramListSynchronizerFactory create(ServiceModule module, javax.inject.Provider<PersonalProgramDao> personalProgramDao, javax.inject.Provider<ProgramPreferencesDao> programPreferencesDao, javax.inject.Provider<IpDataDao> ipDataDao, javax.inject.Provider<DeviceRepository> deviceRepository) {
        return new ProgramListSynchronizerFactory(module, personalProgramDao, programPreferencesDao, ipDataDao, deviceRepository);
    }

    /**
     * Can be called directly with already resolved values, bypassing the Provider fields;
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static ResultCallback provideProgramListSynchronizer(ServiceModule module, PersonalProgramDao personalProgramDao, ProgramPreferencesDao programPreferencesDao, IpDataDao ipDataDao, DeviceRepository deviceRepository) {
        ResultCallback result = module.createProgramListSynchronizer(personalProgramDao, programPreferencesDao, ipDataDao, deviceRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
