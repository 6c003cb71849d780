package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.core.repository.DataModel;
import d.c.c_2;
import d.c.f_2;
import e.a.a;
import java.util.HashMap;

/**
 * Supplies a SessionHandler through createBluetoothSwitcher, combining a DataModel, a
 * DeviceSession and a map from String to Boolean.
 */
public final class ControllerFactory2 implements c_2<SessionHandler> {
	private final SdkModule component;

	private final a<DataModel> helperProvider;

	private final a<DeviceSession> pipelineProvider;

	private final a<HashMap<String, Boolean>> cacheProvider;

	public ControllerFactory2(SdkModule component, a<DataModel> helperProvider,
														a<DeviceSession> pipelineProvider,
														a<HashMap<String, Boolean>> cacheProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
		this.pipelineProvider = pipelineProvider;
		this.cacheProvider = cacheProvider;
	}

	public static ControllerFactory2 create(SdkModule component,
																				a<DataModel> helperProvider,
																				a<DeviceSession> pipelineProvider,
																				a<HashMap<String, Boolean>> cacheProvider) {
		return new ControllerFactory2(component, helperProvider, pipelineProvider, cacheProvider);
	}

	public static SessionHandler provideInstance(SdkModule component,
																							 DataModel helperProvider, DeviceSession pipelineProvider, HashMap<String, Boolean> cacheProvider) {
		// The map from cacheProvider is passed on as received; this class neither copies nor reads
		// it.
		SessionHandler instance = component.createBluetoothSwitcher(helperProvider, pipelineProvider, cacheProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public SessionHandler get() {
		return provideInstance(component, helperProvider.get(), pipelineProvider.get(), cacheProvider.get());
	}
}
