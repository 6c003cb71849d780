/*
 * Supplies a PairingScanner by collecting a coroutine scope owner, the two scan parsers and a scan
 * result mapper, then passing them to PairingScanModule.provideInAppPairingScanner. The
 * constructor stores the module and four Providers. get() resolves them in order and goes through
 * the static providePairingScanner, which adds a non-null check. No scanner is kept here, so the
 * lifetime of each scanner is set by the module or by the component that holds this factory.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.ScanResultMapper;
import com.dornevia.android.sdk.core.pairing.factory.PairingScanner;
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser;
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairingScannerFactory implements Factory<PairingScanner> {
    /**
     * Despite its name, this holds the PairingScanModule whose method builds the scanner.
     */
    private final PairingScanModule settings;
    private final Provider<CoroutineScopeOwner> coroutineScopeOwner;
    private final Provider<ModernScanParser> modernScanParser;
    private final Provider<LegacyScanParser> legacyScanParser;
    private final Provider<ScanResultMapper> scanResultMapper;

    public PairingScannerFactory(PairingScanModule settings, Provider<CoroutineScopeOwner> coroutineScopeOwner, Provider<ModernScanParser> modernScanParser, Provider<LegacyScanParser> legacyScanParser, Provider<ScanResultMapper> scanResultMapper) {
        this.settings = settings;
        this.coroutineScopeOwner = coroutineScopeOwner;
        this.modernScanParser = modernScanParser;
        this.legacyScanParser = legacyScanParser;
        this.scanResultMapper = scanResultMapper;
    }

    @Override
    public PairingScanner get() {
        // The providers are resolved left to right: scope owner, modern parser, legacy parser,
        // mapper. A provider that throws stops the later ones from being requested.
        return providePairingScanner(settings, coroutineScopeOwner.get(), modernScanParser.get(), legacyScanParser.get(), scanResultMapper.get());
    }

    public static PairingScannerFactory create(PairingScanModule settings, Provider<CoroutineScopeOwner> coroutineScopeOwner, Provider<ModernScanParser> modernScanParser, Provider<LegacyScanParser> legacyScanParser, Provider<ScanResultMapper> scanResultMapper) {
        return new PairingScannerFactory(settings, coroutineScopeOwner, modernScanParser, legacyScanParser, scanResultMapper);
    }

    /**
     * Static, so a caller holding resolved values can build a scanner without a factory instance.
     */
    public static PairingScanner providePairingScanner(PairingScanModule settings, CoroutineScopeOwner coroutineScopeOwner, ModernScanParser modernScanParser, LegacyScanParser legacyScanParser, ScanResultMapper scanResultMapper) {
        PairingScanner pairingScanner = settings.provideInAppPairingScanner(coroutineScopeOwner, modernScanParser, legacyScanParser, scanResultMapper);
        // A null from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(pairingScanner);
        return pairingScanner;
    }
}
