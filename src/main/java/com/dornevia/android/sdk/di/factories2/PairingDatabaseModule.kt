/*
 * Supplies the in-app pairing Room database with its DAO, the two scan parsers and a
 * ScanResultMapper. The database is built with a MigrationContainer holding one
 * InAppPairingMigration, and the DAO is read from that database, so the database must exist first.
 */
package com.dornevia.android.sdk.di.factories2

import android.content.Context
import androidx.room.RoomDatabase
import com.dornevia.android.sdk.ble2.ScanResultMapper
import com.dornevia.android.sdk.core.pairing.factory.migration.InAppPairingMigration
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser
import com.dornevia.android.sdk.ble.scan.parser.PairingHandlerFactory
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase

class PairingDatabaseModule {

    fun provideInAppPairingDatabase(context: Context): InAppPairingDatabase {
        val migration = InAppPairingMigration()
        val migrationContainer = RoomDatabase.MigrationContainer()
        migrationContainer.addMigrations(migration)
        return InAppPairingDatabase.create(context, migrationContainer)
    }

    /**
     * Both parsers are returned under the PairingHandlerFactory type rather than their concrete
     * class.
     */
    fun provideModernScanParser(): PairingHandlerFactory = ModernScanParser()

    fun provideLegacyScanParser(): PairingHandlerFactory = LegacyScanParser()

    fun provideInAppPairingDao(inAppPairingDatabase: InAppPairingDatabase): InAppPairingDao {
        return inAppPairingDatabase.getDao()
    }

    /**
     * Builds the mapper that provideInAppPairingScanner in PairingScanModule takes as its
     * transformer.
     */
    fun provideBleScanTransformer(): ScanResultMapper {
        return ScanResultMapper()
    }
}
