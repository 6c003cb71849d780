/*
 * Builds a StateCallback from SdkComponentFactory.createConnectionTimeout, which takes no inputs,
 * so the factory holds only the module and get simply delegates to the static provide.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;

public final class AuthTokenFactory implements Factory<StateCallback> {
  private final SdkComponentFactory module;

  public AuthTokenFactory(SdkComponentFactory module) {
    this.module = module;
  }

  public static AuthTokenFactory create(SdkComponentFactory module) {
    return new AuthTokenFactory(module);
  }

  public static StateCallback provide(SdkComponentFactory instance) {
    StateCallback result = instance.createConnectionTimeout();
    Preconditions.c(result);
    return result;
  }

  @Override
  public StateCallback get() {
    return provide(module);
  }
}
