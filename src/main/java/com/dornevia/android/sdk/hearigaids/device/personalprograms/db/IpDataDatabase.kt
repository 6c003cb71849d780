/*
 * A Room database of IpData rows at schema version 1, reached through ipDataDao. In demo mode,
 * create builds an in-memory instance whose data is lost when the process ends; otherwise it opens
 * the file ipdata.db. Both kinds allow queries on the main thread.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornevia.android.sdk.storage.models.IpData
import kotlin.jvm.JvmStatic

@Database(
    entities = [IpData::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(
    IpTagConverter::class,
    IpSavedStateConverter::class,
    FixMeConverter::class
)
abstract class IpDataDatabase : RoomDatabase() {
  abstract fun ipDataDao(): IpDataDao

  companion object {
    @JvmStatic
    fun create(context: Context, migrationsContainer: MigrationContainer? = null, isDemoMode: Boolean = false): IpDataDatabase {
      val roomDatabase = if (isDemoMode) {
        Room.inMemoryDatabaseBuilder(context, IpDataDatabase::class.java)
      } else {
        Room.databaseBuilder(context, IpDataDatabase::class.java, "ipdata.db")
      }.allowMainThreadQueries().build()

      return roomDatabase
    }
  }
}
