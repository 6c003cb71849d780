/*
 * Retry policy factory that returns a new FirmwareRetryPolicy on each create().
 */
package com.dornevia.android.pa.pafirmwareupdate;

public final class FirmwareUpdateFlowFactory implements RetryPolicy.RetryPolicyFactory {

    @Override
    public RetryPolicy create() {
        return new FirmwareRetryPolicy();
    }
}
