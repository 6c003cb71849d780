/*
 * Keeps each side's fitting mode and device configuration, plus the last known location, in plain
 * fields that live only as long as the object, behind the DeviceRepository interface. The status
 * and save methods send Side.RIGHT to the right-hand field and every other side to the left-hand
 * one.
 */
package com.dornevia.android.sdk.program.repository

import android.location.Location
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.storage.models.HaLastLocation
import java.util.Date

open class DeviceSettingsInMemory : DeviceRepository {
    var findMyHaLastKnownLocation: HaLastLocation? = null

    override fun updateLocation(location: Location?, connection: BinauralConnection?) {
        // When HaLastLocation.update returns null, the elvis return skips the assignment, so the
        // stored location stays as it was.
        findMyHaLastKnownLocation = HaLastLocation.update(findMyHaLastKnownLocation, location, Date(), connection) ?: return
    }

    override fun getStorageModel(): HaLastLocation? = findMyHaLastKnownLocation

    override fun getStatus(side: Side): ChannelMode? =
        if (side == Side.RIGHT) {
            fittingModeRight
        } else {
            fittingModeLeft
        }

    override fun saveStatus(side: Side, fittingMode: ChannelMode) = if (side == Side.RIGHT) {
        fittingModeRight = fittingMode
    } else {
        fittingModeLeft = fittingMode
    }

    /**
     * The config fields are lateinit, so the isInitialized checks keep a read before any save from
     * throwing; an unsaved side, or a side that is neither RIGHT nor LEFT, yields null.
     */
    override fun loadSettings(side: Side): HaDeviceConfig? =
        if (side == Side.RIGHT && ::rightDeviceConfig.isInitialized) {
            rightDeviceConfig
        } else if (side == Side.LEFT && ::leftDeviceConfig.isInitialized) {
            leftDeviceConfig
        } else {
            null
        }

    override fun saveSettings(side: Side, config: HaDeviceConfig) {
        if (side == Side.RIGHT) {
            rightDeviceConfig = config
        } else {
            leftDeviceConfig = config
        }
    }

    open var fittingModeLeft: ChannelMode? = null
    open var fittingModeRight: ChannelMode? = null
    open lateinit var leftDeviceConfig: HaDeviceConfig
    open lateinit var rightDeviceConfig: HaDeviceConfig
}
