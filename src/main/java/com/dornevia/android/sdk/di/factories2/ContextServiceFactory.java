package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

/**
 * Supplies a FirmwareObserver from ServiceModule.provideBleDeviceStore, given an Android Context
 * and a BleManager.
 */
public final class ContextServiceFactory implements d.c.c_2<FirmwareObserver> {
    private final ServiceModule module;
    private final e.a.a<Context> context;
    private final e.a.a<BleManager> bleManager;

    public ContextServiceFactory(ServiceModule module, e.a.a<Context> context, e.a.a<BleManager> bleManager) {
        this.module = module;
        this.context = context;
        this.bleManager = bleManager;
    }

    @Override
    public FirmwareObserver get() {
        // The Context is fetched before the BleManager. Both are looked up anew on every call, and
        // nothing is cached here.
        return provideContextService(module, context.get(), bleManager.get());
    }

    public static ContextServiceFactory create(ServiceModule module, e.a.a<Context> context, e.a.a<BleManager> bleManager) {
        return new ContextServiceFactory(module, context, bleManager);
    }

    public static FirmwareObserver provideContextService(ServiceModule module, Context context, BleManager bleManager) {
        FirmwareObserver result = module.provideBleDeviceStore(context, bleManager);
        d.c.f_2.c(result);
        return result;
    }
}
