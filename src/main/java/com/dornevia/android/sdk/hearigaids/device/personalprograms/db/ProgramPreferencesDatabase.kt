/*
 * A Room database at schema version 2 holding ProgramPreferences rows, with converters for device
 * type, int arrays and side. create returns an in-memory instance in demo mode, or opens
 * programpreferences.db with the version 1 to 2 migrations found in the container. Both allow
 * main-thread queries.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import kotlin.jvm.JvmStatic

@Database(
    entities = [ProgramPreferences::class],
    version = 2,
    exportSchema = true
)
@TypeConverters(
    DeviceTypeConverter::class,
    IntArrayConverter::class,
    SideConverter::class
)
abstract class ProgramPreferencesDatabase : RoomDatabase() {
  abstract fun programPreferencesDao(): ProgramPreferencesDao

  companion object {
    @JvmStatic
    fun create(context: Context, migrationsContainer: MigrationContainer? = null, isDemoMode: Boolean = false): ProgramPreferencesDatabase {
      val roomDatabase = if (isDemoMode) {
        Room.inMemoryDatabaseBuilder(context, ProgramPreferencesDatabase::class.java)
      } else {
        val migrations = migrationsContainer?.findMigrationPath(1, 2)

        // Throws when the container is null or finds no path from 1 to 2, before any database file
        // is opened.
        if (migrations.isNullOrEmpty())
          throw IllegalStateException("There must be at least one migration v1 to v2 of ProgramPreference database")

        Room
            .databaseBuilder(context, ProgramPreferencesDatabase::class.java, "programpreferences.db")
            .addMigrations(*migrations.toTypedArray())
      }.allowMainThreadQueries().build()

      return roomDatabase
    }
  }
}
