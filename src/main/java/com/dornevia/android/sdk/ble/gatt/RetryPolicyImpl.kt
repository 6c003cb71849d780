/*
 * Fixed retry settings: by default three write attempts, with a 100 ms delay after each failure.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.RetryPolicy

data class RetryPolicyImpl(
        private val count : Int = 3,
        private val delay : Long = 100L
) : RetryPolicy {
    override val timestamp: Long
        get() = delay

    override val retryCount: Int
        get() = count
}
