/*
 * Dagger factory that returns a new StackSelector on each get or provideModelSelector call;
 * getInstance returns one shared factory from the nested holder.
 */
package com.dornevia.android.sdk.ble.providers;

public final class ModelProvider implements dagger.internal.Factory<StackSelector> {
  @Override
  public StackSelector get() {
    return provideModelSelector();
  }

  public static ModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static StackSelector provideModelSelector() {
    return new StackSelector();
  }

  private static final class InstanceHolder {
    private static final ModelProvider INSTANCE = new ModelProvider();
  }
}
