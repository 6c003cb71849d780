/*
 * Interface with no members, so it adds no behavior of its own.
 */
package com.dornevia.android.sdk.ble2;

public interface ConnectionObserver {
}
