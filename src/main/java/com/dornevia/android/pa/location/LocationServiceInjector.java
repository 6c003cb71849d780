/*
 * Member injection helpers for LocationService: each static method writes one dependency straight
 * into a LocationService field, covering the SDK interactor, the program data interactor, the
 * fused location client, the activity tracker and the settings client. The methods do not depend
 * on each other and can run in any order. Each one overwrites its field, and this class sets a
 * field only when the matching method runs.
 */
package com.dornevia.android.pa.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.dornevia.android.pa.ActivityTracker;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;

public final class LocationServiceInjector {
    public static void injectDorneviaSdkInteractor(LocationService locationService, DorneviaSdkInteractor dorneviaSdkInteractor) {
        locationService.dorneviaSdkInteractor = dorneviaSdkInteractor;
    }

    public static void injectProgramDataInteractor(LocationService locationService, ProgramDataInteractor programDataInteractor) {
        locationService.programDataInteractor = programDataInteractor;
    }

    public static void injectLocationProviderClient(LocationService locationService, FusedLocationProviderClient locationProviderClient) {
        locationService.locationProviderClient = locationProviderClient;
    }

    /**
     * The ActivityTracker is stored in a field named simpleActivityLifecycleListener.
     */
    public static void injectSimpleActivityLifecycleListener(LocationService locationService, ActivityTracker simpleActivityLifecycleListener) {
        locationService.simpleActivityLifecycleListener = simpleActivityLifecycleListener;
    }

    public static void injectSettingsClient(LocationService locationService, SettingsClient settingsClient) {
        locationService.settingsClient = settingsClient;
    }
}
