package com.dornevia.android.sdk.ble.gatt

/**
 * Generic interface for reporting failures and responses to subscribers.
 */
interface Subscribable<R> : AutoCloseable {

  /**
   * Identifiable set of subscribers.
   */
  val subscribers: Set<(String, R) -> Unit>

  /**
   * Is there any subscribers currently?
   */
  fun hasSubscribers(): Boolean {
    // True once any subscriber is registered. Implementers may override this.
    return subscribers.isNotEmpty()
  }
}
