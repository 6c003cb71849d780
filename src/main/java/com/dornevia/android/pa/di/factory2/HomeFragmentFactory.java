/*
 * Dagger factory that exposes FragmentProvidersModule.createHomeFragment as a
 * Factory<SaveProgramContract>. get() delegates to the static provideHomeFragment, which
 * null-checks the module's result.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.ui.home.SaveProgramContract;

public final class HomeFragmentFactory implements Factory<SaveProgramContract> {
  private final FragmentProvidersModule module;

  public HomeFragmentFactory(FragmentProvidersModule module) {
    this.module = module;
  }

  @Override
  public SaveProgramContract get() {
    return provideHomeFragment(module);
  }

  public static HomeFragmentFactory create(FragmentProvidersModule module) {
    return new HomeFragmentFactory(module);
  }

  public static SaveProgramContract provideHomeFragment(FragmentProvidersModule instance) {
    SaveProgramContract contract = instance.createHomeFragment();
    // createHomeFragment builds a new object per call, so every get() yields a distinct contract;
    // a null result would throw NullPointerException.
    Preconditions.checkNotNullFromProvides(contract);
    return contract;
  }
}
