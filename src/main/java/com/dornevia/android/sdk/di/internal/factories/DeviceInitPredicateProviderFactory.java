/*
 * Supplies a DeviceInitPredicate by resolving a DataModel and a Toggle and passing both to
 * SdkComponentFactory.createMinimumDeviceInitializationPredicate. Unlike the NetworkModule-backed
 * factories beside it, this class draws on an SdkComponentFactory, held in the field named
 * component.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInitPredicateProviderFactory implements Factory<DeviceInitPredicate> {
  private final SdkComponentFactory component;

  private final Provider<DataModel> dataModelProvider;

  private final Provider<Toggle> toggleProvider;

  public DeviceInitPredicateProviderFactory(SdkComponentFactory component,
      Provider<DataModel> dataModelProvider, Provider<Toggle> toggleProvider) {
    this.component = component;
    this.dataModelProvider = dataModelProvider;
    this.toggleProvider = toggleProvider;
  }

  public static DeviceInitPredicateProviderFactory create(SdkComponentFactory component,
      Provider<DataModel> dataModelProvider, Provider<Toggle> toggleProvider) {
    return new DeviceInitPredicateProviderFactory(component, dataModelProvider, toggleProvider);
  }

  public static DeviceInitPredicate provideDeviceInitPredicate(SdkComponentFactory component,
      DataModel dataModel, Toggle toggle) {
    // Called again on each get(), because this class keeps no result between calls.
    DeviceInitPredicate predicate = component.createMinimumDeviceInitializationPredicate(dataModel, toggle);
    // A null predicate raises a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(predicate);
    return predicate;
  }

  @Override
  public DeviceInitPredicate get() {
    // DataModel is resolved before Toggle, matching the parameter order of
    // provideDeviceInitPredicate.
    return provideDeviceInitPredicate(component, dataModelProvider.get(), toggleProvider.get());
  }
}
