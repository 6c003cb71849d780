/*
 * Dagger factory for PersonalProgramDaoProvider that holds a PersonalProgramModule and four
 * providers: a Toggle, two PersonalProgramDao instances and a PersonalProgramDatabase. get()
 * resolves all four and passes them to provideRepository. That method hands them to the module's
 * providePersonalProgramRepository and null-checks the result. Because the method is static,
 * callers that already hold the values can skip the providers.
 */
package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

public final class ProgramRepositoryFactory implements dagger.internal.Factory<PersonalProgramDaoProvider> {
    private final PersonalProgramModule module;

    private final javax.inject.Provider<Toggle> deviceProvider;

    /**
     * Two providers share the type PersonalProgramDao, so only their position in the constructor
     * and in provideRepository tells them apart, and swapping them still compiles.
     */
    private final javax.inject.Provider<PersonalProgramDao> programDaoProvider;

    private final javax.inject.Provider<PersonalProgramDao> backupDaoProvider;

    private final javax.inject.Provider<PersonalProgramDatabase> databaseProvider;

    public ProgramRepositoryFactory(
            PersonalProgramModule module,
            javax.inject.Provider<Toggle> deviceProvider,
            javax.inject.Provider<PersonalProgramDao> programDaoProvider,
            javax.inject.Provider<PersonalProgramDao> backupDaoProvider,
            javax.inject.Provider<PersonalProgramDatabase> databaseProvider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
        this.programDaoProvider = programDaoProvider;
        this.backupDaoProvider = backupDaoProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ProgramRepositoryFactory create(
            PersonalProgramModule module,
            javax.inject.Provider<Toggle> deviceProvider,
            javax.inject.Provider<PersonalProgramDao> programDaoProvider,
            javax.inject.Provider<PersonalProgramDao> backupDaoProvider,
            javax.inject.Provider<PersonalProgramDatabase> databaseProvider) {
        return new ProgramRepositoryFactory(module, deviceProvider, programDaoProvider, backupDaoProvider, databaseProvider);
    }

    public static PersonalProgramDaoProvider provideRepository(
            PersonalProgramModule module,
            Toggle device,
            PersonalProgramDao programDao,
            PersonalProgramDao backupDao,
            PersonalProgramDatabase database) {
        // Arguments go to the module in the order device, program DAO, backup DAO, database, which
        // is the same order as this method's own parameters.
        PersonalProgramDaoProvider repository = module.providePersonalProgramRepository(device, programDao, backupDao, database);
        // A null repository throws a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public PersonalProgramDaoProvider get() {
        // All four providers are resolved on every call, left to right in the order they are
        // declared, and the module method then runs again.
        return provideRepository(module, deviceProvider.get(), programDaoProvider.get(), backupDaoProvider.get(), databaseProvider.get());
    }
}
