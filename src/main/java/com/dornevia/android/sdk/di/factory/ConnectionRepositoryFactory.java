/*
 * Supplies a ResultCallback to Dagger by asking the DependencyFactory module's
 * createResultCallback for one. That call is fed four dependencies drawn from injected providers.
 * get() pulls one fresh value from each provider, then hands the module and those values to the
 * static proxyProvideConnectionRepository, which other callers can also use directly. No instance
 * is cached, so each get() runs the module method again.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionRepositoryFactory implements Factory<ResultCallback> {
  /**
   * Module whose createResultCallback does the actual building; being final, it stays the same
   * object for the factory's lifetime.
   */
  private final DependencyFactory module;

  private final Provider<PersonalProgramDao> personalProgramDaoProvider;

  private final Provider<ProgramPreferencesDao> preferencesDaoProvider;

  private final Provider<IpDataDao> ipDataDaoProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ConnectionRepositoryFactory(
      DependencyFactory module,
      Provider<PersonalProgramDao> personalProgramDaoProvider,
      Provider<ProgramPreferencesDao> preferencesDaoProvider,
      Provider<IpDataDao> ipDataDaoProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.personalProgramDaoProvider = personalProgramDaoProvider;
    this.preferencesDaoProvider = preferencesDaoProvider;
    this.ipDataDaoProvider = ipDataDaoProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried once each per call, in
   * this order: program DAO, preferences DAO, IP data DAO, then device repository.
   */
  @Override
  public ResultCallback get() {
    return proxyProvideConnectionRepository(
        module,
        personalProgramDaoProvider.get(),
        preferencesDaoProvider.get(),
        ipDataDaoProvider.get(),
        deviceRepositoryProvider.get());
  }

  public static ConnectionRepositoryFactory create(
      DependencyFactory module,
      Provider<PersonalProgramDao> personalProgramDaoProvider,
      Provider<ProgramPreferencesDao> preferencesDaoProvider,
      Provider<IpDataDao> ipDataDaoProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ConnectionRepositoryFactory(
        module,
        personalProgramDaoProvider,
        preferencesDaoProvider,
        ipDataDaoProvider,
        deviceRepositoryProvider);
  }

  /**
   * Takes already resolved values and passes them on as given. The module call is positional, so
   * the DAO parameter order here has to line up with createResultCallback's.
   */
  public static ResultCallback proxyProvideConnectionRepository(
      DependencyFactory instance,
      PersonalProgramDao dao,
      ProgramPreferencesDao universalPreferencesDao,
      IpDataDao ipDataDao,
      DeviceRepository deviceRepository) {
    ResultCallback callback =
        instance.createResultCallback(dao, universalPreferencesDao, ipDataDao, deviceRepository);
    Preconditions.c(callback);
    return callback;
  }
}
