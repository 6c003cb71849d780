package com.dornevia.android.pa.dashboard.status;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dornevia.android.sdk.DorneviaSdk;

public final class StatusIconProviderFactory implements Factory<StatusIconProvider> {
  private final Provider<DorneviaSdk> dorneviaSdkProvider;

  public StatusIconProviderFactory(Provider<DorneviaSdk> dorneviaSdkProvider) {
    this.dorneviaSdkProvider = dorneviaSdkProvider;
  }

  public static StatusIconProviderFactory create(Provider<DorneviaSdk> dorneviaSdkProvider) {
    return new StatusIconProviderFactory(dorneviaSdkProvider);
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
    return newInstance(dorneviaSdkProvider.get());
  }
}
