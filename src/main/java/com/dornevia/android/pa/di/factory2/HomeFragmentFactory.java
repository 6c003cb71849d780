package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.ui.home.SaveProgramContract;

public final class HomeFragmentFactory implements d.c.c_2<SaveProgramContract> {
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
    d.c.f_2.c(contract);
    return contract;
  }
}
