/*
 * Supplies ModelUpdateListener instances. get() resolves a DeviceSession and passes it to the
 * static provideRepository. That method calls the DependencyFactory's createDeviceWriter and runs
 * the result through Preconditions.c before returning it.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.ble.DeviceSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<ModelUpdateListener> {
  private final DependencyFactory module;

  private final Provider<DeviceSession> deviceSessionProvider;

  public RepositoryFactory2(DependencyFactory module, Provider<DeviceSession> deviceSessionProvider) {
    this.module = module;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  public static RepositoryFactory2 create(DependencyFactory module,
          Provider<DeviceSession> deviceSessionProvider) {
    return new RepositoryFactory2(module, deviceSessionProvider);
  }

  public static ModelUpdateListener provideRepository(DependencyFactory instance,
          DeviceSession deviceSession) {
    ModelUpdateListener repository = instance.createDeviceWriter(deviceSession);
    Preconditions.c(repository);
    return repository;
  }

  @Override
  public ModelUpdateListener get() {
    // The DeviceSession is resolved on every call, so each listener is built from whatever session
    // the provider yields at that moment.
    return provideRepository(module, deviceSessionProvider.get());
  }
}
