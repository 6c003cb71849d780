/*
 * Supplies an AudioStateManager built by DependencyFactory.createProximityHandler from a model
 * update listener, the data model and an Android Handler. get() reads the three providers in that
 * order on each call. It passes the values to proxyProvideProcessor, which returns the module's
 * result without keeping it.
 */
package com.dornevia.android.sdk.di.factory;

import android.os.Handler;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessorFactory implements Factory<AudioStateManager> {
  private final DependencyFactory module;

  /**
   * Despite its name, this supplies the ModelUpdateListener, which becomes the first module
   * argument.
   */
  private final Provider<ModelUpdateListener> resourcesProvider;

  private final Provider<DataModel> dataModelProvider;

  /**
   * The Android Handler is passed through as given. The thread it posts to is fixed by the Looper
   * it was created with, not by this class.
   */
  private final Provider<Handler> handlerProvider;

  public ProcessorFactory(
      DependencyFactory module,
      Provider<ModelUpdateListener> resourcesProvider,
      Provider<DataModel> dataModelProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.dataModelProvider = dataModelProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AudioStateManager get() {
    return proxyProvideProcessor(
        module, resourcesProvider.get(), dataModelProvider.get(), handlerProvider.get());
  }

  public static ProcessorFactory create(
      DependencyFactory module,
      Provider<ModelUpdateListener> resourcesProvider,
      Provider<DataModel> dataModelProvider,
      Provider<Handler> handlerProvider) {
    return new ProcessorFactory(module, resourcesProvider, dataModelProvider, handlerProvider);
  }

  public static AudioStateManager proxyProvideProcessor(
      DependencyFactory instance,
      ModelUpdateListener resources,
      DataModel dataModel,
      Handler handler) {
    AudioStateManager manager = instance.createProximityHandler(resources, dataModel, handler);
    Preconditions.c(manager);
    return manager;
  }
}
