package com.dornevia.android.sdk.core.pairing.factory.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room migration 1 -> 2 of "pairing.db": version 2 stores the manufacturer data version of each
 * device; rows paired before it get "6", the column default.
 */
class InAppPairingMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `InAppPairingDevice` ADD COLUMN `msdVersion` TEXT NOT NULL DEFAULT '6'")
    }
}
