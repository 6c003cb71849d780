package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.RequestSet;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Returns a ConnectionEstablisher.Factory, which is itself a factory. Each get() asks the
 * component for one, built from five freshly requested inputs.
 */
public final class HandlerFactory implements c_2<ConnectionEstablisher.Factory> {
	private final SdkModule component;

	private final a<DeviceSession> clientProvider;

	/**
	 * clientProvider yields a DeviceSession, processorProvider a CharacteristicFactory,
	 * repositoryProvider a DeviceInitPredicate and adapterProvider a RequestSet.RequestSetFactory.
	 * Rely on the types, not the names.
	 */
	private final a<DeviceListener> stateProvider;

	private final a<CharacteristicFactory> processorProvider;

	private final a<DeviceInitPredicate> repositoryProvider;

	private final a<RequestSet.RequestSetFactory> adapterProvider;

	public HandlerFactory(SdkModule component, a<DeviceSession> clientProvider,
												a<DeviceListener> stateProvider,
												a<CharacteristicFactory> processorProvider,
												a<DeviceInitPredicate> repositoryProvider,
												a<RequestSet.RequestSetFactory> adapterProvider) {
		this.component = component;
		this.clientProvider = clientProvider;
		this.stateProvider = stateProvider;
		this.processorProvider = processorProvider;
		this.repositoryProvider = repositoryProvider;
		this.adapterProvider = adapterProvider;
	}

	public static HandlerFactory create(SdkModule component,
																			a<DeviceSession> clientProvider,
																			a<DeviceListener> stateProvider,
																			a<CharacteristicFactory> processorProvider,
																			a<DeviceInitPredicate> repositoryProvider,
																			a<RequestSet.RequestSetFactory> adapterProvider) {
		return new HandlerFactory(component, clientProvider, stateProvider, processorProvider, repositoryProvider, adapterProvider);
	}

	public static ConnectionEstablisher.Factory provideInstance(SdkModule component,
																															DeviceSession clientProvider, DeviceListener stateProvider, CharacteristicFactory processorProvider, DeviceInitPredicate repositoryProvider, RequestSet.RequestSetFactory adapterProvider) {
		// Arguments are forwarded by position in constructor order, so
		// createConnectionEstablisher's parameters must keep that order.
		ConnectionEstablisher.Factory instance = component.createConnectionEstablisher(clientProvider, stateProvider, processorProvider, repositoryProvider, adapterProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public ConnectionEstablisher.Factory get() {
		// Left-to-right evaluation means the session provider is asked first. If any provider
		// throws, no Factory is built.
		return provideInstance(component, clientProvider.get(), stateProvider.get(), processorProvider.get(), repositoryProvider.get(), adapterProvider.get());
	}
}
