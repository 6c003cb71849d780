package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;

import d.c.c_2;

import e.a.a;

/**
 * Produces a HomeViewModel2 from the interactor and app preferences, both read again on each
 * get().
 */
public final class BatteryInfoFactory implements c_2<HomeViewModel2> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<AppPreferences> preferencesProvider;

  public BatteryInfoFactory(a<DorneviaSdkInteractor> interactorProvider,
      a<AppPreferences> preferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeViewModel2 get() {
    return newInstance(interactorProvider.get(), preferencesProvider.get());
  }

  public static BatteryInfoFactory create(a<DorneviaSdkInteractor> interactorProvider,
      a<AppPreferences> preferencesProvider) {
    return new BatteryInfoFactory(interactorProvider, preferencesProvider);
  }

  /**
   * Argument order follows the HomeViewModel2 constructor.
   */
  public static HomeViewModel2 newInstance(DorneviaSdkInteractor interactor,
      AppPreferences preferences) {
    return new HomeViewModel2(interactor, preferences);
  }
}
