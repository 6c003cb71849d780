/*
 * Supplies DeviceInitPredicate instances. get() resolves a DataModel and a Toggle, and
 * provideManager passes them to the DependencyFactory's
 * createMinimumDeviceInitializationPredicate. The predicate goes through Preconditions.c before it
 * is returned.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.Toggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<DeviceInitPredicate> {
  private final DependencyFactory module;

  private final Provider<DataModel> repositoryProvider;

  /**
   * Supplies the Toggle that fills the second argument of
   * createMinimumDeviceInitializationPredicate.
   */
  private final Provider<Toggle> helperProvider;

  public ManagerFactory(DependencyFactory module, Provider<DataModel> repositoryProvider,
          Provider<Toggle> helperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  public static ManagerFactory create(DependencyFactory module,
          Provider<DataModel> repositoryProvider, Provider<Toggle> helperProvider) {
    return new ManagerFactory(module, repositoryProvider, helperProvider);
  }

  public static DeviceInitPredicate provideManager(DependencyFactory instance, DataModel repository,
          Toggle helper) {
    DeviceInitPredicate predicate = instance.createMinimumDeviceInitializationPredicate(repository, helper);
    Preconditions.c(predicate);
    return predicate;
  }

  @Override
  public DeviceInitPredicate get() {
    // The repository provider is resolved before the Toggle provider, matching the module method's
    // parameter order. Both are resolved again on each call.
    return provideManager(module, repositoryProvider.get(), helperProvider.get());
  }
}
