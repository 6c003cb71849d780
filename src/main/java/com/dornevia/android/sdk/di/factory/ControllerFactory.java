/*
 * Builds a FirmwareVersionCheck.FirmwareVersionCheckFactory for Dagger through
 * FirmwareUpdateModule.createFirmwareVersionCheckerFactory. The session, maintenance parser, OTA
 * response parser and firmware configuration come from providers that get() reads once each per
 * call, in that order, before passing everything to proxyProvideController. Nothing is stored
 * between calls, so two get() calls ask the module twice and may yield different factory objects.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<FirmwareVersionCheck.FirmwareVersionCheckFactory> {
  private final FirmwareUpdateModule module;

  private final Provider<DeviceSession> sessionProvider;

  /**
   * Named for options, but it supplies the MaintenanceResponseParser, which becomes the second
   * dependency passed to the module.
   */
  private final Provider<MaintenanceResponseParser> optionsProvider;

  private final Provider<OtaResponseParser> responseParserProvider;

  private final Provider<FirmwareConfiguration> configurationProvider;

  public ControllerFactory(
      FirmwareUpdateModule module,
      Provider<DeviceSession> sessionProvider,
      Provider<MaintenanceResponseParser> optionsProvider,
      Provider<OtaResponseParser> responseParserProvider,
      Provider<FirmwareConfiguration> configurationProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.optionsProvider = optionsProvider;
    this.responseParserProvider = responseParserProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FirmwareVersionCheck.FirmwareVersionCheckFactory get() {
    return proxyProvideController(
        module,
        sessionProvider.get(),
        optionsProvider.get(),
        responseParserProvider.get(),
        configurationProvider.get());
  }

  public static ControllerFactory create(
      FirmwareUpdateModule module,
      Provider<DeviceSession> sessionProvider,
      Provider<MaintenanceResponseParser> optionsProvider,
      Provider<OtaResponseParser> responseParserProvider,
      Provider<FirmwareConfiguration> configurationProvider) {
    // create only wraps the providers; none of them is queried until get() runs.
    return new ControllerFactory(
        module, sessionProvider, optionsProvider, responseParserProvider, configurationProvider);
  }

  /**
   * Static entry used by get() and by code that already holds resolved values. The four arguments
   * reach the module in the order they arrive here, and the module's result is what gets returned.
   */
  public static FirmwareVersionCheck.FirmwareVersionCheckFactory proxyProvideController(
      FirmwareUpdateModule instance,
      DeviceSession session,
      MaintenanceResponseParser options,
      OtaResponseParser responseParser,
      FirmwareConfiguration configuration) {
    FirmwareVersionCheck.FirmwareVersionCheckFactory factory =
        instance.createFirmwareVersionCheckerFactory(
            session, options, responseParser, configuration);
    Preconditions.c(factory);
    return factory;
  }
}
