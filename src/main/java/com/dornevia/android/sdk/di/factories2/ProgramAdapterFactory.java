/*
 * Supplies a ModernScanParser from PairingDatabaseModule.provideInAppPairingStepA, which takes no
 * arguments. This factory therefore needs only the module and no Providers.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramAdapterFactory implements Factory<ModernScanParser> {
    private final PairingDatabaseModule module;

    public ProgramAdapterFactory(PairingDatabaseModule module) {
        this.module = module;
    }

    @Override
    public ModernScanParser get() {
        // Each get() calls the module method again; this class keeps nothing.
        return provideAdapter(module);
    }

    public static ProgramAdapterFactory create(PairingDatabaseModule module) {
        return new ProgramAdapterFactory(module);
    }

    public static ModernScanParser provideAdapter(PairingDatabaseModule module) {
        ModernScanParser modernScanParser = module.provideInAppPairingStepA();
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(modernScanParser);
        return modernScanParser;
    }
}
