/*
 * On each get call, resolves three DAO providers and a DeviceRepository provider and passes them
 * in constructor order to the static provide. provide builds the store and rejects a null result
 * through Dagger's null check.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.store.ProgramStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ProgramStore through ServiceModule.createPersonalProgramStorage from three DAOs and a
 * DeviceRepository. ProfileFactory takes this store as its input.
 */
public final class PersonalProgramsRepositoryFactory implements Factory<ProgramStore> {
  private final ServiceModule module;

  private final Provider<PersonalProgramDao> nodeProvider;

  private final Provider<ProgramPreferencesDao> recordProvider;

  private final Provider<IpDataDao> indexProvider;

  /**
   * Supplies the DeviceRepository, the fourth argument of createPersonalProgramStorage. The same
   * type is also an input of DeviceManagerFactory.
   */
  private final Provider<DeviceRepository> clockProvider;

  public PersonalProgramsRepositoryFactory(
      ServiceModule module,
      Provider<PersonalProgramDao> nodeProvider,
      Provider<ProgramPreferencesDao> recordProvider,
      Provider<IpDataDao> indexProvider,
      Provider<DeviceRepository> clockProvider) {
    this.module = module;
    this.nodeProvider = nodeProvider;
    this.recordProvider = recordProvider;
    this.indexProvider = indexProvider;
    this.clockProvider = clockProvider;
  }

  public static PersonalProgramsRepositoryFactory create(
      ServiceModule module,
      Provider<PersonalProgramDao> nodeProvider,
      Provider<ProgramPreferencesDao> recordProvider,
      Provider<IpDataDao> indexProvider,
      Provider<DeviceRepository> clockProvider) {
    // Only forwards to the constructor, so no provider is called until get runs.
    return new PersonalProgramsRepositoryFactory(
        module, nodeProvider, recordProvider, indexProvider, clockProvider);
  }

  public static ProgramStore provide(
      ServiceModule instance,
      PersonalProgramDao node,
      ProgramPreferencesDao record,
      IpDataDao index,
      DeviceRepository clock) {
    ProgramStore result = instance.createPersonalProgramStorage(node, record, index, clock);
    // A null from createPersonalProgramStorage becomes a NullPointerException here, so callers
    // never receive a null store.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  /**
   * The four provider calls run left to right, so if one throws, the remaining providers and the
   * module method are not reached.
   */
  @Override
  public ProgramStore get() {
    return provide(
        module,
        nodeProvider.get(),
        recordProvider.get(),
        indexProvider.get(),
        clockProvider.get());
  }
}
