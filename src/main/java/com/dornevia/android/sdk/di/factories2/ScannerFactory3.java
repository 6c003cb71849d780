package com.dornevia.android.sdk.di.factories2;

import android.os.Handler;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Produces an AudioStateManager through ServiceModule.provideProximityHandler. The scanner name
 * does not describe the output.
 */
public final class ScannerFactory3 implements c_2<AudioStateManager> {
    private final ServiceModule serviceModule;
    private final a<ModelUpdateListener> modelUpdateListenerProvider;
    private final a<DataModel> dataModelProvider;
    private final a<Handler> handlerProvider;

    public ScannerFactory3(ServiceModule serviceModule, a<ModelUpdateListener> modelUpdateListenerProvider, a<DataModel> dataModelProvider, a<Handler> handlerProvider) {
        this.serviceModule = serviceModule;
        this.modelUpdateListenerProvider = modelUpdateListenerProvider;
        this.dataModelProvider = dataModelProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public AudioStateManager get() {
        // ModelUpdateListener, DataModel and Handler are fetched in that order on every call. The
        // Handler passed on is whatever its provider returns at that moment.
        return provideScanner(serviceModule, modelUpdateListenerProvider.get(), dataModelProvider.get(), handlerProvider.get());
    }

    public static ScannerFactory3 create(ServiceModule serviceModule, a<ModelUpdateListener> modelUpdateListenerProvider, a<DataModel> dataModelProvider, a<Handler> handlerProvider) {
        return new ScannerFactory3(serviceModule, modelUpdateListenerProvider, dataModelProvider, handlerProvider);
    }

    /**
     * Static entry point for callers already holding the three dependencies. The module's result
     * goes through f_2.c before it is returned.
     */
    public static AudioStateManager provideScanner(ServiceModule serviceModule, ModelUpdateListener modelUpdateListener, DataModel dataModel, Handler handler) {
        AudioStateManager audioStateManager = serviceModule.provideProximityHandler(modelUpdateListener, dataModel, handler);
        f_2.c(audioStateManager);
        return audioStateManager;
    }
}
