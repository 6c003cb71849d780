package com.dornevia.android.sdk.pafirmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class that assists in creating an instance of 
 * FirmwareFileLoader, leveraging dependency injection for the 
 * Context and FirmwareConfiguration dependencies. 
 * This class implements factory pattern and acts as a wrapper 
 * for dependency injection framework-specific code.
 */
public final class FirmwareUpdaterProvider implements Factory<FirmwareFileLoader> {
  private final Provider<Context> context;

  /**
   * Holds the FirmwareConfiguration provider.
   */
  private final Provider<FirmwareConfiguration> connection;

  public FirmwareUpdaterProvider(Provider<Context> contextProvider, Provider<FirmwareConfiguration> configurationProvider) {
    this.context = contextProvider;
    this.connection = configurationProvider;
  }

  @Override
  public FirmwareFileLoader get() {
    // Both providers are resolved on every call, context first, and each call returns a new
    // FirmwareFileLoader.
    return newInstance(this.context.get(), this.connection.get());
  }

  public static FirmwareUpdaterProvider create(Provider<Context> contextProvider, Provider<FirmwareConfiguration> configurationProvider) {
    return new FirmwareUpdaterProvider(contextProvider, configurationProvider);
  }

  public static FirmwareFileLoader newInstance(Context context, FirmwareConfiguration configuration) {
    // The arguments go in the constructor's order: context, then configuration.
    return new FirmwareFileLoader(context, configuration);
  }
}
