/*
 * Assembles a ProgramListSynchronizer from three DAOs and a ProgramRepository by delegating to
 * DataModule.createProgramListSynchronizer. The constructor and create() only store the module and
 * four providers. get() resolves them in the order program, preferences, IP data, repository and
 * passes them to the static provideResultCallback. That method throws NullPointerException on a
 * null result, so injected synchronizers are non-null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PreferencesDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramDao;
import com.dornevia.android.sdk.programs.ProgramListSynchronizer;
import com.dornevia.android.sdk.programs.ProgramRepository;
import com.dornevia.android.sdk.device.Factory;
import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory<ProgramListSynchronizer> {

   private final DataModule module;
   private final Provider<ProgramDao> programDaoProvider;
   private final Provider<PreferencesDao> preferencesDaoProvider;
   private final Provider<IpDataDao> ipDataDaoProvider;
   private final Provider<ProgramRepository> repositoryProvider;

   public DatabaseRepositoryFactory(DataModule module,
                                    Provider<ProgramDao> programDaoProvider,
                                    Provider<PreferencesDao> preferencesDaoProvider,
                                    Provider<IpDataDao> ipDataDaoProvider,
                                    Provider<ProgramRepository> repositoryProvider) {
      this.module = module;
      this.programDaoProvider = programDaoProvider;
      this.preferencesDaoProvider = preferencesDaoProvider;
      this.ipDataDaoProvider = ipDataDaoProvider;
      this.repositoryProvider = repositoryProvider;
   }

   /**
    * provider through provider4 map positionally to the program, preferences, IP data and
    * repository providers; each has a distinct type, so reordering them fails to compile.
    */
   public static DatabaseRepositoryFactory create(DataModule module, Provider<ProgramDao> provider, Provider<PreferencesDao> provider2, Provider<IpDataDao> provider3, Provider<ProgramRepository> provider4) {
      return new DatabaseRepositoryFactory(module, provider, provider2, provider3, provider4);
   }

   /**
    * Takes resolved values, so callers that already hold the DAOs and repository can build the
    * synchronizer without providers.
    */
   public static ProgramListSynchronizer provideResultCallback(DataModule module, ProgramDao programDao, PreferencesDao preferencesDao, IpDataDao ipDataDao, ProgramRepository repository) {
      ProgramListSynchronizer resultCallback = module.createProgramListSynchronizer(programDao, preferencesDao, ipDataDao, repository);
      // Throws NullPointerException if createProgramListSynchronizer returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(resultCallback);
      return resultCallback;
   }

   @Override
   public ProgramListSynchronizer get() {
      // One get() per provider per call, in argument order, followed by a single module call.
      return provideResultCallback(module, this.programDaoProvider.get(), this.preferencesDaoProvider.get(), this.ipDataDaoProvider.get(), this.repositoryProvider.get());
   }
}
