package com.dornevia.android.pa.dashboard.status;

import com.dornevia.android.sdk.DorneviaSdk;

public final class ClientFactory implements d.c.c_2<StatusIconProvider> {
  private final e.a.a<DorneviaSdk> configProvider;

  public ClientFactory(e.a.a<DorneviaSdk> configProvider) {
    this.configProvider = configProvider;
  }

  public static ClientFactory create(e.a.a<DorneviaSdk> configProvider) {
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
