/*
 * Checks the in-app pairing store on an old file and then on new rows. A version-1 database is
 * first written by hand with raw SQL. It is then opened through InAppPairingDatabase.create with
 * InAppPairingMigration registered, so Room migrates it before the DAO reads it. The same DAO then
 * stores a left and a right device, links them with replacePair and prunes them with deleteNotIn.
 * Each assertion reads the state the step before it left, so the steps cannot be reordered.
 */
package com.dornevia.android.sdk.pairing

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.core.pairing.factory.migration.InAppPairingMigration
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppPairingStoreTest {

    @Test
    fun aPairedCoupleIsStoredLinkedAndAV1StoreOpensMigrated() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // mkdirs makes sure the databases directory exists, since the raw open does not create it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("pairing.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE InAppPairingDevice (address TEXT NOT NULL, name TEXT NOT NULL, fittingMode INTEGER NOT NULL, side INTEGER NOT NULL, familyModel INTEGER NOT NULL, pricePoint INTEGER NOT NULL, privateLabel TEXT, otherAddress TEXT, PRIMARY KEY(address))")
            db.execSQL("INSERT INTO InAppPairingDevice VALUES ('AA:01', 'old', 1, 0, 28, 6, NULL, NULL)")
            // Room decides whether to migrate from the stored user version, so writing 1 here is
            // what makes the later open run the registered migration.
            db.version = 1
        }
        val migrations = RoomDatabase.MigrationContainer().apply { addMigrations(InAppPairingMigration()) }
        val dao = InAppPairingDatabase.create(context, migrations).getDao()
        // The row written with pricePoint 6 reads back with msdVersion "6", so the migrated row
        // carries that value as text.
        assertEquals("6", dao.getDevice("AA:01")!!.msdVersion)

        fun device(address: String, side: Side) = InAppPairingDevice(address, "HA $side", ChannelMode.BINAURAL, side, 28)
        dao.insertDevice(device("L:01", Side.LEFT))
        // L:01 was already inserted alone, yet the count below is 2: replacePair does not leave a
        // duplicate of a side it re-stores.
        dao.replacePair(device("L:01", Side.LEFT), device("R:02", Side.RIGHT))

        // Only the pair is kept, each side pointing at the other.
        assertEquals(2, dao.countDevices())
        assertEquals("R:02", dao.getDevice("L:01")!!.otherAddress)
        assertEquals("L:01", dao.getDevice("R:02")!!.otherAddress)

        // A scan that no longer sees the right side drops it.
        dao.deleteNotIn(arrayOf("L:01"))
        assertEquals(listOf("L:01"), dao.getDevices().map { it.address })
    }
}
