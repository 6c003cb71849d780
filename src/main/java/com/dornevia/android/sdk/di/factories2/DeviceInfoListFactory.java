/*
 * Produces an ArrayList of BleConnectionListener by drawing a StringEventListener, a
 * DeviceListener and an InAppPairingStore from stored providers and passing them to
 * ServiceModule.provideNetworkCallbacks. Construction only records the module and the providers,
 * and the dependencies are resolved only when get() runs. Every get() call asks the module again,
 * since the factory keeps no cached list.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingStore;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class DeviceInfoListFactory implements Factory<ArrayList<BleConnectionListener>> {
  private final ServiceModule module;

  private final Provider<StringEventListener> deviceManagerProvider;

  private final Provider<DeviceListener> programManagerProvider;

  private final Provider<InAppPairingStore> programRepositoryProvider;

  public DeviceInfoListFactory(ServiceModule module,
      Provider<StringEventListener> deviceManagerProvider,
      Provider<DeviceListener> programManagerProvider,
      Provider<InAppPairingStore> programRepositoryProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.programManagerProvider = programManagerProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static DeviceInfoListFactory create(ServiceModule module,
      Provider<StringEventListener> deviceManagerProvider,
      Provider<DeviceListener> programManagerProvider,
      Provider<InAppPairingStore> programRepositoryProvider) {
    return new DeviceInfoListFactory(module, deviceManagerProvider, programManagerProvider, programRepositoryProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideNetworkCallbacks(StringEventListener, DeviceListener, InAppPairingStore)}.
   */
  public static ArrayList<BleConnectionListener> proxyProvideDeviceInfoList(ServiceModule instance, StringEventListener deviceManager, DeviceListener programManager, InAppPairingStore programRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Callers of
    // this static path skip the providers, but they still never receive a null list.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCallbacks(deviceManager, programManager, programRepository));
  }

  @Override
  public ArrayList<BleConnectionListener> get() {
    // Arguments are evaluated left to right, so on each call the StringEventListener provider is
    // queried first and the InAppPairingStore provider last.
    return proxyProvideDeviceInfoList(module, deviceManagerProvider.get(), programManagerProvider.get(), programRepositoryProvider.get());
  }
}
