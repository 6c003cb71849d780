/*
 * Supplies an AudioStateManager to the dependency graph each time get() is called. The constructor
 * stores a ServiceModule and three Providers. Every get() pulls a value from each provider and
 * passes them to the static provideAudioStateManager, which asks
 * ServiceModule.provideProximityHandler to build the result. Nothing is kept between calls, so
 * this class caches no instance.
 */
package com.dornevia.android.sdk.di.factories2;

import android.os.Handler;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AudioStateManagerFactory implements Factory<AudioStateManager> {
    private final ServiceModule serviceModule;
    private final Provider<ModelUpdateListener> modelUpdateListenerProvider;
    private final Provider<DataModel> dataModelProvider;
    private final Provider<Handler> handlerProvider;

    public AudioStateManagerFactory(ServiceModule serviceModule, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<DataModel> dataModelProvider, Provider<Handler> handlerProvider) {
        this.serviceModule = serviceModule;
        this.modelUpdateListenerProvider = modelUpdateListenerProvider;
        this.dataModelProvider = dataModelProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public AudioStateManager get() {
        // Java evaluates arguments left to right, so the listener, the data model and the handler
        // are requested in that order on every call. Whether each one is a new object depends on
        // how its provider is scoped.
        return provideAudioStateManager(serviceModule, modelUpdateListenerProvider.get(), dataModelProvider.get(), handlerProvider.get());
    }

    public static AudioStateManagerFactory create(ServiceModule serviceModule, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<DataModel> dataModelProvider, Provider<Handler> handlerProvider) {
        return new AudioStateManagerFactory(serviceModule, modelUpdateListenerProvider, dataModelProvider, handlerProvider);
    }

    /**
     * Being static, this can be called with already-resolved values and without a factory
     * instance.
     */
    public static AudioStateManager provideAudioStateManager(ServiceModule serviceModule, ModelUpdateListener modelUpdateListener, DataModel dataModel, Handler handler) {
        AudioStateManager audioStateManager = serviceModule.provideProximityHandler(modelUpdateListener, dataModel, handler);
        // If the module method returns null, this throws NullPointerException instead of letting
        // null reach an injection site.
        Preconditions.checkNotNullFromProvides(audioStateManager);
        return audioStateManager;
    }
}
