/*
 * Supplies AcceptAllModelPredicate objects through one shared factory; every get or newInstance
 * call builds a new predicate.
 */
package com.dornevia.android.pa.ui.home;

import dagger.internal.Factory;
public final class AcceptAllPredicateFactory implements Factory<AcceptAllModelPredicate> {
  @Override
  public AcceptAllModelPredicate get() {
    return newInstance();
  }

  public static AcceptAllPredicateFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptAllModelPredicate newInstance() {
    return new AcceptAllModelPredicate();
  }

  /**
   * The JVM creates INSTANCE once, on the first call to instance(), with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final AcceptAllPredicateFactory INSTANCE = new AcceptAllPredicateFactory();
  }
}
