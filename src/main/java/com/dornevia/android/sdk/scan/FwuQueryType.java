package com.dornevia.android.sdk.scan;

/**
 * Type of queries that can be performed by firmware upgrade
 */
public enum FwuQueryType {
    /**
     * Ordinals follow declaration order, starting with FW_VERSION at zero.
     */
    FW_VERSION,
    CONNECTIBLE_DEVICE,
    INSTALL_STATUS
}
