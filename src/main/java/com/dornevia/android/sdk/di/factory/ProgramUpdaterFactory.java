/*
 * Supplies ModeResolver instances built by the DependencyFactory's createModeDetectionManager from
 * seven dependencies. Each dependency sits behind its own Provider field. get() resolves all seven
 * in the module method's parameter order and hands them to the static provideProgramUpdater, which
 * makes the call and passes the resolver through Preconditions.c. The ModeRegistry it takes is the
 * type FirmwareUpdateFactory supplies, so that factory can serve as its helperProvider.
 */
package com.dornevia.android.sdk.di.factory;

import java.util.ArrayList;

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramUpdaterFactory implements Factory<ModeResolver> {
  private final DependencyFactory module;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<FirmwareUpdateManager3> firmwareUpdateManagerProvider;

  private final Provider<SessionController> settingsProvider;

  /**
   * Supplies the ModeRegistry, the fifth argument of createModeDetectionManager.
   */
  private final Provider<ModeRegistry> helperProvider;

  /**
   * Supplies the FirmwareUpdateChecker, passed as the sixth argument.
   */
  private final Provider<FirmwareUpdateChecker> clockProvider;

  /**
   * The int array is passed on exactly as the provider returns it. This class neither copies nor
   * inspects it.
   */
  private final Provider<int[]> intArrayProvider;

  /**
   * Supplies the list of HaBrandConfiguration passed last. Like the array, it is forwarded without
   * any handling here.
   */
  private final Provider<ArrayList<HaBrandConfiguration>> listProvider;

  public ProgramUpdaterFactory(DependencyFactory module, Provider<DataModel> repositoryProvider,
          Provider<FirmwareUpdateManager3> firmwareUpdateManagerProvider, Provider<SessionController> settingsProvider,
          Provider<ModeRegistry> helperProvider, Provider<FirmwareUpdateChecker> clockProvider,
          Provider<int[]> intArrayProvider,
          Provider<ArrayList<HaBrandConfiguration>> listProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.firmwareUpdateManagerProvider = firmwareUpdateManagerProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
    this.clockProvider = clockProvider;
    this.intArrayProvider = intArrayProvider;
    this.listProvider = listProvider;
  }

  public static ProgramUpdaterFactory create(DependencyFactory module,
          Provider<DataModel> repositoryProvider, Provider<FirmwareUpdateManager3> firmwareUpdateManagerProvider,
          Provider<SessionController> settingsProvider, Provider<ModeRegistry> helperProvider,
          Provider<FirmwareUpdateChecker> clockProvider, Provider<int[]> intArrayProvider,
          Provider<ArrayList<HaBrandConfiguration>> listProvider) {
    return new ProgramUpdaterFactory(module, repositoryProvider, firmwareUpdateManagerProvider, settingsProvider, helperProvider, clockProvider, intArrayProvider, listProvider);
  }

  public static ModeResolver provideProgramUpdater(DependencyFactory instance,
          DataModel repository, FirmwareUpdateManager3 firmwareUpdateManager, SessionController settings,
          ModeRegistry helper, FirmwareUpdateChecker clock, int[] intArray,
          ArrayList<HaBrandConfiguration> list) {
    // Arguments are matched by position. A change to the module method's signature needs this
    // call, get() and the parameter list all reordered together.
    ModeResolver resolver = instance.createModeDetectionManager(repository, firmwareUpdateManager, settings, helper, clock, intArray, list);
    Preconditions.c(resolver);
    return resolver;
  }

  @Override
  public ModeResolver get() {
    // All seven providers are resolved left to right on every call. If one throws, the later ones
    // are not resolved and no resolver is built.
    return provideProgramUpdater(module, repositoryProvider.get(), firmwareUpdateManagerProvider.get(), settingsProvider.get(), helperProvider.get(), clockProvider.get(), intArrayProvider.get(), listProvider.get());
  }
}
