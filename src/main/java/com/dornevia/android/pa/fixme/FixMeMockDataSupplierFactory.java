package com.dornevia.android.pa.fixme;

public final class FixMeMockDataSupplierFactory implements dagger.internal.Factory<FixMeMockDataSupplier> {

  public static FixMeMockDataSupplierFactory getInstance() {
    // The holder class is initialised only on first access, and the JVM runs that initialisation
    // once, even across threads.
    return Holder.instance;
  }

  public static FixMeMockDataSupplier create() {
    return new FixMeMockDataSupplier();
  }

  @Override
  public FixMeMockDataSupplier get() {
    return create();
  }

  private static final class Holder {
    private static final FixMeMockDataSupplierFactory instance = new FixMeMockDataSupplierFactory();
  }
}
