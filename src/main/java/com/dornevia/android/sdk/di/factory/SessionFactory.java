/*
 * Supplies a DeviceListener by passing eighteen collaborators to SdkModule.createDeviceListener.
 * Among them are a NameListener, a ModeResolver, a ConnectionListener, a StateCallback, a
 * HearingAidController, a HaDeviceManager, a ByteDataListener and a list of HaBrandConfiguration.
 * The constructor only records the providers. get() resolves all of them in declared order and
 * hands the values to the static provideInstance, which calls the module and throws a
 * NullPointerException on a null result. Several inputs have types that other factories here
 * supply: StateCallback from HelperFactory, HearingAidController from StateFactory,
 * ByteDataListener from RepositoryFactory and HaDeviceManager from ModelFactory2.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.Toggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.ArrayList;

public final class SessionFactory implements Factory<DeviceListener> {
	private final SdkModule component;

	private final Provider<NameListener> stateProvider;

	private final Provider<ModeResolver> firmwareUpdateProvider;

	private final Provider<ConnectionListener> lockProvider;

	private final Provider<StateCallback> settingsProvider;

	/**
	 * The HearingAidController type is what StateFactory supplies. When bound to it, resolving
	 * this one provider also resolves StateFactory's eight inputs.
	 */
	private final Provider<HearingAidController> tokenProvider;

	private final Provider<DataModel> cacheProvider;

	private final Provider<ModeRegistry> updateProvider;

	/**
	 * The list is passed on as the same reference, without being read, sorted or copied here, so
	 * an empty list reaches the module unchanged.
	 */
	private final Provider<ArrayList<HaBrandConfiguration>> modelListProvider;

	private final Provider<ProgramStore> pairingProvider;

	/**
	 * ServiceFactory2 and StateFactory also receive this HaDeviceManager type. Whether they share
	 * one object depends on how the providers are bound, not on this class.
	 */
	private final Provider<HaDeviceManager> deviceModelProvider;

	private final Provider<DeviceRepository> dataProvider;

	private final Provider<SessionController> storageProvider;

	/**
	 * The ByteDataListener type is the one RepositoryFactory supplies, and ProcessorFactory2
	 * consumes it too.
	 */
	private final Provider<ByteDataListener> clientProvider;

	private final Provider<ResultCallback> listenerProvider;

	private final Provider<CoroutineScopeOwner> configProvider;

	private final Provider<Toggle> contextProvider;

	private final Provider<StackSelector> mapperProvider;

	private final Provider<FirmwareUpdateChecker> executorProvider;

	/**
	 * The parameter order is shared with create and provideInstance. All eighteen provider types
	 * differ, so an argument in the wrong position fails to compile instead of wiring the wrong
	 * object.
	 */
	public SessionFactory(SdkModule component, Provider<NameListener> stateProvider,
												Provider<ModeResolver> firmwareUpdateProvider, Provider<ConnectionListener> lockProvider,
												Provider<StateCallback> settingsProvider,
												Provider<HearingAidController> tokenProvider, Provider<DataModel> cacheProvider,
												Provider<ModeRegistry> updateProvider,
												Provider<ArrayList<HaBrandConfiguration>> modelListProvider,
												Provider<ProgramStore> pairingProvider,
												Provider<HaDeviceManager> deviceModelProvider,
												Provider<DeviceRepository> dataProvider,
												Provider<SessionController> storageProvider,
												Provider<ByteDataListener> clientProvider,
												Provider<ResultCallback> listenerProvider,
												Provider<CoroutineScopeOwner> configProvider, Provider<Toggle> contextProvider,
												Provider<StackSelector> mapperProvider,
												Provider<FirmwareUpdateChecker> executorProvider) {
		this.component = component;
		this.stateProvider = stateProvider;
		this.firmwareUpdateProvider = firmwareUpdateProvider;
		this.lockProvider = lockProvider;
		this.settingsProvider = settingsProvider;
		this.tokenProvider = tokenProvider;
		this.cacheProvider = cacheProvider;
		this.updateProvider = updateProvider;
		this.modelListProvider = modelListProvider;
		this.pairingProvider = pairingProvider;
		this.deviceModelProvider = deviceModelProvider;
		this.dataProvider = dataProvider;
		this.storageProvider = storageProvider;
		this.clientProvider = clientProvider;
		this.listenerProvider = listenerProvider;
		this.configProvider = configProvider;
		this.contextProvider = contextProvider;
		this.mapperProvider = mapperProvider;
		this.executorProvider = executorProvider;
	}

	/**
	 * This does the same as the constructor, exposed as a static method so the factory can be
	 * obtained without calling new.
	 */
	public static SessionFactory create(SdkModule component, Provider<NameListener> stateProvider,
																			Provider<ModeResolver> firmwareUpdateProvider,
																			Provider<ConnectionListener> lockProvider,
																			Provider<StateCallback> settingsProvider,
																			Provider<HearingAidController> tokenProvider,
																			Provider<DataModel> cacheProvider,
																			Provider<ModeRegistry> updateProvider,
																			Provider<ArrayList<HaBrandConfiguration>> modelListProvider,
																			Provider<ProgramStore> pairingProvider,
																			Provider<HaDeviceManager> deviceModelProvider,
																			Provider<DeviceRepository> dataProvider,
																			Provider<SessionController> storageProvider,
																			Provider<ByteDataListener> clientProvider,
																			Provider<ResultCallback> listenerProvider,
																			Provider<CoroutineScopeOwner> configProvider,
																			Provider<Toggle> contextProvider,
																			Provider<StackSelector> mapperProvider,
																			Provider<FirmwareUpdateChecker> executorProvider) {
		return new SessionFactory(component, stateProvider, firmwareUpdateProvider, lockProvider, settingsProvider, tokenProvider, cacheProvider, updateProvider, modelListProvider, pairingProvider, deviceModelProvider, dataProvider, storageProvider, clientProvider, listenerProvider, configProvider, contextProvider, mapperProvider, executorProvider);
	}

	public static DeviceListener provideInstance(SdkModule component,
																							 NameListener stateProvider, ModeResolver firmwareUpdateProvider, ConnectionListener lockProvider, StateCallback settingsProvider, HearingAidController tokenProvider, DataModel cacheProvider, ModeRegistry updateProvider, ArrayList<HaBrandConfiguration> modelListProvider, ProgramStore pairingProvider, HaDeviceManager deviceModelProvider, DeviceRepository dataProvider, SessionController storageProvider, ByteDataListener clientProvider, ResultCallback listenerProvider, CoroutineScopeOwner configProvider, Toggle contextProvider, StackSelector mapperProvider, FirmwareUpdateChecker executorProvider) {
		// All eighteen values go to the module unchanged and in parameter order. The only thing
		// this method adds is the null check that follows.
		DeviceListener instance = component.createDeviceListener(stateProvider, firmwareUpdateProvider, lockProvider, settingsProvider, tokenProvider, cacheProvider, updateProvider, modelListProvider, pairingProvider, deviceModelProvider, dataProvider, storageProvider, clientProvider, listenerProvider, configProvider, contextProvider, mapperProvider, executorProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public DeviceListener get() {
		// Each provider's get() runs once per call, left to right, from the NameListener provider
		// to the FirmwareUpdateChecker provider. If one throws, the providers after it are never
		// resolved and no DeviceListener is built. Nothing is cached in this class, so repeated
		// calls repeat all eighteen lookups and the module call.
		return provideInstance(component, stateProvider.get(), firmwareUpdateProvider.get(), lockProvider.get(), settingsProvider.get(), tokenProvider.get(), cacheProvider.get(), updateProvider.get(), modelListProvider.get(), pairingProvider.get(), deviceModelProvider.get(), dataProvider.get(), storageProvider.get(), clientProvider.get(), listenerProvider.get(), configProvider.get(), contextProvider.get(), mapperProvider.get(), executorProvider.get());
	}
}
