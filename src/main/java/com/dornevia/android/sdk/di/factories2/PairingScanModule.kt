/*
 * Assembles in-app pairing: a PairingScanner built from two parsers and a ScanResultMapper, and a
 * PairingManager that uses that scanner with the context, coroutine owner, device service and
 * connection manager. The scanner must therefore exist before the manager. The construction
 * mirrors provideDeviceScanner and provideInAppPairingScan in BleModule, except that the
 * transformer here is a ScanResultMapper.
 */
package com.dornevia.android.sdk.di.factories2

import android.content.Context
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble2.ScanResultMapper
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.core.pairing.factory.PairingManager
import com.dornevia.android.sdk.core.pairing.factory.PairingScanner
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class PairingScanModule {

    fun provideInAppPairingManager(context: Context,
                            coroutineProvider: CoroutineScopeOwner,
                            deviceService: HearingAidManagerApi,
                            inAppPairingScan: PairingScanner,
                            bleAdapter: ConnectionManager): PairingCallback
    {
        return PairingManager(context,
                coroutineProvider,
                deviceService,
                inAppPairingScan,
                bleAdapter)
    }

    fun provideInAppPairingScanner(executor: CoroutineScopeOwner,
                                   v6: ModernScanParser,
                                   v7: LegacyScanParser,
                                   transformer: ScanResultMapper): PairingScanner
    {
        // The parser list holds the modern parser first and the legacy one second.
        return PairingScanner(executor,
                listOf(v6, v7),
                transformer)
    }

}
