/*
 * Supplies IpEngineSupplier, which has no dependencies: get() and newModel each return a new
 * instance per call, while instance() hands out one shared factory.
 */
package com.dornevia.android.pa.interactivepersonalization.ipparent;

public final class IpEngineSupplierFactory implements dagger.internal.Factory<IpEngineSupplier> {
  @Override
  public IpEngineSupplier get() {
    return newModel();
  }

  public static IpEngineSupplierFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static IpEngineSupplier newModel() {
    return new IpEngineSupplier();
  }

  /**
   * The JVM initialises this holder on the first instance() call, so the shared factory is created
   * lazily.
   */
  private static final class SingletonHolder {
    private static final IpEngineSupplierFactory INSTANCE = new IpEngineSupplierFactory();
  }
}
