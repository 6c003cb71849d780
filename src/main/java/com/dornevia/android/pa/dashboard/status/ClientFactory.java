package com.dornevia.android.pa.dashboard.status;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dornevia.android.sdk.DorneviaSdk;

public final class ClientFactory implements Factory<StatusIconProvider> {
  private final Provider<DorneviaSdk> configProvider;

  public ClientFactory(Provider<DorneviaSdk> configProvider) {
    this.configProvider = configProvider;
  }

  public static ClientFactory create(Provider<DorneviaSdk> configProvider) {
    return new ClientFactory(configProvider);
  }

  /**
   * Static, so a StatusIconProvider can be built directly from a DorneviaSdk.
   */
  public static StatusIconProvider newInstance(DorneviaSdk dorneviaSdk) {
    return new StatusIconProvider(dorneviaSdk);
  }

  @Override
  public StatusIconProvider get() {
    // Each call returns a new StatusIconProvider built from the current DorneviaSdk.
    return newInstance(configProvider.get());
  }
}
