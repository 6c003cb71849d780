/*
 * Supplies a LiveStateHolder by handing a DeviceSession to SdkModule.createBleGattTransformer.
 * get() resolves the session provider, then calls the static provideInstance, which throws a
 * NullPointerException if the module returns null. This class keeps no instance, so every get()
 * calls the module again.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<LiveStateHolder> {
	private final SdkModule component;

	/**
	 * This provider is not resolved at construction, only once per get() call.
	 */
	private final Provider<DeviceSession> pipelineProvider;

	public ClientFactory(SdkModule component, Provider<DeviceSession> pipelineProvider) {
		this.component = component;
		this.pipelineProvider = pipelineProvider;
	}

	public static ClientFactory create(SdkModule component, Provider<DeviceSession> pipelineProvider) {
		return new ClientFactory(component, pipelineProvider);
	}

	public static LiveStateHolder provideInstance(SdkModule component,
																								DeviceSession pipelineProvider) {
		LiveStateHolder instance = component.createBleGattTransformer(pipelineProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public LiveStateHolder get() {
		return provideInstance(component, pipelineProvider.get());
	}
}
