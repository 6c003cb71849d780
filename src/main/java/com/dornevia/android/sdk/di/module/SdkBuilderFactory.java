/*
 * Provides DorneviaSdk.Builder for Dagger from six dependencies: the SdkApplication, device config
 * set, Toggle, an int array, a list of HaBrandConfiguration and the firmware configuration. get()
 * reads each provider once per call, in that order, and hands the values to
 * proxyProvideSdkBuilder. The builder it yields is the type DorneviaSdkFactory consumes to produce
 * the SDK itself.
 */
package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.di.SdkApplication;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

/**
 * Supplies DorneviaSdk.Builder by delegating to SdkModule.provideClient. Nothing is cached here, so
 * every get() builds through the module again.
 */
public final class SdkBuilderFactory implements Factory<DorneviaSdk.Builder> {
  private final SdkModule module;

  /**
   * Named for a session, but it supplies the SdkApplication, the first builder argument.
   */
  private final Provider<SdkApplication> sessionProvider;

  private final Provider<DeviceConfigSet> utilsProvider;

  private final Provider<Toggle> deviceProvider;

  /**
   * The int[] is handed on as the same array reference the provider returns. This class passes it
   * along without copying it.
   */
  private final Provider<int[]> idsProvider;

  /**
   * Declared with the concrete ArrayList type, so the Dagger binding has to be for
   * ArrayList<HaBrandConfiguration>, not List.
   */
  private final Provider<ArrayList<HaBrandConfiguration>> modelsProvider;

  private final Provider<FirmwareConfiguration> firmwareProvider;

  public SdkBuilderFactory(
      SdkModule module,
      Provider<SdkApplication> sessionProvider,
      Provider<DeviceConfigSet> utilsProvider,
      Provider<Toggle> deviceProvider,
      Provider<int[]> idsProvider,
      Provider<ArrayList<HaBrandConfiguration>> modelsProvider,
      Provider<FirmwareConfiguration> firmwareProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.deviceProvider = deviceProvider;
    this.idsProvider = idsProvider;
    this.modelsProvider = modelsProvider;
    this.firmwareProvider = firmwareProvider;
  }

  /**
   * A provider that throws aborts the call before the later providers are read or the module is
   * reached.
   */
  @Override
  public DorneviaSdk.Builder get() {
    return proxyProvideSdkBuilder(
        module,
        sessionProvider.get(),
        utilsProvider.get(),
        deviceProvider.get(),
        idsProvider.get(),
        modelsProvider.get(),
        firmwareProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public static SdkBuilderFactory create(
      SdkModule module,
      Provider<SdkApplication> sessionProvider,
      Provider<DeviceConfigSet> utilsProvider,
      Provider<Toggle> deviceProvider,
      Provider<int[]> idsProvider,
      Provider<ArrayList<HaBrandConfiguration>> modelsProvider,
      Provider<FirmwareConfiguration> firmwareProvider) {
    return new SdkBuilderFactory(
        module,
        sessionProvider,
        utilsProvider,
        deviceProvider,
        idsProvider,
        modelsProvider,
        firmwareProvider);
  }

  /**
   * Static route for callers that already hold the six values. They go to createSdkBuilder in this
   * exact order, and the result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DorneviaSdk.Builder proxyProvideSdkBuilder(
      SdkModule instance,
      SdkApplication session,
      DeviceConfigSet utils,
      Toggle device,
      int[] ids,
      ArrayList<HaBrandConfiguration> models,
      FirmwareConfiguration firmware) {
    DorneviaSdk.Builder client = instance.createSdkBuilder(session, utils, device, ids, models, firmware);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
