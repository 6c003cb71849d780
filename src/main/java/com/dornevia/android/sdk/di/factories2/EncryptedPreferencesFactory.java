package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds SharedPreferences to module.provideEncryptedPreferences. CleartextPreferencesFactory has
 * the same bound type and the same static method name but returns the cleartext preferences, so
 * the compiler will not catch one being used in place of the other.
 */
public final class EncryptedPreferencesFactory implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final Provider<Context> contextProvider;

    public EncryptedPreferencesFactory(SharedPreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static EncryptedPreferencesFactory create(SharedPreferencesModule module, Provider<Context> contextProvider) {
        return new EncryptedPreferencesFactory(module, contextProvider);
    }


    public static SharedPreferences providePreferences(SharedPreferencesModule module, Context context) {
        SharedPreferences preferences = module.provideEncryptedPreferences(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    /**
     * Calls the module again on every get(). This class keeps no instance.
     */
    @Override
    public SharedPreferences get() {
        return providePreferences(module, contextProvider.get());
    }
}
