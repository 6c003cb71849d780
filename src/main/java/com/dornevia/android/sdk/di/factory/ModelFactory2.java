/*
 * Supplies a HaDeviceManager by passing a ProgramStore to SdkModule.createDeviceWriter. The
 * ProgramStore provider is resolved inside get(), not in the constructor, so building this factory
 * touches no store. ServiceFactory2, SessionFactory and StateFactory take HaDeviceManager
 * providers of this same type.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelFactory2 implements Factory<HaDeviceManager> {
	private final SdkModule component;

	private final Provider<ProgramStore> helperProvider;

	public ModelFactory2(SdkModule component, Provider<ProgramStore> helperProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
	}

	public static ModelFactory2 create(SdkModule component, Provider<ProgramStore> helperProvider) {
		return new ModelFactory2(component, helperProvider);
	}

	public static HaDeviceManager provideInstance(SdkModule component,
																								ProgramStore helperProvider) {
		HaDeviceManager instance = component.createDeviceWriter(helperProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public HaDeviceManager get() {
		return provideInstance(component, helperProvider.get());
	}
}
