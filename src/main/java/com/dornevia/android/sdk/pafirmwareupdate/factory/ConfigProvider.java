package com.dornevia.android.sdk.pafirmwareupdate.factory;

import dagger.internal.Factory;

/**
 * Provider class for creating instances of OtaResponseParser.
 * This class follows the factory pattern and acts as a wrapper
 * for dependency injection framework-specific code; the factory
 * itself is managed as a singleton.
 */
public final class ConfigProvider implements Factory<OtaResponseParser> {
  /**
   * Holder idiom: JVM class initialization builds INSTANCE once, on the first getInstance call,
   * even when calls run concurrently.
   */
  private static final class SingletonHolder {
    private static final ConfigProvider INSTANCE;

    static {
      ConfigProvider instance = new ConfigProvider();
      INSTANCE = instance;
    }
  }

  public static ConfigProvider getInstance() {
    return ConfigProvider.SingletonHolder.INSTANCE;
  }

  @Override
  public OtaResponseParser get() {
    // Returns a new OtaResponseParser on every call; only the factory itself is a singleton.
    return create();
  }

  public static OtaResponseParser create() {
    return new OtaResponseParser();
  }
}
