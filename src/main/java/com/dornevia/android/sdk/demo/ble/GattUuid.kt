/*
 * Names known Bluetooth GATT services, characteristics and a descriptor by enum constant, each
 * parsed once into a java.util.UUID. Lookups go from raw text or a UUID to the matching constant
 * and fall back to UNKNOWN instead of throwing. The companion groups constant UUIDs into lists,
 * plus a characteristic-to-descriptor map, for callers that handle whole sets at once.
 */
package com.dornevia.android.sdk.demo.ble

import com.dornevia.android.sdk.ble.request.HaServiceRequest
import java.util.UUID

enum class GattUuid constructor(private val uuidString: String) {
    DEVICE_INFORMATION_SERVICE("0000180A-0000-1000-8000-00805F9B34FB"),
    PNPID_CHARACTERISTIC("00002A50-0000-1000-8000-00805F9B34FB"),
    SOFTWARE_REVISION_CHARACTERISTIC("00002A28-0000-1000-8000-00805F9B34FB"),
    MANUFACTURER_NAME_STRING_CHARACTERISTIC("00002a29-0000-1000-8000-00805F9B34FB"),
    MODEL_NUMBER_CHARACTERISTIC("00002a24-0000-1000-8000-00805F9B34FB"),
    GENERIC_ATTR_SERVICE("00001801-0000-1000-8000-00805F9B34FB"),
    SERVICE_CHANGED_CHARACTERISTIC("00002A05-0000-1000-8000-00805F9B34FB"),
    HA_SERVICE("92080001-62e0-4ce8-9035-adad6e8b9890"),
    ASHA_SERVICE("0000fdf0-0000-1000-8000-00805f9b34fb"),
    PROGRAM_CONFIGURATION_CHARACTERISTIC("92080014-62e0-4ce8-9035-adad6e8b9890"),
    PROGVOL_CHARACTERISTIC("92080015-62e0-4ce8-9035-adad6e8b9890"),
    HA_CONFIG_CHARACTERISTIC("92080017-62e0-4ce8-9035-adad6e8b9890"),
    MAINTENANCE_CHARACTERISTIC("92080018-62e0-4ce8-9035-adad6e8b9890"),
    USERID_CHARACTERISTIC("92080023-62e0-4ce8-9035-adad6e8b9890"),
    OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC("92080020-62E0-4CE8-9035-ADAD6E8B9890"),
    OTA_CONTROL_TO_DEVICE_CHARACTERISTIC("92080021-62E0-4CE8-9035-ADAD6E8B9890"),
    OTA_DATA_CHARACTERISTIC("92080022-62E0-4CE8-9035-ADAD6E8B9890"),
    UNKNOWN("00000000-0000-0000-0000-000000000000"),
    CLIENT_CONFIGURATION_DESCRIPTOR("00002902-0000-1000-8000-00805f9b34fb")
    ;


    /**
     * Parsed while the enum class initialises, so every constant string must be valid UUID text or
     * loading GattUuid fails. Parsing ignores hex case, so mixed-case constants still compare
     * equal to parsed input.
     */
    val uuid: UUID = UUID.fromString(uuidString)
    /**
     * Example: PROGVOL_CHARACTERISTIC gives "PROGVOL_CHARACTERISTIC
     * (92080015-62e0-4ce8-9035-adad6e8b9890)".
     */
    private val asString = "$name ($uuidString)"


    /**
     * Returns the text exactly as declared, case included, so compare uuid values rather than this
     * text.
     */
    override fun toString(): String {
        return this.uuidString
    }

    fun toString(includeUUID: Boolean): String {
        return if (includeUUID) asString else this.name
    }

    companion object {
        @JvmStatic
        fun fromString(uuid: String): GattUuid {
            // Malformed text is caught and maps to UNKNOWN, the same result as well-formed text
            // that matches no constant.
            return try {
                fromUUID(UUID.fromString(uuid))
            } catch (ignore: IllegalArgumentException) {
                "Unable to parse the input string: $uuid"
                UNKNOWN
            }
        }

        @JvmStatic
        fun fromUUID(uuid: UUID?): GattUuid {
            // Scans the constants linearly in declaration order and compares by UUID value; a null
            // argument matches nothing and yields UNKNOWN.
            return values().firstOrNull { it.uuid == uuid } ?: UNKNOWN
        }

        @JvmField
        val OTA_CHARACTERISTICS =
            listOf(OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid, OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid, OTA_DATA_CHARACTERISTIC.uuid)
        @JvmField
        val MISSION_MODE_CHARACTERISTICS =
            listOf(
                PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid,
                PROGVOL_CHARACTERISTIC.uuid,
                HA_CONFIG_CHARACTERISTIC.uuid,
                MAINTENANCE_CHARACTERISTIC.uuid,
                USERID_CHARACTERISTIC.uuid
            )
        @JvmField
        val DEVICE_INFO_CHARACTERISTICS =
            listOf(
                PNPID_CHARACTERISTIC.uuid,
                SOFTWARE_REVISION_CHARACTERISTIC.uuid,
                MODEL_NUMBER_CHARACTERISTIC.uuid,
                MANUFACTURER_NAME_STRING_CHARACTERISTIC.uuid
            )

        /**
         * Mutable HashMap from a characteristic UUID to the descriptor UUID kept for it. The
         * progvol entry takes its descriptor from HaServiceRequest rather than from this enum.
         */
        @JvmField
        val CHARACTERISTICS_DESCRIPTORS = hashMapOf(
            Pair(PROGVOL_CHARACTERISTIC.uuid, HaServiceRequest.CCCD_UUID),
            Pair(OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid,
                GattUuid.CLIENT_CONFIGURATION_DESCRIPTOR.uuid)
        )
    }
}
