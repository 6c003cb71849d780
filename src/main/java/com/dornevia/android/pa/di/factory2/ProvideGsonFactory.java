/*
 * Wraps UiModule.provideGson as a Factory<Gson> that takes no inputs. Every get() calls the module
 * again and throws NullPointerException if it returns null.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final UiModule module;

  public ProvideGsonFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ProvideGsonFactory create(UiModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson provideGson(UiModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
