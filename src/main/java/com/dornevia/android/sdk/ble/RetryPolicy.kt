/*
 * Declares a read-only timestamp and retry count for implementers to supply.
 */
package com.dornevia.android.sdk.ble

interface RetryPolicy {
    val timestamp: Long

    val retryCount: Int
}
