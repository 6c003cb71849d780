/*
 * Builds DemoModeViewModel instances for Dagger. The constructor and create() only store nine
 * Provider handles and call none of them; get() resolves them and passes the results to
 * newInstance(), which calls the DemoModeViewModel constructor directly. Nothing is cached here,
 * so whether two view models share a dependency depends on the Provider behind it. newInstance()
 * can also be called with already-built objects, which skips the providers entirely.
 */
package com.dornevia.android.pa.ui.base;

import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.DemoMapCache;
import com.dornevia.android.pa.program2.ResourceCacheProvider;
import com.dornevia.android.pa.router.connection.ConnectionRouter;
import com.dornevia.android.pa.util.ConnectionResolver;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces DemoModeViewModel from nine providers, and each get() constructs a new instance.
 */
public final class DemoModeViewModelFactory implements Factory<DemoModeViewModel> {
  /**
   * Each provider is stored as given and read only in get(). A provider that returns the same
   * object each time gives every DemoModeViewModel that same dependency.
   */
  private final Provider<SimpleConnectionStateInteractor> interactorProvider;

  private final Provider<ConnectionRouter> routerProvider;

  /**
   * optionsProvider supplies a DemoMapCache, the type SdkBoundFactory produces.
   */
  private final Provider<DemoMapCache> optionsProvider;

  private final Provider<ResourceCacheProvider> stateProvider;

  /**
   * deviceDb and programDb have distinct DAO provider types, so swapping them is a compile error
   * rather than a silent mix-up.
   */
  private final Provider<ProgramPreferencesDaoProvider> deviceDbProvider;

  private final Provider<PersonalProgramDaoProvider> programDbProvider;

  private final Provider<SharedPreferencesProvider> sdkProvider;

  private final Provider<AppPreferences> settingsProvider;

  /**
   * Last in every parameter list, and its value becomes the last argument of the DemoModeViewModel
   * constructor.
   */
  private final Provider<ConnectionResolver> networkHelperProvider;

  /**
   * No argument is checked. A null provider is stored and only fails with NullPointerException
   * when get() calls it.
   */
  public DemoModeViewModelFactory(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConnectionRouter> routerProvider, Provider<DemoMapCache> optionsProvider,
      Provider<ResourceCacheProvider> stateProvider,
      Provider<ProgramPreferencesDaoProvider> deviceDbProvider,
      Provider<PersonalProgramDaoProvider> programDbProvider,
      Provider<SharedPreferencesProvider> sdkProvider, Provider<AppPreferences> settingsProvider,
      Provider<ConnectionResolver> networkHelperProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.optionsProvider = optionsProvider;
    this.stateProvider = stateProvider;
    this.deviceDbProvider = deviceDbProvider;
    this.programDbProvider = programDbProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  /**
   * A static wrapper over the constructor with the same nine parameters in the same order. All
   * nine types differ, so a swapped argument fails to compile.
   */
  public static DemoModeViewModelFactory create(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConnectionRouter> routerProvider, Provider<DemoMapCache> optionsProvider,
      Provider<ResourceCacheProvider> stateProvider,
      Provider<ProgramPreferencesDaoProvider> deviceDbProvider,
      Provider<PersonalProgramDaoProvider> programDbProvider,
      Provider<SharedPreferencesProvider> sdkProvider, Provider<AppPreferences> settingsProvider,
      Provider<ConnectionResolver> networkHelperProvider) {
    return new DemoModeViewModelFactory(interactorProvider, routerProvider, optionsProvider, stateProvider, deviceDbProvider, programDbProvider, sdkProvider, settingsProvider, networkHelperProvider);
  }

  /**
   * Parameter order mirrors the DemoModeViewModel constructor. Changing a dependency means editing
   * the fields, the constructor, create(), newInstance() and get() together.
   */
  public static DemoModeViewModel newInstance(SimpleConnectionStateInteractor interactor,
      ConnectionRouter router, DemoMapCache options, ResourceCacheProvider state,
      ProgramPreferencesDaoProvider deviceDb, PersonalProgramDaoProvider programDb,
      SharedPreferencesProvider sdk, AppPreferences settings, ConnectionResolver networkHelper) {
    // Arguments are passed by position with no checks, so a null value reaches the
    // DemoModeViewModel constructor unchanged.
    return new DemoModeViewModel(interactor, router, options, state, deviceDb, programDb, sdk, settings, networkHelper);
  }

  @Override
  public DemoModeViewModel get() {
    // All nine providers are resolved on every call, in declaration order. Any one that throws
    // aborts construction.
    return newInstance(interactorProvider.get(), routerProvider.get(), optionsProvider.get(), stateProvider.get(), deviceDbProvider.get(), programDbProvider.get(), sdkProvider.get(), settingsProvider.get(), networkHelperProvider.get());
  }
}
