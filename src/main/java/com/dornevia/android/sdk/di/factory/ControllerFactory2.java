/*
 * Supplies a SessionHandler by passing a DataModel, a DeviceSession and a HashMap of String to
 * Boolean to SdkModule.createBluetoothSwitcher. The three providers are stored at construction and
 * resolved only inside get(), in that order, before the static provideInstance runs the module
 * method and rejects a null result.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.HashMap;

public final class ControllerFactory2 implements Factory<SessionHandler> {
	private final SdkModule component;

	private final Provider<DataModel> helperProvider;

	private final Provider<DeviceSession> pipelineProvider;

	/**
	 * The map is whatever this provider yields on each get(). This class does not create or read
	 * it, and passes the same reference on.
	 */
	private final Provider<HashMap<String, Boolean>> cacheProvider;

	public ControllerFactory2(SdkModule component, Provider<DataModel> helperProvider,
														Provider<DeviceSession> pipelineProvider,
														Provider<HashMap<String, Boolean>> cacheProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
		this.pipelineProvider = pipelineProvider;
		this.cacheProvider = cacheProvider;
	}

	public static ControllerFactory2 create(SdkModule component,
																				Provider<DataModel> helperProvider,
																				Provider<DeviceSession> pipelineProvider,
																				Provider<HashMap<String, Boolean>> cacheProvider) {
		return new ControllerFactory2(component, helperProvider, pipelineProvider, cacheProvider);
	}

	/**
	 * The arguments must already be resolved. If the module returns null, a NullPointerException
	 * is thrown instead of returning the null.
	 */
	public static SessionHandler provideInstance(SdkModule component,
																							 DataModel helperProvider, DeviceSession pipelineProvider, HashMap<String, Boolean> cacheProvider) {
		SessionHandler instance = component.createBluetoothSwitcher(helperProvider, pipelineProvider, cacheProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public SessionHandler get() {
		return provideInstance(component, helperProvider.get(), pipelineProvider.get(), cacheProvider.get());
	}
}
