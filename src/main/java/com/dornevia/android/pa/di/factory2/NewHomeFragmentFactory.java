/*
 * Dagger factory that exposes FragmentProvidersModule.createNewHomeFragment as a
 * Factory<SaveProgramContract>. It mirrors HomeFragmentFactory except for which module method it
 * calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.ui.home.SaveProgramContract;

public final class NewHomeFragmentFactory implements Factory<SaveProgramContract> {
  private final FragmentProvidersModule module;

  public NewHomeFragmentFactory(FragmentProvidersModule module) {
    this.module = module;
  }

  @Override
  public SaveProgramContract get() {
    return provideNewHomeFragment(module);
  }

  public static NewHomeFragmentFactory create(FragmentProvidersModule module) {
    return new NewHomeFragmentFactory(module);
  }

  public static SaveProgramContract provideNewHomeFragment(FragmentProvidersModule instance) {
    SaveProgramContract contract = instance.createNewHomeFragment();
    Preconditions.checkNotNullFromProvides(contract);
    // Reached only after the null check: each call returns the new contract that
    // createNewHomeFragment built for it.
    return contract;
  }
}
