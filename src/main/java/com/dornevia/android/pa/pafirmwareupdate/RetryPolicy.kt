package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError

interface RetryPolicy {

    /**
     * Policies keep mutable counters, so create() gives each caller its own instance.
     */
    interface RetryPolicyFactory {
        fun create(): RetryPolicy
    }

    /**
     * Determine whether operation should retry
     */
    fun shouldRetry(error: FirmwareError): Boolean

    /**
     * Reset any internal counters
     */
    fun reset()
}
