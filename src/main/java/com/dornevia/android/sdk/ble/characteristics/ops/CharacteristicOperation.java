/*
 * A single handler step: execute processes one characteristic read and returns whether it
 * succeeded.
 */
package com.dornevia.android.sdk.ble.characteristics.ops;

public interface CharacteristicOperation {
  boolean execute();
}
