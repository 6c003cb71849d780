/*
 * Satisfies StateCallback with empty handlers, so progress and failures never start a timeout.
 */
package com.dornevia.android.sdk.core.callback

class NoOpConnectionTimeoutManager : StateCallback {
    override fun onProgress(deviceId: String) {}
    override fun onComplete() {}
    override fun onFailure(deviceId: String) {}
}
