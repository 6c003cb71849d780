/*
 * Creates the Room databases for personal programs, program preferences and IP data, and hands out
 * each DAO from the database instance supplied to it. Two databases are built with a
 * MigrationContainer holding a single migration object made from the context, while the IP data
 * database is created with no migration container. A DAO provider needs its database first, so the
 * database providers must be resolved before the DAO providers.
 */
package com.dornevia.android.sdk.di.factories2

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.RoomDatabase
import com.dornevia.android.sdk.migration.program.PersonalProgramMigration
import com.dornevia.android.sdk.migration.program.ProgramPreferencesMigration
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase

class DatabaseModule {

    fun providePersonalProgramDao(personalProgramDatabase: PersonalProgramDatabase): PersonalProgramDao {
        return personalProgramDatabase.personalProgramDao()
    }

    /**
     * Suppresses lint's VisibleForTests warning for the calls made in this method only.
     */
    @SuppressLint("VisibleForTests")
    fun providePersonalProgramDatabase(context: Context): PersonalProgramDatabase {
        val migration = ProgramPreferencesMigration(context)
        // The container is filled before create receives it, so the migration is already
        // registered when the database is built.
        val migrationContainer = RoomDatabase.MigrationContainer()
        migrationContainer.addMigrations(migration)
        return PersonalProgramDatabase.create(context, migrationContainer)
    }

    fun provideProgramPreferencesDatabase(context: Context): ProgramPreferencesDatabase {
        val migration = PersonalProgramMigration(context)
        val migrationContainer = RoomDatabase.MigrationContainer()
        migrationContainer.addMigrations(migration)
        return ProgramPreferencesDatabase.create(context, migrationContainer)
    }

    fun provideProgramPreferencesDao(programPreferencesDatabase: ProgramPreferencesDatabase): ProgramPreferencesDao {
        return programPreferencesDatabase.programPreferencesDao()
    }

    /**
     * Unlike the other two databases, no migrations are passed here.
     */
    fun provideIpDataDatabase(context: Context): IpDataDatabase {
        return IpDataDatabase.create(context)
    }

    fun provideIpDataDao(ipDataDatabase: IpDataDatabase): IpDataDao {
        return ipDataDatabase.ipDataDao()
    }
}
