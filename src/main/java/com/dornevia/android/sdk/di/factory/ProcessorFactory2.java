/*
 * Supplies a CharacteristicFactory by calling SdkModule.createCharacteristicReadFactory with a
 * DataModel, a DeviceListener, a FirmwareConfiguration and a ByteDataListener. The constructor
 * only stores the four providers. get() resolves them in that order and passes them to the static
 * provideInstance, which requires a non-null result. The ByteDataListener input has the type
 * RepositoryFactory supplies, and HandlerFactory takes a CharacteristicFactory provider, so this
 * class sits between those two when their providers are bound together.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessorFactory2 implements Factory<CharacteristicFactory> {
	private final SdkModule component;

	private final Provider<DataModel> helperProvider;

	private final Provider<DeviceListener> stateProvider;

	/**
	 * This is fetched from its provider on every get(), never at construction.
	 */
	private final Provider<FirmwareConfiguration> firmwareProvider;

	private final Provider<ByteDataListener> repositoryProvider;

	public ProcessorFactory2(SdkModule component, Provider<DataModel> helperProvider,
													 Provider<DeviceListener> stateProvider,
													 Provider<FirmwareConfiguration> firmwareProvider,
													 Provider<ByteDataListener> repositoryProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
		this.stateProvider = stateProvider;
		this.firmwareProvider = firmwareProvider;
		this.repositoryProvider = repositoryProvider;
	}

	public static ProcessorFactory2 create(SdkModule component,
																				 Provider<DataModel> helperProvider,
																				 Provider<DeviceListener> stateProvider,
																				 Provider<FirmwareConfiguration> firmwareProvider,
																				 Provider<ByteDataListener> repositoryProvider) {
		return new ProcessorFactory2(component, helperProvider, stateProvider, firmwareProvider, repositoryProvider);
	}

	public static CharacteristicFactory provideInstance(SdkModule component,
																											DataModel helperProvider, DeviceListener stateProvider, FirmwareConfiguration firmwareProvider, ByteDataListener repositoryProvider) {
		// If the module returns null, the next line rejects it with a NullPointerException.
		CharacteristicFactory instance = component.createCharacteristicReadFactory(helperProvider, stateProvider, firmwareProvider, repositoryProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public CharacteristicFactory get() {
		return provideInstance(component, helperProvider.get(), stateProvider.get(), firmwareProvider.get(), repositoryProvider.get());
	}
}
