package com.dornevia.android.sdk.connection2

import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

/**
 * Standard or binaural hearing aid connection definition.
 *
 */
enum class BinauralConnection {

    /**
     * All hearing aids are disconnected, neutral status.
     */
    DISCONNECTED,

    /**
     * Both hearing aids are connected (binaural mode).
     */
    TWO_OF_TWO,

    /**
     * Only left hearing aid is connected (binaural mode).
     */
    LEFT_OF_TWO,

    /**
     * Only right hearing aid is connected (binaural mode).
     */
    RIGHT_OF_TWO,

    /**
     * Only left hearing aid is connected (monaural mode).
     */
    LEFT_OF_ONE,

    /**
     * Only right hearing aid is connected (monaural mode).
     */
    RIGHT_OF_ONE;

    companion object {
        /**
         * Returns true if at least one of the hearing aids is connected, both binaural or monaural.
         */
        @JvmStatic
        fun BinauralConnection.atLeastOneConnected() = this != DISCONNECTED

        /**
         * Returns true if the right hearing aid is connected in `binaural` fitting mode, or both hearing aids are connected.
         */
        @JvmStatic
        fun BinauralConnection.isRightOrTwoConnected(): Boolean {
            // RIGHT_OF_ONE is excluded, so a right device in monaural mode returns false here.
            return when (this) {
                RIGHT_OF_TWO, TWO_OF_TWO -> true
                else -> false
            }
        }

        /**
         * Returns true if the left hearing aid is connected in `binaural` fitting mode, or both hearing aids are connected.
         */
        @JvmStatic
        fun BinauralConnection.isLeftOrTwoConnected(): Boolean {
            // LEFT_OF_ONE is excluded, mirroring isRightOrTwoConnected.
            return when (this) {
                LEFT_OF_TWO, TWO_OF_TWO -> true
                else -> false
            }
        }

        /**
         * Returns true if all hearing aids are connected in either `binaural` or `monaural` fitting mode.
         */
        @JvmStatic
        fun BinauralConnection.allConnected(): Boolean {
            // One of one counts as all connected, so LEFT_OF_ONE and RIGHT_OF_ONE return true
            // while LEFT_OF_TWO and RIGHT_OF_TWO do not.
            return (this == TWO_OF_TWO || this == RIGHT_OF_ONE || this == LEFT_OF_ONE)
        }

        /**
         * Returns true if only one of the two hearing aids is connected in `binaural` fitting mode.
         */
        @JvmStatic
        fun BinauralConnection.oneOfTwoConnected(): Boolean {
            // Monaural single devices return false; only a binaural set missing one side counts.
            return when (this) {
                RIGHT_OF_TWO,
                LEFT_OF_TWO -> true
                else -> false
            }
        }

        /**
         * Returns true if at least one hearing aids is connected in `monaural` fitting mode.
         */
        @JvmStatic
        fun BinauralConnection.isMonauralConnected(): Boolean {
            return when (this) {
                LEFT_OF_ONE,
                RIGHT_OF_ONE -> true
                else -> false
            }
        }

        /**
         * Returns true if only left ear hearing aids is connected, no matter is configured in `binaural` or `monaural` fitting mode.
         */
        @JvmStatic
        fun BinauralConnection.isOnlyLeftConnected(): Boolean {
            // TWO_OF_TWO returns false, because both sides connected is not "only left".
            return when (this) {
                LEFT_OF_TWO, LEFT_OF_ONE -> true
                else -> false
            }
        }

        /**
         * Returns true if only right ear hearing aids is connected, no matter is configured in `binaural` or `monaural` fitting mode.
         */
        @JvmStatic
        fun BinauralConnection.isOnlyRightConnected(): Boolean {
            return when (this) {
                RIGHT_OF_TWO, RIGHT_OF_ONE -> true
                else -> false
            }
        }

        /**
         * Returns the Status corresponding to specified [name]. If it's null or name is not found, null is returned.
         *
         * @param name name of the status
         * @return binauralConnection or null
         */
        @JvmStatic
        fun fromString(name: String?): BinauralConnection? {
            // Null or an unknown name gives null rather than throwing; matching is exact and
            // case-sensitive.
            if (null != name) {
                for (binauralConnection in BinauralConnection.values()) {
                    if (binauralConnection.name == name) return binauralConnection
                }
            } else {
                return null
            }

            return null
        }

        /**
         * Calculates enum-representenation for the set of hearing aids with current connectivity marked.
         */
        @JvmStatic
        fun calculateFrom(devices: Collection<HaDevice>): BinauralConnection {
            val left = DeviceUtils.findBySide(devices, Side.LEFT)
            val right = DeviceUtils.findBySide(devices, Side.RIGHT)

            val isLeftConnected = DeviceUtils.isReady(left)
            val isRightConnected = DeviceUtils.isReady(right)

            return when {
                // Both sides ready gives TWO_OF_TWO whatever their fitting modes, so this branch
                // never yields an _OF_ONE value.
                isLeftConnected && isRightConnected -> TWO_OF_TWO

                // With one side ready, only that side's fittingMode decides: MONAURAL gives the
                // _OF_ONE value, any other mode the _OF_TWO one.
                isLeftConnected -> if (left.fittingMode == ChannelMode.MONAURAL) LEFT_OF_ONE else LEFT_OF_TWO

                isRightConnected -> if (right.fittingMode == ChannelMode.MONAURAL) RIGHT_OF_ONE else RIGHT_OF_TWO

                else -> DISCONNECTED
            }
        }
    }
}
