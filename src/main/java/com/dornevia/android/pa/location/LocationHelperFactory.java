/*
 * Dagger factory that produces GeofenceManager instances from a Context, a GeofencingClient, a
 * ProgramPreferencesDaoProvider and a PendingIntent. The four providers are stored when the
 * factory is constructed and are resolved only inside get, which hands them to newInstance.
 */
package com.dornevia.android.pa.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHelperFactory implements Factory<GeofenceManager> {
    private final Provider<Context> contextProvider;
    private final Provider<GeofencingClient> clientProvider;
    /**
     * Supplies the ProgramPreferencesDaoProvider that becomes the third GeofenceManager argument.
     */
    private final Provider<ProgramPreferencesDaoProvider> personalProgramsProvider;
    private final Provider<PendingIntent> pendingIntentProvider;

    public LocationHelperFactory(Provider<Context> provider, Provider<GeofencingClient> provider2, Provider<ProgramPreferencesDaoProvider> provider3, Provider<PendingIntent> provider4) {
        contextProvider = provider;
        clientProvider = provider2;
        personalProgramsProvider = provider3;
        pendingIntentProvider = provider4;
    }

    /**
     * Does the same as the constructor, but the static form lets a generated component build the
     * factory.
     */
    public static LocationHelperFactory create(Provider<Context> provider, Provider<GeofencingClient> provider2, Provider<ProgramPreferencesDaoProvider> provider3, Provider<PendingIntent> provider4) {
        return new LocationHelperFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Arguments follow the GeofenceManager constructor order: context, GeofencingClient client, program
     * preferences provider, pending intent.
     */
    public static GeofenceManager newInstance(Context context, GeofencingClient client, ProgramPreferencesDaoProvider programPreferencesDaoProvider, PendingIntent pendingIntent) {
        return new GeofenceManager(context, client, programPreferencesDaoProvider, pendingIntent);
    }

    @Override
    public GeofenceManager get() {
        // Resolves all four providers on every call and builds a new GeofenceManager each time,
        // with no null check because the value comes from a constructor.
        return newInstance(contextProvider.get(), clientProvider.get(), personalProgramsProvider.get(), pendingIntentProvider.get());
    }
}
