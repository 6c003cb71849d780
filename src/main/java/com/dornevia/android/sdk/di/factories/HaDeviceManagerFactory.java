/*
 * Turns a ProgramStore from its provider into an HaDeviceManager through the held ServiceModule.
 * The static provideHaDeviceManager does the call and the null check, so get() only resolves the
 * store.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an HaDeviceManager produced by ServiceModule.createProgramDataProvider from a ProgramStore.
 */
public final class HaDeviceManagerFactory implements Factory<HaDeviceManager> {

   private final ServiceModule module;
   private final Provider<ProgramStore> programStoreProvider;

   public HaDeviceManagerFactory(ServiceModule module, Provider<ProgramStore> provider) {
      this.module = module;
      this.programStoreProvider = provider;
   }

   public static HaDeviceManagerFactory create(ServiceModule module, Provider<ProgramStore> provider) {
      return new HaDeviceManagerFactory(module, provider);
   }

   public static HaDeviceManager provideHaDeviceManager(ServiceModule module, ProgramStore programStore) {
      HaDeviceManager model = module.createProgramDataProvider(programStore);
      // Throws NullPointerException if createProgramDataProvider returns null, so injected
      // HaDeviceManager values are non-null.
      dagger.internal.Preconditions.checkNotNullFromProvides(model);
      return model;
   }

   @Override
   public HaDeviceManager get() {
      // The store is requested on every call, and a fresh module call follows each time.
      return provideHaDeviceManager(module, this.programStoreProvider.get());
   }
}
