/*
 * Supplies ProgressThresholds, which needs no dependencies: get() and newModel each build a new
 * instance, and instance() returns one shared factory.
 */
package com.dornevia.android.pa.interactivepersonalization.progress;

public final class ProgressThresholdsFactory implements dagger.internal.Factory<ProgressThresholds> {
  @Override
  public ProgressThresholds get() {
    return newModel();
  }

  public static ProgressThresholdsFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static ProgressThresholds newModel() {
    return new ProgressThresholds();
  }

  /**
   * The JVM initialises this holder on the first instance() call, creating the shared factory
   * lazily.
   */
  private static final class SingletonHolder {
    private static final ProgressThresholdsFactory INSTANCE = new ProgressThresholdsFactory();
  }
}
