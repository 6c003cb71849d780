/*
 * Room database whose only table holds InAppPairingDevice rows, at schema version 2. Converters
 * from the personalprograms db package map the side, fitting mode and price point columns. create
 * opens it on the "pairing.db" file and needs caller-supplied migrations from version 1 to 2.
 */
package com.dornevia.android.sdk.hearigaids.ble.pairing.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.FittingModeConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.HaPricePointConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.SideConverter

@Database(
    entities = [
        InAppPairingDevice::class
    ],
    version = 2
)
@TypeConverters(
    SideConverter::class,
    FittingModeConverter::class,
    HaPricePointConverter::class
)
abstract class InAppPairingDatabase : RoomDatabase() {
    abstract fun getDao(): InAppPairingDao

    companion object {
        @JvmStatic
        fun create(context: Context, migrationContainer: RoomDatabase.MigrationContainer?): InAppPairingDatabase {
            // findMigrationPath gives the chain of migrations leading from version 1 to 2. It
            // gives null if none connects them, and a null container also yields null.
            val migrations = migrationContainer?.findMigrationPath(1, 2)
            if (migrations.isNullOrEmpty()) {
                // error throws IllegalStateException, so no database is built without an upgrade
                // path.
                error("There must be at least one migration v1 to v2 of InAppPairing database")
            }

            return Room.databaseBuilder(
                context, InAppPairingDatabase::class.java, "pairing.db"
            ).apply {
                addMigrations(*migrations.toTypedArray())
            }.build()
        }
    }
}
