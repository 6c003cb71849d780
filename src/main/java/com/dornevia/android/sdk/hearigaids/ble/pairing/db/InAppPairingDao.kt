/*
 * Room DAO for stored pairing devices, which are looked up by address and linked to each other
 * through otherAddress. The two @Transaction methods build on the abstract queries so each change
 * is applied as one unit. replaceAll swaps out the whole table, and replacePair trims the table to
 * the first device and links it with the second in both directions.
 */
package com.dornevia.android.sdk.hearigaids.ble.pairing.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice

@Dao
abstract class InAppPairingDao {
    @Transaction
    open suspend fun replaceAll(devices: Array<InAppPairingDevice>) {
        deleteAll()
        insertDevices(devices.asList())
    }

    @Transaction
    open suspend fun replacePair(newFirst: InAppPairingDevice, newSecond: InAppPairingDevice) {
        val first = newFirst.address
        val second = newSecond.address
        deleteAllExcept(first)
        updateOtherAddress(second, first)
        insertDevice(newSecond.copy(otherAddress = first))
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDevice(device: InAppPairingDevice)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDevices(devices: List<InAppPairingDevice>)

    @Query(
        """
        SELECT *
        FROM InAppPairingDevice
        WHERE address == :address
    """
    )
    abstract suspend fun getDevice(address: String): InAppPairingDevice?

    @Query(
        """
        SELECT *
        FROM InAppPairingDevice
        LIMIT 2
    """
    )
    abstract suspend fun getDevices(): List<InAppPairingDevice>

    @Query(
        """
        SELECT COUNT(address)
        FROM InAppPairingDevice
    """
    )
    abstract suspend fun countDevices(): Int

    @Query(
        """
        DELETE
        FROM InAppPairingDevice
    """
    )
    abstract suspend fun deleteAll()

    @Query(
        """
        DELETE
        FROM InAppPairingDevice
        WHERE address IS NOT :address
    """
    )
    abstract suspend fun deleteAllExcept(address: String)

    @Query(
        """
        UPDATE InAppPairingDevice
        SET otherAddress=:otherAddress
        WHERE address = :deviceIdToBeUpdated
    """
    )
    abstract suspend fun updateOtherAddress(otherAddress: String, deviceIdToBeUpdated: String)

    @Query(
        """
        DELETE
        FROM InAppPairingDevice
        WHERE address NOT IN (:address)
    """
    )
    /**
     * Room expands the array into one bound parameter per element.
     */
    abstract suspend fun deleteNotIn(address: Array<String>)
}
