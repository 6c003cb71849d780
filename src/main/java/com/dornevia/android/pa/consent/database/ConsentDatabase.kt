/*
 * Declares the Room database that keeps consent records, users and collected events in one schema,
 * and exposes one DAO per area; Room generates the DAO implementations behind the abstract
 * properties. The two registered type converters map status values and the DatabaseContract types
 * to and from columns.
 */
package com.dornevia.android.pa.consent.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornevia.android.pa.consent.StatusConverter
import com.dornevia.android.pa.consent.database.dao.ConsentDao
import com.dornevia.android.pa.consent.database.dao.UserDao
import com.dornevia.android.pa.consent.model.User
import com.dornevia.android.pa.consent2.Consent
import com.dornevia.android.pa.datacollection.database.DatabaseContract
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.pa.datacollection.database.dao.EventDao

/**
 * With exportSchema false, no schema file is written. Any change to these entities needs a higher
 * version plus a migration or fallback, or Room rejects the existing database file.
 */
@Database(
    entities = [
        (Consent::class),
        (User::class),
        (EventEntity::class)
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(StatusConverter::class, DatabaseContract::class)
abstract class ConsentDatabase : RoomDatabase() {
    abstract val consentDao: ConsentDao
    abstract val dataCollectionDao: EventDao
    abstract val consentSettingsDao: UserDao
}
