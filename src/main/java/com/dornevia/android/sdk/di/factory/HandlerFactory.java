/*
 * Supplies a ConnectionEstablisher.Factory built by SdkModule.createConnectionEstablisher from
 * five collaborators: a DeviceSession, a DeviceListener, a CharacteristicFactory, a
 * DeviceInitPredicate and a RequestSet.RequestSetFactory. The constructor only holds the
 * providers. get() resolves each one and passes the values straight to the static provideInstance,
 * which rejects a null result. The DeviceSession, DeviceListener and CharacteristicFactory inputs
 * have the types that ServiceFactory2, SessionFactory and ProcessorFactory2 supply.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.RequestSet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<ConnectionEstablisher.Factory> {
	private final SdkModule component;

	private final Provider<DeviceSession> clientProvider;

	private final Provider<DeviceListener> stateProvider;

	private final Provider<CharacteristicFactory> processorProvider;

	private final Provider<DeviceInitPredicate> repositoryProvider;

	private final Provider<RequestSet.RequestSetFactory> adapterProvider;

	/**
	 * The five provider types all differ, so an argument in the wrong place fails to compile
	 * instead of silently wiring the wrong object.
	 */
	public HandlerFactory(SdkModule component, Provider<DeviceSession> clientProvider,
												Provider<DeviceListener> stateProvider,
												Provider<CharacteristicFactory> processorProvider,
												Provider<DeviceInitPredicate> repositoryProvider,
												Provider<RequestSet.RequestSetFactory> adapterProvider) {
		this.component = component;
		this.clientProvider = clientProvider;
		this.stateProvider = stateProvider;
		this.processorProvider = processorProvider;
		this.repositoryProvider = repositoryProvider;
		this.adapterProvider = adapterProvider;
	}

	public static HandlerFactory create(SdkModule component,
																			Provider<DeviceSession> clientProvider,
																			Provider<DeviceListener> stateProvider,
																			Provider<CharacteristicFactory> processorProvider,
																			Provider<DeviceInitPredicate> repositoryProvider,
																			Provider<RequestSet.RequestSetFactory> adapterProvider) {
		return new HandlerFactory(component, clientProvider, stateProvider, processorProvider, repositoryProvider, adapterProvider);
	}

	public static ConnectionEstablisher.Factory provideInstance(SdkModule component,
																															DeviceSession clientProvider, DeviceListener stateProvider, CharacteristicFactory processorProvider, DeviceInitPredicate repositoryProvider, RequestSet.RequestSetFactory adapterProvider) {
		ConnectionEstablisher.Factory instance = component.createConnectionEstablisher(clientProvider, stateProvider, processorProvider, repositoryProvider, adapterProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public ConnectionEstablisher.Factory get() {
		// Java evaluates these arguments left to right, so the DeviceSession provider runs first
		// and the RequestSetFactory provider runs last. If any provider throws, the later ones are
		// never touched and the module is not called.
		return provideInstance(component, clientProvider.get(), stateProvider.get(), processorProvider.get(), repositoryProvider.get(), adapterProvider.get());
	}
}
