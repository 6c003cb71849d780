package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Same shape as EncryptedPreferencesFactory, but it calls provideCleartextPreferences. Because the two
 * differ only in that call, which SharedPreferences a consumer receives depends on which factory
 * is wired to it.
 */
public final class CleartextPreferencesFactory implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final Provider<Context> contextProvider;

    public CleartextPreferencesFactory(SharedPreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CleartextPreferencesFactory create(SharedPreferencesModule module, Provider<Context> contextProvider) {
        return new CleartextPreferencesFactory(module, contextProvider);
    }


    /**
     * This static method has the same name as EncryptedPreferencesFactory.providePreferences, so always
     * call it through the class name to get the cleartext variant.
     */
    public static SharedPreferences providePreferences(SharedPreferencesModule module, Context context) {
        SharedPreferences preferences = module.provideCleartextPreferences(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, contextProvider.get());
    }
}
