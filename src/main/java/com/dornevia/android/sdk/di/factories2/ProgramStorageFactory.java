/*
 * Assembles the ProgramStore by passing a PersonalProgramDao, a ProgramPreferencesDao, an
 * IpDataDao and a DeviceRepository to ServiceModule.provideProgramStorage. The
 * ProgramPreferencesDao input is the type PreferencesDaoFactory yields, whose own input type comes
 * from ProgramPreferencesDatabaseFactory. The constructor stores the providers, and they are
 * resolved only inside get(), once each per call.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgramStorageFactory implements Factory<ProgramStore> {
  /**
   * Module whose provideProgramStorage builds the store. The same ServiceModule type also backs
   * DeviceInfoListFactory, DeviceManagerFactory and DeviceRepositoryFactory.
   */
  private final ServiceModule module;

  private final Provider<PersonalProgramDao> programDaoProvider;

  private final Provider<ProgramPreferencesDao> preferencesProvider;

  private final Provider<IpDataDao> historyProvider;

  private final Provider<DeviceRepository> sensorProvider;

  public ProgramStorageFactory(ServiceModule module,
      Provider<PersonalProgramDao> programDaoProvider,
      Provider<ProgramPreferencesDao> preferencesProvider,
      Provider<IpDataDao> historyProvider,
      Provider<DeviceRepository> sensorProvider) {
    this.module = module;
    this.programDaoProvider = programDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.historyProvider = historyProvider;
    this.sensorProvider = sensorProvider;
  }

  public static ProgramStorageFactory create(ServiceModule module,
      Provider<PersonalProgramDao> programDaoProvider,
      Provider<ProgramPreferencesDao> preferencesProvider,
      Provider<IpDataDao> historyProvider,
      Provider<DeviceRepository> sensorProvider) {
    return new ProgramStorageFactory(module, programDaoProvider, preferencesProvider, historyProvider, sensorProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideProgramStorage(PersonalProgramDao, ProgramPreferencesDao, IpDataDao, DeviceRepository)}.
   */
  public static ProgramStore proxyProvideProgramStorage(ServiceModule instance, PersonalProgramDao programDao, ProgramPreferencesDao preferences, IpDataDao history, DeviceRepository sensor) {
    // Null from the module becomes a NullPointerException, so a ProgramStore returned here is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramStorage(programDao, preferences, history, sensor));
  }

  @Override
  public ProgramStore get() {
    // Arguments are resolved left to right on every call, the program DAO first and the
    // DeviceRepository last.
    return proxyProvideProgramStorage(module, programDaoProvider.get(), preferencesProvider.get(), historyProvider.get(), sensorProvider.get());
  }
}
