package com.dornevia.android.sdk.device;

/**
 * Callbacks for an address being added or removed.
 */
public interface StringEventListener {
    void onAdded(String newAddress);

    void onRemoved(String oldAddress);
}
