/*
 * Adapts ServiceModule.createProximityHandler to Dagger's Factory contract so that an
 * AudioStateManager can be obtained on demand. The constructor and create only store the module
 * and three providers. Nothing is resolved until get(), which pulls a ModelUpdateListener, a
 * DataModel and a Handler in that order and hands them to the static provideAudioStateManager.
 * Callers that already hold the three values can call that static method directly.
 */
package com.dornevia.android.sdk.di.factories;

import android.os.Handler;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an AudioStateManager through ServiceModule.createProximityHandler from the listener, data
 * model and Handler. Every get() resolves all three providers and calls the module again.
 */
public final class AudioStateManagerFactory implements Factory<AudioStateManager> {
  private final ServiceModule module;

  private final Provider<ModelUpdateListener> settingsProvider;

  private final Provider<DataModel> deviceBusProvider;

  private final Provider<Handler> handlerProvider;

  public AudioStateManagerFactory(ServiceModule module, Provider<ModelUpdateListener> settingsProvider,
      Provider<DataModel> deviceBusProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.deviceBusProvider = deviceBusProvider;
    this.handlerProvider = handlerProvider;
  }

  public static AudioStateManagerFactory create(ServiceModule module,
      Provider<ModelUpdateListener> settingsProvider, Provider<DataModel> deviceBusProvider,
      Provider<Handler> handlerProvider) {
    return new AudioStateManagerFactory(module, settingsProvider, deviceBusProvider, handlerProvider);
  }

  public static AudioStateManager provideAudioStateManager(ServiceModule instance,
      ModelUpdateListener preferences, DataModel bus, Handler handler) {
    AudioStateManager result = instance.createProximityHandler(preferences, bus, handler);
    // If the module method returns null, this line throws a NullPointerException, so the null
    // never reaches the code that asked for the manager.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  @Override
  public AudioStateManager get() {
    // Java evaluates arguments left to right, so if the settings provider throws, the bus and
    // Handler providers are never asked and the module is not called.
    return provideAudioStateManager(module, settingsProvider.get(), deviceBusProvider.get(), handlerProvider.get());
  }
}
