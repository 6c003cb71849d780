/*
 * Maps firmware-update error ids, as bytes, to a description and a numeric code. type resolves a
 * byte from the peripheral to an entry, falling back to DEFAULT. Neither ids nor codes are unique
 * across entries. Lookup therefore depends on declaration order, and a code can match more than
 * one entry.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import androidx.annotation.Keep

/**
 * Keeps the enum and its entries from being stripped or renamed by code shrinking.
 */
@Keep
enum class FirmwareError(val id: Byte, val type: String, val code: Int) {
    /**
     * In this group id and code move in step, e.g. FLASH_CRC has id 3 and code 203.
     */
    INTERNAL_ERROR(0, "Unspecified error from peripheral", 200),
    INVALID_HEADER(1, "Invalid header received", 201),
    FLASH_WRITE(2, "Error during flash write", 202),
    FLASH_CRC(3, "CRC not matching after block write", 203),
    INVALID_STATE_UNINITIALIZED(4, "Got invalid command while in UNINITIALIZED state", 204),
    INVALID_STATE_GOT_INIT(5, "Got invalid command while in GOT_INIT state", 205),
    INVALID_STATE_WAITING_FOR_BLOCK_NUM(6, "Got invalid command while in WAITING_FOR_BLOCK_NUM state", 206),
    INVALID_STATE_COMPLETE(7, "Got invalid command while in COMPLETE state", 207),
    INVALID_STATE_RECVING_DATA(8, "Got invalid command while in RECVING_DATA state", 208),
    IN_INVALID_STATE(9, "Peripheral in unknown state", 209),
    WRONG_SIZE_HEADER_RECVD(10, "Header size reported in command differs from header size received", 210),

    // device FW error codes
    ERROR_FROM_DEVICE_INVALID_HEADER(60, "Invalid header received", 201),
    /**
     * Device entries reuse the codes of matching entries above where one exists: 60 shares 201,
     * 62–66 share 204–208, and 68 and 69 share 209 and 210. A code alone cannot tell the two
     * groups apart, and new codes start here at 211.
     */
    ERROR_FROM_DEVICE_TOO_MANY_BLOCKS(61, "About to request too many blocks - internal error", 211),
    ERROR_FROM_DEVICE_INVALID_STATE_UNINITIALIZED(
        62, "Got invalid command while in UNINITIALIZED state", 204
    ),
    ERROR_FROM_DEVICE_INVALID_STATE_GOT_INIT(
        63, "Got invalid command while in UNINITIALIZED state", 205
    ),
    ERROR_FROM_DEVICE_INVALID_STATE_WAITING_FOR_BLOCK_NUM(
        64, "Got invalid command while in WAITING_FOR_BLOCK_NUMstate", 206
    ),
    ERROR_FROM_DEVICE_INVALID_STATE_COMPLETE(
        65, "Got invalid command while in COMPLETE state", 207
    ),
    ERROR_FROM_DEVICE_INVALID_STATE_RECVING_DATA(
        66, "Got data while in invalid state", 208
    ),
    ERROR_FROM_DEVICE_RADIOIDLE_ILLEGAL_STATE(67, "Got RadioIdle in invalid state", 212),
    ERROR_FROM_DEVICE_IN_INVALID_STATE(68, "Received command in state which cannot handle commands", 209),
    ERROR_FROM_DEVICE_WRONG_SIZE_HEADER_RECVD(69, "Header size in command and data differs", 210),
    ERROR_FROM_DEVICE_INCOMPLETE_COMMAND_RECVD(70, "Command size too small", 213),
    ERROR_FROM_DEVICE_INVALID_COMMAND(71, "Invalid command or command header too small", 214),
    ERROR_FROM_DEVICE_INTERNAL_ERROR(72, "Internal error", 215),
    /**
     * Flash and signature errors use ids 30–39, below the 60–72 range declared just before.
     */
    ERROR_FROM_DEVICE_FLASH_WRITE(30, "Error from flash controller during flash write", 216),
    ERROR_FROM_DEVICE_FLASH_ERASE(31, "Error from flash controller during flash erase ", 217),
    ERROR_FROM_DEVICE_FLASH_MEMCOMP(32, "Compare of flash data does not match", 218),
    ERROR_FROM_DEVICE_FLASH_FWVALID(33, "Compare of flash data does not match FWValid flag", 219),
    ERROR_FROM_DEVICE_FLASH_REMAINDER(34, "Compare of flash data does not match Remainder", 220),
    ERROR_FROM_DEVICE_FLASH_CRC(35, "CRC not matching after block write", 221),
    ERROR_FROM_DEVICE_FLASH_CRC_LAST(36, "CRC not matching after last block write", 222),
    ERROR_FROM_DEVICE_PREFACE_SIGNATURE(37, "Failed to verify Preface Signature (first 5k)", 223),
    ERROR_FROM_DEVICE_BODY_SIGNATURE(38, "Failed to verify Body Signature (complete image)", 224),
    ERROR_FROM_DEVICE_IMAGE_START(39, "Invalid image start address", 225),

    // app specific error codes
    DEFAULT(-1, "Default", 270),
    TIMEOUT(-2, "Timeout", 271),
    /**
     * Id 32 is also used by ERROR_FROM_DEVICE_FLASH_MEMCOMP, which is declared earlier, so
     * type(32) returns that entry and never INVALID_MTU.
     */
    INVALID_MTU(32, "Invalid MTU, the new MTU wasn't applied", 272);

    companion object {
        /**
         * Scans entries in declaration order, and the first matching id wins. Any unmatched byte,
         * e.g. 50, falls back to DEFAULT, the same result as id -1. JvmStatic lets Java call type
         * directly on FirmwareError.
         */
        @JvmStatic
        fun type(b: Byte): FirmwareError =
            values().firstOrNull { it.id == b }
                ?: DEFAULT
    }
}
