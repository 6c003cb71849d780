package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser;
import d.c.c_2;
import d.c.f_2;

/**
 * Returns the ModernScanParser from PairingDatabaseModule.provideInAppPairingStepA.
 * SessionFactory2 takes a ModernScanParser as one of its inputs.
 */
public final class ProgramAdapterFactory implements c_2<ModernScanParser> {
    private final PairingDatabaseModule module;

    public ProgramAdapterFactory(PairingDatabaseModule module) {
        this.module = module;
    }

    @Override
    public ModernScanParser get() {
        return provideAdapter(module);
    }

    public static ProgramAdapterFactory create(PairingDatabaseModule module) {
        return new ProgramAdapterFactory(module);
    }

    public static ModernScanParser provideAdapter(PairingDatabaseModule module) {
        ModernScanParser modernScanParser = module.provideInAppPairingStepA();
        f_2.c(modernScanParser);
        return modernScanParser;
    }
}
