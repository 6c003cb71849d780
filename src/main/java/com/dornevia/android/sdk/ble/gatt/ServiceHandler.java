package com.dornevia.android.sdk.ble.gatt;

import kotlin.jvm.functions.Function0;

/**
 * Interface for handling GATT service operations.
 *
 * This interface defines a set of methods for initializing, enabling, and
 * disabling notifications, as well as waiting for specific conditions.
 */
public interface ServiceHandler {
  public void enableNotifications(String str);

  public void disableNotifications(String str);

  public void initialize();

  /**
   * Takes the condition as a Kotlin Function0 returning Boolean and leaves its evaluation to the
   * handler.
   */
  public boolean awaitCondition(String str, Function0<Boolean> function0);
}
