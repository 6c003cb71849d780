/*
 * Supplies HearingAidSettings instances built by createDeviceActionService from five dependencies:
 * a ModelUpdateListener, a DataModel, a HaDeviceManager, a SessionController and a
 * VolumeController. get() resolves each provider in that order and calls the static
 * provideSession. Unlike the other factories here, provideSession checks the result with
 * Preconditions.checkNotNull.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.ble.characteristics.VolumeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory2 implements Factory<HearingAidSettings> {
  private final DependencyFactory module;

  private final Provider<ModelUpdateListener> repositoryProvider;

  /**
   * Supplies the DataModel, the second argument of createDeviceActionService.
   */
  private final Provider<DataModel> pairingProvider;

  private final Provider<HaDeviceManager> programProvider;

  private final Provider<SessionController> settingsProvider;

  /**
   * Supplies the VolumeController, the last argument to the module method.
   */
  private final Provider<VolumeController> configProvider;

  public SessionFactory2(
          DependencyFactory module,
          Provider<ModelUpdateListener> repositoryProvider,
          Provider<DataModel> pairingProvider,
          Provider<HaDeviceManager> programProvider,
          Provider<SessionController> settingsProvider,
          Provider<VolumeController> configProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.pairingProvider = pairingProvider;
    this.programProvider = programProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory2 create(
          DependencyFactory module,
          Provider<ModelUpdateListener> repositoryProvider,
          Provider<DataModel> pairingProvider,
          Provider<HaDeviceManager> programProvider,
          Provider<SessionController> settingsProvider,
          Provider<VolumeController> configProvider) {
    return new SessionFactory2(module, repositoryProvider, pairingProvider, programProvider, settingsProvider, configProvider);
  }

  public static HearingAidSettings provideSession(
          DependencyFactory instance,
          ModelUpdateListener repository, DataModel pairing, HaDeviceManager program, SessionController settings, VolumeController config) {
    HearingAidSettings session = instance.createDeviceActionService(repository, pairing, program, settings, config);
    // Dagger's checkNotNull throws NullPointerException when the module returns null, so get()
    // never yields null from this path.
    Preconditions.checkNotNull(session);
    return session;
  }

  @Override
  public HearingAidSettings get() {
    // All five providers are resolved on every call and nothing is cached. Whether objects are new
    // or shared depends on what the module and the providers return.
    return provideSession(module, repositoryProvider.get(), pairingProvider.get(), programProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
