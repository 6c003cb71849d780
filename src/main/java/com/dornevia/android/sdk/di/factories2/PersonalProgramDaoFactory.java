/*
 * Gets a PersonalProgramDao from a PersonalProgramDatabase through
 * DatabaseModule.providePersonalProgramDao. Each get() reads the database provider and hands the
 * result on, so the database binding is resolved before the DAO is made. The static helper turns a
 * null DAO into a NullPointerException.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

public final class PersonalProgramDaoFactory implements dagger.internal.Factory<PersonalProgramDao> {
    private final DatabaseModule module;
    /**
     * Held as a provider instead of a resolved database, so constructing this factory does not
     * resolve the database; that waits for get().
     */
    private final javax.inject.Provider<PersonalProgramDatabase> personalProgramDatabase;

    public PersonalProgramDaoFactory(DatabaseModule module, javax.inject.Provider<PersonalProgramDatabase> personalProgramDatabase) {
        this.module = module;
        this.personalProgramDatabase = personalProgramDatabase;
    }

    @Override
    public PersonalProgramDao get() {
        return providePersonalProgramDao(module, personalProgramDatabase.get());
    }

    public static PersonalProgramDaoFactory create(DatabaseModule module, javax.inject.Provider<PersonalProgramDatabase> personalProgramDatabase) {
        return new PersonalProgramDaoFactory(module, personalProgramDatabase);
    }

    public static PersonalProgramDao providePersonalProgramDao(DatabaseModule module, PersonalProgramDatabase personalProgramDatabase) {
        PersonalProgramDao result = module.providePersonalProgramDao(personalProgramDatabase);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
