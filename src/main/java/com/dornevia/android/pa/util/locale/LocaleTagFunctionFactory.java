/*
 * Dagger factory for LocaleTagFunction with no dependencies; getInstance returns one shared
 * factory, while each get or create call builds a new LocaleTagFunction.
 */
package com.dornevia.android.pa.util.locale;

import dagger.internal.Factory;
public final class LocaleTagFunctionFactory implements Factory<LocaleTagFunction> {
  public static LocaleTagFunctionFactory getInstance(){
    return InstanceHolder.INSTANCE;
  }

  public static LocaleTagFunction create() {
    return new LocaleTagFunction();
  }

  @Override
  public LocaleTagFunction get() {
    return create();
  }

  /**
   * INSTANCE is created when the holder class is first touched by getInstance.
   */
  private static final class InstanceHolder {
    private static final LocaleTagFunctionFactory INSTANCE = new LocaleTagFunctionFactory();
  }
}
