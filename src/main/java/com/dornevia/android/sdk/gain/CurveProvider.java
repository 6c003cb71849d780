package com.dornevia.android.sdk.gain;

import com.dornevia.android.sdk.SdkCore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class that assists in creating an instance of DeviceProtocolFactory,
 * leveraging dependency injection for the SdkCore dependency.
 * This class implements factory pattern and acts as a wrapper
 * for dependency injection framework-specific code.
 */
public final class CurveProvider implements Factory<DeviceProtocolFactory> {
  private final Provider<SdkCore> source;

  public CurveProvider(Provider<SdkCore> sourceProvider) {
    this.source = sourceProvider;
  }

  @Override
  public DeviceProtocolFactory get() {
    // Every get() resolves SdkCore again and returns a new DeviceProtocolFactory; nothing is
    // cached in this class.
    return newInstance(this.source.get());
  }

  public static CurveProvider create(Provider<SdkCore> sourceProvider) {
    return new CurveProvider(sourceProvider);
  }

  /**
   * Static entry point for callers that already hold an SdkCore.
   */
  public static DeviceProtocolFactory newInstance(SdkCore sdkCore) {
    return new DeviceProtocolFactory(sdkCore);
  }
}
