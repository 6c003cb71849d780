/*
 * Supplies the DeviceSession that ClientFactory, ControllerFactory2 and HandlerFactory take as
 * input, by calling SdkModule.createBleNetwork with a DeviceConfigSet, a HaDeviceManager and a
 * factory for GattOperation queues. get() resolves the three providers in that order and passes
 * them to the static provideInstance, which throws a NullPointerException if the module returns
 * null. No session is stored here, so every get() asks the module again.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory2 implements Factory<DeviceSession> {
	private final SdkModule component;

	private final Provider<DeviceConfigSet> profileProvider;

	private final Provider<HaDeviceManager> modelProvider;

	/**
	 * The queue factory is typed to GattOperation, so the compiler rejects a provider of queue
	 * factories for any other element type.
	 */
	private final Provider<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider;

	public ServiceFactory2(SdkModule component, Provider<DeviceConfigSet> profileProvider,
												 Provider<HaDeviceManager> modelProvider,
												 Provider<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider) {
		this.component = component;
		this.profileProvider = profileProvider;
		this.modelProvider = modelProvider;
		this.factoryProvider = factoryProvider;
	}

	public static ServiceFactory2 create(SdkModule component,
																			 Provider<DeviceConfigSet> profileProvider,
																			 Provider<HaDeviceManager> modelProvider,
																			 Provider<OperationQueue.OperationQueueFactory<GattOperation>> factoryProvider) {
		return new ServiceFactory2(component, profileProvider, modelProvider, factoryProvider);
	}

	public static DeviceSession provideInstance(SdkModule component,
																							DeviceConfigSet profileProvider, HaDeviceManager modelProvider, OperationQueue.OperationQueueFactory<GattOperation> factoryProvider) {
		DeviceSession instance = component.createBleNetwork(profileProvider, modelProvider, factoryProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public DeviceSession get() {
		return provideInstance(component, profileProvider.get(), modelProvider.get(), factoryProvider.get());
	}
}
