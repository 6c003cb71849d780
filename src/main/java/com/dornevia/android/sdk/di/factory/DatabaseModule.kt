/*
 * Provides three databases and the DAO each one hands out, all created from the injected Context.
 * No method is scoped, so Dagger calls them on every request, and each DAO request creates its
 * database again.
 */
package com.dornevia.android.sdk.di.factory

import android.content.Context
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    @Provides
    fun getPersonalProgramDao(personalProgramDatabase: PersonalProgramDatabase): PersonalProgramDao =
        personalProgramDatabase.personalProgramDao()

    @Provides
    fun providePersonalProgramDatabase(context: Context): PersonalProgramDatabase {
        // Every create call in this module passes isDemoMode = true; the Context is the
        // EmulatedContext wrapper that SdkModule provides.
        return PersonalProgramDatabase.create(context, isDemoMode = true)
    }


    @Provides
    fun provideProgramPreferencesDatabase(context: Context): ProgramPreferencesDatabase {
        return ProgramPreferencesDatabase.create(context, isDemoMode = true)
    }

    /**
     * DAO providers take their database as a parameter, so Dagger first creates it through the
     * matching provider.
     */
    @Provides
    fun getProgramPreferencesDao(programPreferencesDatabase: ProgramPreferencesDatabase): ProgramPreferencesDao =
        programPreferencesDatabase.programPreferencesDao()

    @Provides
    fun provideIpDataDatabase(context: Context): IpDataDatabase {
        return IpDataDatabase.create(context, isDemoMode = true)
    }

    @Provides
    fun getIpDataDao(ipDataDatabase: IpDataDatabase): IpDataDao = ipDataDatabase.ipDataDao()


}
