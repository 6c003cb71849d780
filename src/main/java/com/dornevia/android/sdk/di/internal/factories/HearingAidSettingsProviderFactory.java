/*
 * Supplies HearingAidSettings by resolving a ModelUpdateListener, a DataModel, a HaDeviceManager,
 * a SessionController and a VolumeController, then passing them to
 * SdkComponentFactory.createDeviceActionService. Like DeviceInitPredicateProviderFactory, it draws
 * on an SdkComponentFactory rather than a NetworkModule. Its product is one of the inputs that
 * NameListenerProviderFactory takes. A null from the component method is turned into a
 * NullPointerException before the value is returned.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.ble.characteristics.VolumeController;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HearingAidSettingsProviderFactory implements Factory<HearingAidSettings> {
  /**
   * The SdkComponentFactory whose createDeviceActionService builds each result; it is final, so it
   * is fixed at construction.
   */
  private final SdkComponentFactory component;

  private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

  private final Provider<DataModel> dataModelProvider;

  private final Provider<HaDeviceManager> haDeviceManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<VolumeController> volumeControllerProvider;

  /**
   * Only stores the component and the five providers; nothing is resolved here.
   */
  public HearingAidSettingsProviderFactory(SdkComponentFactory component,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<DataModel> dataModelProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<VolumeController> volumeControllerProvider) {
    this.component = component;
    this.modelUpdateListenerProvider = modelUpdateListenerProvider;
    this.dataModelProvider = dataModelProvider;
    this.haDeviceManagerProvider = haDeviceManagerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.volumeControllerProvider = volumeControllerProvider;
  }

  /**
   * Static counterpart of the constructor, with identical argument order.
   */
  public static HearingAidSettingsProviderFactory create(SdkComponentFactory component,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<DataModel> dataModelProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<VolumeController> volumeControllerProvider) {
    return new HearingAidSettingsProviderFactory(component, modelUpdateListenerProvider, dataModelProvider, haDeviceManagerProvider, sessionControllerProvider, volumeControllerProvider);
  }

  /**
   * Static path taking resolved instances; it forwards them unchanged to createDeviceActionService
   * in the order received.
   */
  public static HearingAidSettings provideHearingAidSettings(SdkComponentFactory component,
      ModelUpdateListener modelUpdateListener, DataModel dataModel,
      HaDeviceManager haDeviceManager, SessionController sessionController,
      VolumeController volumeController) {
    HearingAidSettings hearingAidSettings = component.createDeviceActionService(modelUpdateListener, dataModel, haDeviceManager, sessionController, volumeController);
    // Throws a NullPointerException if createDeviceActionService returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidSettings);
    return hearingAidSettings;
  }

  @Override
  public HearingAidSettings get() {
    // The five providers run left to right on every call, and no result is kept between calls.
    return provideHearingAidSettings(component, modelUpdateListenerProvider.get(), dataModelProvider.get(), haDeviceManagerProvider.get(), sessionControllerProvider.get(), volumeControllerProvider.get());
  }
}
