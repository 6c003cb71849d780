/*
 * Checks the policy from FirmwareUpdateFlowFactory: FLASH_CRC is refused, INTERNAL_ERROR is
 * retried three times, and reset starts the count again.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FirmwareRetryPolicyTest {

    @Test
    fun retryableErrorIsRetriedThreeTimesUntilAStageCompletes() {
        val policy = FirmwareUpdateFlowFactory().create()

        assertFalse(policy.shouldRetry(FirmwareError.FLASH_CRC))
        // The fourth INTERNAL_ERROR is the first refused.
        val answers = (1..4).map { policy.shouldRetry(FirmwareError.INTERNAL_ERROR) }
        assertEquals(listOf(true, true, true, false), answers)

        // After reset, INTERNAL_ERROR is retried again.
        policy.reset()
        assertEquals(true, policy.shouldRetry(FirmwareError.INTERNAL_ERROR))
    }
}
