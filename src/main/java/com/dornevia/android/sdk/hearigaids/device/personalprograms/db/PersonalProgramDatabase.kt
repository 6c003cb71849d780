/*
 * A Room database at schema version 2 for HaDeviceProgram and ProgramWithSide rows, reached
 * through personalProgramDao. create chooses between an in-memory database for demo mode and the
 * on-disk personalprograms.db. The on-disk file needs a version 1 to 2 migration path from the
 * supplied container. Either way, main-thread queries are allowed.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlin.jvm.JvmStatic

@Database(
    entities = [HaDeviceProgram::class, ProgramWithSide::class],
    version = 2,
    exportSchema = true
)
@TypeConverters(
    PersonalProgramTypeConverter::class,
    DeviceTypeConverter::class,
    IntArrayConverter::class,
    ByteArrayConverter::class,
    IpTagConverter::class,
    IpSavedStateConverter::class,
    SideConverter::class
)
abstract class PersonalProgramDatabase : RoomDatabase() {
  abstract fun personalProgramDao(): PersonalProgramDao

  companion object {
    @JvmStatic
    fun create(context: Context, migrationsContainer: MigrationContainer? = null, isDemoMode: Boolean = false): PersonalProgramDatabase {
      val roomDatabase = if (isDemoMode) {
        Room
            .inMemoryDatabaseBuilder(context, PersonalProgramDatabase::class.java)
            .fallbackToDestructiveMigration()
      } else {
        val migrations = migrationsContainer?.findMigrationPath(1, 2)

        // A null container and an empty path both end here, so the file-backed database is never
        // built without a 1-to-2 migration.
        if (migrations.isNullOrEmpty())
          throw IllegalStateException("There must be at least one migration v1 to v2 of PP database")

        Room
            .databaseBuilder(context, PersonalProgramDatabase::class.java, "personalprograms.db")
            .addMigrations(*migrations.toTypedArray())
      }.allowMainThreadQueries().build()

      return roomDatabase
    }
  }
}
