package com.dornevia.android.sdk.pafirmwareupdate.factory;

import dagger.internal.Factory;

/**
 * Factory class for creating instances of ResponseStatusMapper.
 * The factory itself is a lazily created singleton.
 */
public final class StateProvider implements Factory<ResponseStatusMapper> {
  /**
   * Holder idiom: JVM class initialization builds INSTANCE once, on the first getInstance call,
   * even under concurrent calls.
   */
  private static final class SingletonHolder {
    private static final StateProvider INSTANCE;

    static {
      StateProvider instance = new StateProvider();
      INSTANCE = instance;
    }
  }

  public static StateProvider getInstance() {
    return StateProvider.SingletonHolder.INSTANCE;
  }

  @Override
  public ResponseStatusMapper get() {
    // Returns a new ResponseStatusMapper on every call; only the factory itself is a singleton.
    return create();
  }

  public static ResponseStatusMapper create() {
    return new ResponseStatusMapper();
  }
}
