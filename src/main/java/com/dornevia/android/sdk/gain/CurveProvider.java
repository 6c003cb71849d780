package com.dornevia.android.sdk.gain;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class that assists in creating an instance of DeviceProtocolFactory,
 * leveraging dependency injection for the DorneviaSdk dependency.
 * This class implements factory pattern and acts as a wrapper
 * for dependency injection framework-specific code.
 */
public final class CurveProvider implements Factory<DeviceProtocolFactory> {
  private final Provider<DorneviaSdk> source;

  public CurveProvider(Provider<DorneviaSdk> sourceProvider) {
    this.source = sourceProvider;
  }

  @Override
  public DeviceProtocolFactory get() {
    // Every get() resolves DorneviaSdk again and returns a new DeviceProtocolFactory; nothing is
    // cached in this class.
    return newInstance(this.source.get());
  }

  public static CurveProvider create(Provider<DorneviaSdk> sourceProvider) {
    return new CurveProvider(sourceProvider);
  }

  /**
   * Static entry point for callers that already hold a DorneviaSdk.
   */
  public static DeviceProtocolFactory newInstance(DorneviaSdk sdk) {
    return new DeviceProtocolFactory(sdk);
  }
}
