package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Supplies a DeviceSession, although the component method that makes it is named createBleNetwork.
 * When tracing where sessions come from, search by the method name.
 */
public final class ServiceFactory2 implements c_2<DeviceSession> {
	private final SdkModule component;

	private final a<DeviceConfigSet> profileProvider;

	private final a<HaDeviceManager> modelProvider;

	private final a<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider;

	public ServiceFactory2(SdkModule component, a<DeviceConfigSet> profileProvider,
												 a<HaDeviceManager> modelProvider,
												 a<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider) {
		this.component = component;
		this.profileProvider = profileProvider;
		this.modelProvider = modelProvider;
		this.factoryProvider = factoryProvider;
	}

	public static ServiceFactory2 create(SdkModule component,
																			 a<DeviceConfigSet> profileProvider,
																			 a<HaDeviceManager> modelProvider,
																			 a<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider) {
		return new ServiceFactory2(component, profileProvider, modelProvider, factoryProvider);
	}

	public static DeviceSession provideInstance(SdkModule component,
																							DeviceConfigSet profileProvider, HaDeviceManager modelProvider, OperationQueue.OperationQueueFactory<GattOperation> factoryProvider) {
		DeviceSession instance = component.createBleNetwork(profileProvider, modelProvider, factoryProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public DeviceSession get() {
		// Providers are asked in the order profile, model, queue factory. An exception from one
		// stops the rest, and no session is built. The component is called again on every get().
		return provideInstance(component, profileProvider.get(), modelProvider.get(), factoryProvider.get());
	}
}
