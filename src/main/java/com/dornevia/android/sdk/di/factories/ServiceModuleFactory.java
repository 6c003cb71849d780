/*
 * Builds a ByteDataListener from SdkComponentFactory.createMaintenanceDataRead, which needs no
 * inputs. That type is the last input of SessionControllerFactory2, and get only delegates to the
 * static provide.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;

public final class ServiceModuleFactory implements Factory<ByteDataListener> {
  private final SdkComponentFactory module;

  public ServiceModuleFactory(SdkComponentFactory module) {
    this.module = module;
  }

  public static ServiceModuleFactory create(SdkComponentFactory module) {
    return new ServiceModuleFactory(module);
  }

  public static ByteDataListener provide(SdkComponentFactory instance) {
    ByteDataListener result = instance.createMaintenanceDataRead();
    Preconditions.c(result);
    return result;
  }

  @Override
  public ByteDataListener get() {
    return provide(module);
  }
}
