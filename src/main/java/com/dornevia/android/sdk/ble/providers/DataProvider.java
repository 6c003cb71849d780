/*
 * Dagger factory that returns a new MaintenanceResponseParser on every get or provideData call;
 * getInstance gives the single factory held by the nested holder class.
 */
package com.dornevia.android.sdk.ble.providers;

public final class DataProvider implements dagger.internal.Factory<MaintenanceResponseParser> {
  @Override
  public MaintenanceResponseParser get() {
    return provideData();
  }

  public static DataProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MaintenanceResponseParser provideData() {
    return new MaintenanceResponseParser();
  }

  private static final class InstanceHolder {
    private static final DataProvider INSTANCE = new DataProvider();
  }
}
