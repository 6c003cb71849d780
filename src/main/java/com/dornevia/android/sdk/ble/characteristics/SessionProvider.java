/*
 * Dagger factory that builds a new VolumeController on every get or provideProvider call;
 * getInstance returns one shared factory that the nested holder class creates when it is first
 * touched.
 */
package com.dornevia.android.sdk.ble.characteristics;

public final class SessionProvider implements dagger.internal.Factory<VolumeController> {
  @Override
  public VolumeController get() {
    return provideProvider();
  }

  public static SessionProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static VolumeController provideProvider() {
    return new VolumeController();
  }

  private static final class InstanceHolder {
    private static final SessionProvider INSTANCE = new SessionProvider();
  }
}
