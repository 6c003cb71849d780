package com.dornevia.android.sdk.connection2

/**
 * Defines reason of a connection separating process.
 */
enum class DisconnectReason {

    /**
     * Indicates there is no further information for the disconnection, as it was normal and user-initiated.
     */
    NONE,

    /**
     * Connection has timed out and was closed as a result
     */
    TIME_OUT,

    /**
     * Connection was disconnected with no user action, normally due to connection errors.
     */
    UNEXPECTED_DISCONNECT;

    companion object {

        /**
         * Returns the value corresponding to specified [name]. If it's null or name is not found, null is returned.
         *
         * @param name name of the value
         * @return DisconnectReason or null
         */
        @JvmStatic
        fun fromString(name: String?): DisconnectReason? {
            // Null or an unknown name gives null instead of throwing; names must match exactly,
            // including case.
            if (null != name) {
                for (disconnectReason in DisconnectReason.values()) {
                    if (disconnectReason.name == name) return disconnectReason
                }
            } else {
                return null
            }

            return null
        }

        /**
         * Returns true if the reason can be treated as disconnection caused by an error.
         *
         * @return boolean
         */
        @JvmStatic
        fun DisconnectReason.isError(): Boolean {
            // Only NONE counts as a clean disconnect; TIME_OUT, UNEXPECTED_DISCONNECT and any
            // constant added later are reported as errors.
            return this != NONE
        }
    }
}
