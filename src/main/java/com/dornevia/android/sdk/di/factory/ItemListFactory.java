/*
 * Provides an ArrayList of BleConnectionListener built by DependencyFactory.createNetworkCallbacks
 * from a string event listener and a device listener. get() resolves the string event listener
 * first, then the device listener, and delegates to proxyProvideItemList. Each call yields
 * whatever list the module returns, with no caching here.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

/**
 * The bound type is the concrete ArrayList rather than List, so code that injects it must ask for
 * ArrayList<BleConnectionListener> exactly.
 */
public final class ItemListFactory implements Factory<ArrayList<BleConnectionListener>> {
  private final DependencyFactory module;

  private final Provider<StringEventListener> stringEventListenerProvider;

  private final Provider<DeviceListener> deviceListenerProvider;

  public ItemListFactory(
      DependencyFactory module,
      Provider<StringEventListener> stringEventListenerProvider,
      Provider<DeviceListener> deviceListenerProvider) {
    this.module = module;
    this.stringEventListenerProvider = stringEventListenerProvider;
    this.deviceListenerProvider = deviceListenerProvider;
  }

  @Override
  public ArrayList<BleConnectionListener> get() {
    return proxyProvideItemList(
        module, stringEventListenerProvider.get(), deviceListenerProvider.get());
  }

  public static ItemListFactory create(
      DependencyFactory module,
      Provider<StringEventListener> stringEventListenerProvider,
      Provider<DeviceListener> deviceListenerProvider) {
    return new ItemListFactory(module, stringEventListenerProvider, deviceListenerProvider);
  }

  /**
   * The two listeners go to the module in the order received, and its list is returned as is.
   */
  public static ArrayList<BleConnectionListener> proxyProvideItemList(
      DependencyFactory instance,
      StringEventListener stringEventListener,
      DeviceListener deviceListener) {
    ArrayList<BleConnectionListener> list =
        instance.createNetworkCallbacks(stringEventListener, deviceListener);
    Preconditions.c(list);
    return list;
  }
}
