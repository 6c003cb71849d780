/*
 * Provides the singleton PersonalProgramDaoProvider from the demo toggle, two program DAOs and the
 * personal-program database.
 */
package com.dornevia.android.sdk.di.module

import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PersonalProgramModule {

    /**
     * Both DAO parameters have the same type and no qualifier, so Dagger fills them from one
     * binding; that binding is unscoped, so each parameter gets its own call.
     */
    @Provides
    @Singleton
    fun providePersonalProgramRepository(
        demoSpecification: Toggle,
        missionModePersonalProgramDao: PersonalProgramDao,
        demoModePersonalProgramDao: PersonalProgramDao,
        demoModePersonalProgramDatabase: PersonalProgramDatabase
    ): PersonalProgramDaoProvider = PersonalProgramDaoProvider(
        demoSpecification = demoSpecification,
        missionModePersonalProgramDao = missionModePersonalProgramDao,
        demoModePersonalProgramDao = demoModePersonalProgramDao,
        demoModePersonalProgramDatabase = demoModePersonalProgramDatabase
    )
}
