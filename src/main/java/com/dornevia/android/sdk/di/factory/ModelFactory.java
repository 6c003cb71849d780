/*
 * Supplies a ProgramChangeListener made by DependencyFactory.createTvProgramActions from the data
 * model, a model update listener and the HaDeviceManager. get() reads the three providers in that
 * order, once per call. It then forwards the values to proxyProvideModel, whose result is returned
 * without being stored.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelFactory implements Factory<ProgramChangeListener> {
  private final DependencyFactory module;

  /**
   * DataModel is also consumed by CoordinatorFactory and ProcessorFactory, each reading from its
   * own provider.
   */
  private final Provider<DataModel> dataModelProvider;

  /**
   * The ModelUpdateListener type is shared with ProcessorFactory, where the field holding it is
   * named resourcesProvider.
   */
  private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

  private final Provider<HaDeviceManager> deviceManagerProvider;

  public ModelFactory(
      DependencyFactory module,
      Provider<DataModel> dataModelProvider,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<HaDeviceManager> deviceManagerProvider) {
    this.module = module;
    this.dataModelProvider = dataModelProvider;
    this.modelUpdateListenerProvider = modelUpdateListenerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public ProgramChangeListener get() {
    return proxyProvideModel(
        module,
        dataModelProvider.get(),
        modelUpdateListenerProvider.get(),
        deviceManagerProvider.get());
  }

  public static ModelFactory create(
      DependencyFactory module,
      Provider<DataModel> dataModelProvider,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<HaDeviceManager> deviceManagerProvider) {
    return new ModelFactory(
        module, dataModelProvider, modelUpdateListenerProvider, deviceManagerProvider);
  }

  /**
   * Arguments reach the module in the order data model, update listener, device manager. Changing
   * that order here has to match the module method's parameters.
   */
  public static ProgramChangeListener proxyProvideModel(
      DependencyFactory instance,
      DataModel dataModel,
      ModelUpdateListener modelUpdateListener,
      HaDeviceManager deviceManager) {
    ProgramChangeListener listener =
        instance.createTvProgramActions(dataModel, modelUpdateListener, deviceManager);
    Preconditions.c(listener);
    return listener;
  }
}
