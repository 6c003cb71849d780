/*
 * Builds the BLE scanning and pairing objects from dependencies passed in, with each method
 * constructing one object and returning it under an interface type. The ScanResultConverter made
 * from BleSocketFactoryImpl is the transformer that both the pairing scanner and the demo-mode
 * BleScannerFactory take, and the PairingScanner in turn feeds PairingManager, so these providers
 * must be resolved in that order. No state is held and each call constructs a new object.
 */
package com.dornevia.android.sdk.di.factories

import android.content.Context
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl
import com.dornevia.android.sdk.ble.emulated.ScanResultConverter
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.core.pairing.factory.PairingManager
import com.dornevia.android.sdk.core.pairing.factory.PairingScanner
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser

class BleModule {

    /**
     * Wraps the socket factory in a converter; the result is the transformer consumed by
     * provideInAppPairingScan and provideDemoModeSocket.
     */
    fun provideBleSocketTransformer(
            bleSocketFactory: BleSocketFactoryImpl
    ): ScanResultCallback.ScanResultTransformer {
        return ScanResultConverter(bleSocketFactory)
    }

    fun provideDeviceScanner(
            context: Context,
            coroutineProvider: CoroutineScopeOwner,
            deviceService: HearingAidManagerApi,
            inAppPairingScan: PairingScanner,
            bleAdapter: ConnectionManager
    ): PairingCallback {
        return PairingManager(context,
                coroutineProvider,
                deviceService,
                inAppPairingScan,
                bleAdapter)
    }

    fun provideInAppPairingScan(executor: CoroutineScopeOwner,
                                v6: ModernScanParser,
                                v7: LegacyScanParser,
                                transformer: ScanResultCallback.ScanResultTransformer): PairingScanner {
        // Parsers go in as a list with ModernScanParser first and LegacyScanParser second, so
        // anything in PairingScanner that depends on list order sees them that way.
        return PairingScanner(executor,
                listOf(v6, v7),
                transformer
        )
    }

    fun provideDemoModeSocket(
            context: Context,
            coroutineProvider: CoroutineScopeOwner,
            demoModeOptions: DeviceConfigSet,
            bleSocketFactory: BleSocketFactoryImpl,
            bleScannerTransformer: ScanResultCallback.ScanResultTransformer
    ): BleScannerFactory {
        // Arguments follow the constructor's order rather than this method's parameter order, with
        // the socket factory first and the context second.
        return BleScannerFactory(bleSocketFactory,
                context,
                coroutineProvider,
                demoModeOptions,
                bleScannerTransformer)
    }
}
