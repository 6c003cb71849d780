/*
 * Builds a SessionHandler through SdkComponentFactory.createBluetoothSwitcher from a DataModel, a
 * DeviceSession and a map from String to Boolean. The DataModel is the type DataModelFactory
 * builds. get resolves the three providers in that order and passes them to the static provide,
 * which also serves callers that already hold the values.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

import java.util.HashMap;

public final class ConfigFactory implements Factory<SessionHandler> {
  private final SdkComponentFactory module;

  private final Provider<DataModel> deviceProvider;

  private final Provider<DeviceSession> preferencesProvider;

  /**
   * Typed as the concrete HashMap rather than Map, so the value supplied has to be exactly a
   * HashMap<String, Boolean>.
   */
  private final Provider<HashMap<String, Boolean>> cacheProvider;

  public ConfigFactory(
      SdkComponentFactory module,
      Provider<DataModel> deviceProvider,
      Provider<DeviceSession> preferencesProvider,
      Provider<HashMap<String, Boolean>> cacheProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ConfigFactory create(
      SdkComponentFactory module,
      Provider<DataModel> deviceProvider,
      Provider<DeviceSession> preferencesProvider,
      Provider<HashMap<String, Boolean>> cacheProvider) {
    return new ConfigFactory(module, deviceProvider, preferencesProvider, cacheProvider);
  }

  public static SessionHandler provide(
      SdkComponentFactory instance,
      DataModel device,
      DeviceSession prefs,
      HashMap<String, Boolean> cache) {
    SessionHandler result = instance.createBluetoothSwitcher(device, prefs, cache);
    Preconditions.c(result);
    return result;
  }

  /**
   * Each call resolves all three providers and builds again through the module, because this
   * factory stores nothing between calls.
   */
  @Override
  public SessionHandler get() {
    return provide(module, deviceProvider.get(), preferencesProvider.get(), cacheProvider.get());
  }
}
