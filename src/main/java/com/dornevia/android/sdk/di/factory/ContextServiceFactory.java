/*
 * Supplies FirmwareObserver instances. get() resolves a Context and a BleManager from its two
 * providers and passes them, with the stored DependencyFactory, to the static
 * provideContextService. That method asks the module's createBleDeviceService for the observer and
 * runs the result through Preconditions.c before returning it.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<FirmwareObserver> {
  private final DependencyFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<BleManager> helperProvider;

  public ContextServiceFactory(DependencyFactory module, Provider<Context> contextProvider,
          Provider<BleManager> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static ContextServiceFactory create(DependencyFactory module,
          Provider<Context> contextProvider, Provider<BleManager> helperProvider) {
    return new ContextServiceFactory(module, contextProvider, helperProvider);
  }

  public static FirmwareObserver provideContextService(DependencyFactory instance,
          Context context, BleManager helper) {
    FirmwareObserver observer = instance.createBleDeviceService(context, helper);
    Preconditions.c(observer);
    return observer;
  }

  @Override
  public FirmwareObserver get() {
    // Java evaluates arguments left to right, so the Context provider is resolved before the
    // BleManager provider. The class keeps no result, so every call goes through the module again.
    return provideContextService(module, contextProvider.get(), helperProvider.get());
  }
}
