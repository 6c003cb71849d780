/*
 * Receives a boolean streaming flag change for each of three streaming kinds.
 */
package com.dornevia.android.sdk.device.listener;

public interface BooleanStateListener {
    void onAshaStreamingChanged(boolean streaming);

    void onWlinkStreamingChanged(boolean streaming);

    void onTvStreamingChanged(boolean streaming);
}
