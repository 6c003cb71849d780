/*
 * Supplies a LegacyScanParser from PairingDatabaseModule.provideInAppPairingStepB, which takes no
 * arguments. The factory therefore holds only the module and calls it on each get().
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramSourceFactory implements Factory<LegacyScanParser> {
    private final PairingDatabaseModule module;

    public ProgramSourceFactory(PairingDatabaseModule module) {
        this.module = module;
    }

    @Override
    public LegacyScanParser get() {
        // No instance is kept, so repeated calls reach the module each time.
        return provideProgramSource(module);
    }

    public static ProgramSourceFactory create(PairingDatabaseModule module) {
        return new ProgramSourceFactory(module);
    }

    public static LegacyScanParser provideProgramSource(PairingDatabaseModule module) {
        LegacyScanParser legacyScanParser = module.provideInAppPairingStepB();
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(legacyScanParser);
        return legacyScanParser;
    }
}
