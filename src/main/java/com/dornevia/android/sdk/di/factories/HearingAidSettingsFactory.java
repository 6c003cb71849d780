/*
 * Turns five Providers into a HearingAidSettings on demand. The constructor or create stores the
 * Providers, and get() resolves each one and passes the values to the static provide. provide
 * delegates to the module and rejects a null result. Only the stored references are kept, and no
 * result is cached, so each get() yields whatever the module returns for a fresh round of provider
 * lookups.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.ble.characteristics.VolumeController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds HearingAidSettings through ServiceModule.createDeviceActionService from five
 * dependencies. Its DataModel and HaDeviceManager inputs are the types DataModelFactory and
 * ProfileFactory produce.
 */
public final class HearingAidSettingsFactory implements Factory<HearingAidSettings> {
  /**
   * The module does the actual construction; this class only gathers its inputs.
   */
  private final ServiceModule module;

  private final Provider<DataModel> deviceProvider;

  private final Provider<ModelUpdateListener> stateProvider;

  /**
   * This supplies a VolumeController, and channelProvider a SessionController. The field names do
   * not reflect these types.
   */
  private final Provider<VolumeController> profileProvider;

  private final Provider<SessionController> channelProvider;

  private final Provider<HaDeviceManager> modelProvider;

  /**
   * Stores references only. No provider is read until get(), so an unbound or failing dependency
   * surfaces there rather than at construction.
   */
  public HearingAidSettingsFactory(
      ServiceModule module,
      Provider<DataModel> deviceProvider,
      Provider<ModelUpdateListener> stateProvider,
      Provider<VolumeController> profileProvider,
      Provider<SessionController> channelProvider,
      Provider<HaDeviceManager> modelProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.stateProvider = stateProvider;
    this.profileProvider = profileProvider;
    this.channelProvider = channelProvider;
    this.modelProvider = modelProvider;
  }

  public static HearingAidSettingsFactory create(
      ServiceModule module,
      Provider<DataModel> deviceProvider,
      Provider<ModelUpdateListener> stateProvider,
      Provider<VolumeController> profileProvider,
      Provider<SessionController> channelProvider,
      Provider<HaDeviceManager> modelProvider) {
    return new HearingAidSettingsFactory(
        module, deviceProvider, stateProvider, profileProvider, channelProvider, modelProvider);
  }

  /**
   * Can be called directly by code that already holds the five values, bypassing the Providers.
   * checkNotNullFromProvides throws if createDeviceActionService returns null, so callers never
   * receive null from here.
   */
  public static HearingAidSettings provide(
      ServiceModule instance,
      DataModel device,
      ModelUpdateListener state,
      VolumeController profile,
      SessionController channel,
      HaDeviceManager model) {
    HearingAidSettings result =
        instance.createDeviceActionService(device, state, profile, channel, model);
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  @Override
  public HearingAidSettings get() {
    // Argument order matches createDeviceActionService. All five providers resolve before that
    // method is called.
    return provide(
        module,
        deviceProvider.get(),
        stateProvider.get(),
        profileProvider.get(),
        channelProvider.get(),
        modelProvider.get());
  }
}
