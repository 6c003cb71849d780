/*
 * Supplies a DeviceRepository from DependencyFactory.createServiceStorage. That method takes no
 * dependencies, so get() only forwards the module.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.program.repository.DeviceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<DeviceRepository> {
  private final DependencyFactory module;

  public StoreFactory(DependencyFactory module) {
    this.module = module;
  }

  @Override
  public DeviceRepository get() {
    return proxyProvideStore(module);
  }

  public static StoreFactory create(DependencyFactory module) {
    return new StoreFactory(module);
  }

  public static DeviceRepository proxyProvideStore(DependencyFactory instance) {
    DeviceRepository repository = instance.createServiceStorage();
    // If the module returns null, a NullPointerException is thrown here, before any caller
    // receives the value.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
