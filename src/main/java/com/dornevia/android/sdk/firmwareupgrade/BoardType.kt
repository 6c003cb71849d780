/*
 * Maps the board name string reported by the device to a supported board type, or returns null.
 */
package com.dornevia.android.sdk.firmwareupgrade

enum class BoardType(val value: String) {
    P2_TYPE("ts3-p2"),
    PP_TYPE("ts3-pp");

    companion object {
        @JvmStatic
        fun from(findValue: String): BoardType? = BoardType.values().find { it.value == findValue }
    }
}
