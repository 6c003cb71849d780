/*
 * Dagger factory that builds a SharedPreferencesProvider from two SharedPreferences providers and
 * a toggle provider. The static create and newInstance helpers let callers build the factory or
 * the product directly, and get delegates to newInstance.
 */
package com.dornevia.android.sdk.program.repository;

import android.content.SharedPreferences;

import com.dornevia.android.sdk.Toggle;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<SharedPreferencesProvider> {
    private final Provider<SharedPreferences> primaryPrefs;
    private final Provider<SharedPreferences> secondaryPrefs;

    private final Provider<Toggle> toggle;

    public PreferencesStoreFactory(Provider<SharedPreferences> provider, Provider<SharedPreferences> provider2, Provider<Toggle> provider3) {
        this.primaryPrefs = provider;
        this.secondaryPrefs = provider2;
        this.toggle = provider3;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> provider, Provider<SharedPreferences> provider2, Provider<Toggle> provider3) {
        return new PreferencesStoreFactory(provider, provider2, provider3);
    }

    public static SharedPreferencesProvider newInstance(Provider<SharedPreferences> provider, Provider<SharedPreferences> provider2, Toggle toggle) {
        return new SharedPreferencesProvider(provider, provider2, toggle);
    }

    @Override
    public SharedPreferencesProvider get() {
        // The toggle is resolved now, but both SharedPreferences providers are passed through
        // unresolved, so the product decides when to read them; each call builds a new instance
        // with no caching.
        return newInstance(this.primaryPrefs, this.secondaryPrefs, this.toggle.get());
    }
}
