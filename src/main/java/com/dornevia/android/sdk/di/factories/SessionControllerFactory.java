/*
 * Produces a ProgramStore from three DAO objects, for personal programs, program preferences and
 * IpData, by calling SdkComponentFactory.createPersonalProgramStorage. get() resolves the three
 * DAO providers in that order. It then goes through the static provideSessionController, which
 * throws a NullPointerException when the module returns null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionControllerFactory implements Factory<ProgramStore> {
  private final SdkComponentFactory module;

  /**
   * The three DAO providers are kept in the order createPersonalProgramStorage expects: personal
   * programs, then program preferences, then IpData.
   */
  private final Provider<PersonalProgramDao> programDaoProvider;

  private final Provider<ProgramPreferencesDao> programRepositoryProvider;

  private final Provider<IpDataDao> programStoreProvider;

  public SessionControllerFactory(SdkComponentFactory module,
      Provider<PersonalProgramDao> programDaoProvider,
      Provider<ProgramPreferencesDao> programRepositoryProvider,
      Provider<IpDataDao> programStoreProvider) {
    this.module = module;
    this.programDaoProvider = programDaoProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.programStoreProvider = programStoreProvider;
  }

  public static SessionControllerFactory create(SdkComponentFactory module,
      Provider<PersonalProgramDao> programDaoProvider,
      Provider<ProgramPreferencesDao> programRepositoryProvider,
      Provider<IpDataDao> programStoreProvider) {
    return new SessionControllerFactory(module, programDaoProvider, programRepositoryProvider, programStoreProvider);
  }

  /**
   * Lets a caller with the three DAO instances already at hand build the store without providers;
   * they are forwarded in the same order.
   */
  public static ProgramStore provideSessionController(SdkComponentFactory instance,
      PersonalProgramDao programDao, ProgramPreferencesDao programRepository, IpDataDao programStore) {
    ProgramStore result = instance.createPersonalProgramStorage(programDao, programRepository, programStore);
    // Plain checkNotNull throws a NullPointerException with no explanatory message, unlike the
    // ServiceModule factories that use checkNotNullFromProvides.
    Preconditions.checkNotNull(result);
    return result;
  }

  @Override
  public ProgramStore get() {
    // No DAO provider is called before get() runs, so creating this factory does not touch any of
    // them.
    return provideSessionController(module, programDaoProvider.get(), programRepositoryProvider.get(), programStoreProvider.get());
  }
}
