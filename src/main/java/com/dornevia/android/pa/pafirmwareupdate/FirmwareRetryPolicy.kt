/*
 * Decides whether a failed firmware update may be retried. It refuses the errors listed as
 * non-retryable outright and allows up to three retries in a row for the others. The count and
 * last error persist across calls on the same instance until reset() clears the count.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError

/**
 * This class is used to determine whether a FW update should be retried depending on
 * the type of error and the prior retries
 */
class FirmwareRetryPolicy : RetryPolicy {

    private var retryCount = 0
    private var lastError: FirmwareError? = null

    /**
     * Whether the given FirmwareError should never be retried
     */
    private fun isNonRetryable(e: FirmwareError): Boolean {
        return when (e) {
            FirmwareError.INVALID_HEADER,
            FirmwareError.FLASH_WRITE,
            FirmwareError.FLASH_CRC,
            FirmwareError.WRONG_SIZE_HEADER_RECVD,
            FirmwareError.ERROR_FROM_DEVICE_INVALID_HEADER,
            FirmwareError.ERROR_FROM_DEVICE_WRONG_SIZE_HEADER_RECVD,
            FirmwareError.ERROR_FROM_DEVICE_INCOMPLETE_COMMAND_RECVD,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_WRITE,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_ERASE,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_MEMCOMP,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_FWVALID,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_REMAINDER,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_CRC,
            FirmwareError.ERROR_FROM_DEVICE_FLASH_CRC_LAST,
            FirmwareError.ERROR_FROM_DEVICE_PREFACE_SIGNATURE,
            FirmwareError.ERROR_FROM_DEVICE_BODY_SIGNATURE,
            FirmwareError.ERROR_FROM_DEVICE_IMAGE_START -> true
            else -> false
        }
    }

    private fun resetIfErrorChanged(e: FirmwareError) {
        lastError?.let {
            // An error different from the previous one restarts the count; on the first error,
            // when lastError is null, nothing changes.
            if (it != e) retryCount = 0
        }
    }

    override fun shouldRetry(error: FirmwareError): Boolean {
        if (isNonRetryable(error)) return false
        // Counts 0, 1 and 2 pass and are then incremented, so the fourth call in a row with the
        // same retryable error returns false.
        if (retryCount > 2) return false

        resetIfErrorChanged(error)

        retryCount++
        lastError = error
        return true
    }

    override fun reset() {
        retryCount = 0
    }
}
