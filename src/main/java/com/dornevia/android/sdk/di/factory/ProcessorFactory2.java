package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Builds a CharacteristicFactory from four inputs, one of which is a DeviceListener, the same type
 * SessionFactory produces.
 */
public final class ProcessorFactory2 implements c_2<CharacteristicFactory> {
	private final SdkModule component;

	private final a<DataModel> helperProvider;

	/**
	 * stateProvider yields a DeviceListener and repositoryProvider a ByteDataListener; the names
	 * do not track the types.
	 */
	private final a<DeviceListener> stateProvider;

	private final a<FirmwareConfiguration> firmwareProvider;

	private final a<ByteDataListener> repositoryProvider;

	public ProcessorFactory2(SdkModule component, a<DataModel> helperProvider,
													 a<DeviceListener> stateProvider,
													 a<FirmwareConfiguration> firmwareProvider,
													 a<ByteDataListener> repositoryProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
		this.stateProvider = stateProvider;
		this.firmwareProvider = firmwareProvider;
		this.repositoryProvider = repositoryProvider;
	}

	public static ProcessorFactory2 create(SdkModule component,
																				 a<DataModel> helperProvider,
																				 a<DeviceListener> stateProvider,
																				 a<FirmwareConfiguration> firmwareProvider,
																				 a<ByteDataListener> repositoryProvider) {
		return new ProcessorFactory2(component, helperProvider, stateProvider, firmwareProvider, repositoryProvider);
	}

	public static CharacteristicFactory provideInstance(SdkModule component,
																											DataModel helperProvider, DeviceListener stateProvider, FirmwareConfiguration firmwareProvider, ByteDataListener repositoryProvider) {
		CharacteristicFactory instance = component.createCharacteristicReadFactory(helperProvider, stateProvider, firmwareProvider, repositoryProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public CharacteristicFactory get() {
		// Providers are queried in parameter order on every call. An exception from any of them
		// leaves no instance built.
		return provideInstance(component, helperProvider.get(), stateProvider.get(), firmwareProvider.get(), repositoryProvider.get());
	}
}
