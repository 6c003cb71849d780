/*
 * Supplies a DeviceRepository made by ServiceModule.provideServiceStorage from Android
 * SharedPreferences. get() resolves the preferences provider and forwards it; a null repository
 * from the module causes NullPointerException in checkNotNullFromProvides.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.SharedPreferences;

import com.dornevia.android.sdk.program.repository.DeviceRepository;

public final class PreferencesStoreFactory implements dagger.internal.Factory<DeviceRepository> {
    private final ServiceModule module;
    private final javax.inject.Provider<SharedPreferences> sharedPreferences;

    public PreferencesStoreFactory(ServiceModule module, javax.inject.Provider<SharedPreferences> sharedPreferences) {
        this.module = module;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public DeviceRepository get() {
        return providePreferencesStore(module, sharedPreferences.get());
    }

    public static PreferencesStoreFactory create(ServiceModule module, javax.inject.Provider<SharedPreferences> sharedPreferences) {
        return new PreferencesStoreFactory(module, sharedPreferences);
    }

    /**
     * Named providePreferencesStore while calling provideServiceStorage; it returns the same
     * DeviceRepository type that ProgramListSynchronizerFactory takes as an input.
     */
    public static DeviceRepository providePreferencesStore(ServiceModule module, SharedPreferences sharedPreferences) {
        DeviceRepository result = module.provideServiceStorage(sharedPreferences);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
