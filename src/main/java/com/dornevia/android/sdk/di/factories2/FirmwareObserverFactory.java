/*
 * Obtains a FirmwareObserver from ServiceModule.provideBleDeviceStore using an Android Context and
 * a BleManager. get() resolves both providers on each call and hands them to
 * provideFirmwareObserver, which throws NullPointerException if the module returns null.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

public final class FirmwareObserverFactory implements dagger.internal.Factory<FirmwareObserver> {
    private final ServiceModule module;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<BleManager> bleManager;

    public FirmwareObserverFactory(ServiceModule module, javax.inject.Provider<Context> context, javax.inject.Provider<BleManager> bleManager) {
        this.module = module;
        this.context = context;
        this.bleManager = bleManager;
    }

    @Override
    public FirmwareObserver get() {
        return provideFirmwareObserver(module, context.get(), bleManager.get());
    }

    public static FirmwareObserverFactory create(ServiceModule module, javax.inject.Provider<Context> context, javax.inject.Provider<BleManager> bleManager) {
        return new FirmwareObserverFactory(module, context, bleManager);
    }

    public static FirmwareObserver provideFirmwareObserver(ServiceModule module, Context context, BleManager bleManager) {
        // The module method called here is provideBleDeviceStore, and its return value is taken as
        // the FirmwareObserver, so renaming or retyping that method must be mirrored in this line.
        FirmwareObserver result = module.provideBleDeviceStore(context, bleManager);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
