/*
 * A Dagger factory whose get and newSettings each return a new ConsentSettings with all flags
 * false. Every caller of getInstance gets the same factory object.
 */
package com.dornevia.android.pa.preferences;

import dagger.internal.Factory;

public final class ConsentSettingsFactory implements Factory<ConsentSettings> {
  public static ConsentSettingsFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static ConsentSettings newSettings() {
    return new ConsentSettings();
  }

  @Override
  public ConsentSettings get() {
    return newSettings();
  }

  /**
   * The JVM initializes this holder class once, on the first getInstance call, and that creates
   * the single factory.
   */
  private static final class InstanceHolder {
    private static final ConsentSettingsFactory instance = new ConsentSettingsFactory();
  }
}
