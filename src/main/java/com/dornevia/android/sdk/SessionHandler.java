/*
 * Contract to start a session, test whether a Side accepts configuration, and apply configuration
 * to it.
 */
package com.dornevia.android.sdk;

import com.dornevia.android.sdk.connection2.Side;

public interface SessionHandler {

    void start();

    boolean canApply(Side side);

    void applyConfig(
            Side side,
            boolean savePrevious,
            boolean forcePreviousAccessState);
}
