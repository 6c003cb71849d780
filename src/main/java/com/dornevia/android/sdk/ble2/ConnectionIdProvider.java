/*
 * Single-method contract that supplies an integer connection id.
 */
package com.dornevia.android.sdk.ble2;

public interface ConnectionIdProvider {
    int getId();
}
