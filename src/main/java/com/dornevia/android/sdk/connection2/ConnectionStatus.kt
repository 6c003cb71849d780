package com.dornevia.android.sdk.connection2

/**
 * Represents current user's connectivity status to the hearing aids.
 */
enum class ConnectionStatus {

    /**
     * User is not connected to the hearing aids. This is a default, initial status, which may be set after explicit disconnection.
     */
    NOT_CONNECTED,

    /**
     * No hearing aids found with the current scanner.
     */
    SEARCHING_FOR_HEARING_AIDS,

    /**
     * No hearing aids found with the current scanner after a certain timeout.
     */
    NO_HEARING_AIDS,

    /**
     * User has been found, but he is not connected yet.
     */
    ATTEMPTING_TO_CONNECT,

    /**
     * At least one of the hearing aids is connecting or is in the process of disconnecting.
     */
    CONNECTING,

    /**
     * Hearing aids are connected on connection level, so that GATT may be successfully available.
     * Initialization procedure is ongoing or not started yet.
     */
    CONNECTED,

    /**
     * Hearing aids have wrong or incompatible firmware and need a software update.
     */
    HA_UPDATE_NEEDED,

    /**
     * Application has wrong or incompatible version and need a software update.
     */
    APP_UPDATE_NEEDED,

    /**
     * Hearing aids are connected and initialized.
     * Initialization can be forced by the application or run automatically by the SDK.
     * Application needs to listen to changes of this status to know if all hearing aids are ready for work.
     */
    CONNECTED_AND_INITIALIZED,

    /**
     * Initialization has failed and may not be possible without special handling.
     */
    INITIALIZATION_FAILED,

    /**
     * fromString covers every constant, WRONG_APP included, because it walks values() rather than
     * a fixed list.
     */
    WRONG_APP;

    companion object {

        /**
         * Returns connection status for the specified [name]. If it's null or name is not found, null is returned.
         *
         * @param name name of the connection status
         * @return ConnectionStatus or null
         */
        @JvmStatic
        fun fromString(name: String?): ConnectionStatus? {
            // Null and unknown names both give null here, unlike valueOf, which throws
            // IllegalArgumentException for an unknown name.
            if (name != null) {
                for (connectionStatus in ConnectionStatus.values()) {
                    // The match is exact and case-sensitive against the constant name, so
                    // "connected" does not resolve to CONNECTED.
                    if (connectionStatus.name == name) return connectionStatus
                }
            } else {
                return null
            }

            // Reached only when a non-null name matched no constant.
            return null
        }
    }
}
