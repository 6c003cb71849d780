package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ble.DeviceSession;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * createBleGattTransformer returns a LiveStateHolder. Its only input is the DeviceSession taken
 * from pipelineProvider on that same call.
 */
public final class ClientFactory implements c_2<LiveStateHolder> {
	private final SdkModule component;

	private final a<DeviceSession> pipelineProvider;

	public ClientFactory(SdkModule component, a<DeviceSession> pipelineProvider) {
		this.component = component;
		this.pipelineProvider = pipelineProvider;
	}

	public static ClientFactory create(SdkModule component, a<DeviceSession> pipelineProvider) {
		return new ClientFactory(component, pipelineProvider);
	}

	public static LiveStateHolder provideInstance(SdkModule component,
																								DeviceSession pipelineProvider) {
		LiveStateHolder instance = component.createBleGattTransformer(pipelineProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public LiveStateHolder get() {
		return provideInstance(component, pipelineProvider.get());
	}
}
