package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

/**
 * Gets a PersonalProgramDao from DatabaseModule.providePersonalProgramDao, for the
 * PersonalProgramDatabase its source yields.
 */
public final class PersonalProgramDaoFactory implements d.c.c_2<PersonalProgramDao> {
    private final DatabaseModule module;
    private final e.a.a<PersonalProgramDatabase> personalProgramDatabase;

    public PersonalProgramDaoFactory(DatabaseModule module, e.a.a<PersonalProgramDatabase> personalProgramDatabase) {
        this.module = module;
        this.personalProgramDatabase = personalProgramDatabase;
    }

    @Override
    public PersonalProgramDao get() {
        return providePersonalProgramDao(module, personalProgramDatabase.get());
    }

    public static PersonalProgramDaoFactory create(DatabaseModule module, e.a.a<PersonalProgramDatabase> personalProgramDatabase) {
        return new PersonalProgramDaoFactory(module, personalProgramDatabase);
    }

    /**
     * Static, so a caller that already holds a database can get a DAO without building a factory.
     * The source fields play no part here.
     */
    public static PersonalProgramDao providePersonalProgramDao(DatabaseModule module, PersonalProgramDatabase personalProgramDatabase) {
        PersonalProgramDao result = module.providePersonalProgramDao(personalProgramDatabase);
        d.c.f_2.c(result);
        return result;
    }
}
