/*
 * Stores the same per-side fitting mode, device configuration and last known location as
 * DeviceRepository, but in SharedPreferences. Each property is delegated to a preference object
 * bound to one fixed key, so every getter and setter goes through that delegate. The companion
 * object chooses which preference file to open: a demo or app file depending on the mode, or a
 * common file.
 */
package com.dornevia.android.sdk.program.repository

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.ConverterPreference
import com.dornevia.android.sdk.devicesettings.EnumPreference
import com.dornevia.android.sdk.devicesettings.RemovableConverterPreference as KeyedConverterPreference
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.storage.models.HaLastLocation
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.android.sdk.storage.serialization.deviceConfigConverter
import com.dornevia.android.sdk.storage.serialization.storageConverter
import java.util.Date

open class PersistentDeviceSettings(private val sharedPreferences: SharedPreferences) : DeviceRepository {
    companion object PreferencesFactory {
        @JvmField
        val unknownIpTag = IpTag("ip_tag_unknown", arrayListOf("ip_tag_unknown"))

        @JvmStatic
        fun getDemoOrAppPreferences(context: Context, demoMode: Boolean): SharedPreferences {
            // Demo and normal mode open different preference files, so values saved in one mode
            // are not read in the other.
            val name = if (demoMode) {
                "demo_moment_app_preferences"
            } else {
                "moment_app_preferences"
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getCommonPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("moment_common_preferences", Context.MODE_PRIVATE)
        }
    }

    /**
     * The delegate fields below call this getter while the object is being constructed, so each
     * delegate binds to whatever it returns at that moment.
     */
    open val preferences: SharedPreferences
        get() = sharedPreferences

    override fun updateLocation(location: Location?, connection: BinauralConnection?) {
        // A null result from HaLastLocation.update returns early, leaving the stored location
        // untouched.
        findMyHaLastKnownLocation = HaLastLocation.update(findMyHaLastKnownLocation, location, Date(), connection) ?: return
    }

    /**
     * Fitting modes are stored as ChannelMode enum values, while the configs and the location go
     * through converters into their keys.
     */
    private val fittingModeRightPref = EnumPreference(preferences, "ha_fitting_mode_right", ChannelMode::class)
    private val fittingModeLeftPref = EnumPreference(preferences, "ha_fitting_mode_left", ChannelMode::class)
    private val leftDeviceConfigPref = ConverterPreference(preferences, "ha_device_config_left", deviceConfigConverter)
    private val rightDeviceConfigPref = ConverterPreference(preferences, "ha_device_config_right", deviceConfigConverter)
    /**
     * The location uses the removable preference type, imported here under the
     * KeyedConverterPreference alias.
     */
    private val findMyHaLastKnownLocationPref = KeyedConverterPreference(preferences, "find_my_ha_last_known_location", storageConverter)

    open var fittingModeRight by fittingModeRightPref
    open var fittingModeLeft by fittingModeLeftPref
    open var leftDeviceConfig by leftDeviceConfigPref
    open var rightDeviceConfig by rightDeviceConfigPref
    var findMyHaLastKnownLocation: HaLastLocation? by findMyHaLastKnownLocationPref


    override fun getStorageModel(): HaLastLocation? = findMyHaLastKnownLocation

    /**
     * Side.RIGHT reads the right-hand mode, and every other side reads the left-hand one.
     */
    override fun getStatus(side: Side): ChannelMode? =
        if (side == Side.RIGHT) {
            fittingModeRight
        } else {
            fittingModeLeft
        }

    override fun saveStatus(side: Side, fittingMode: ChannelMode) =
        if (side == Side.RIGHT) {
            fittingModeRight = fittingMode
        } else {
            fittingModeLeft = fittingMode
        }

    /**
     * The delegate's value is returned with no initialization check, and any side other than RIGHT
     * reads the left config.
     */
    override fun loadSettings(side: Side): HaDeviceConfig =
        if (side == Side.RIGHT) {
            rightDeviceConfig
        } else {
            leftDeviceConfig
        }

    override fun saveSettings(side: Side, config: HaDeviceConfig) {
        if (side == Side.RIGHT) {
            rightDeviceConfig = config
        } else {
            leftDeviceConfig = config
        }
    }
}
