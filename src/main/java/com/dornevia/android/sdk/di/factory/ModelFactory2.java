package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * createDeviceWriter returns a HaDeviceManager built from the ProgramStore obtained on this call.
 * The factory keeps neither value.
 */
public final class ModelFactory2 implements c_2<HaDeviceManager> {
	private final SdkModule component;

	private final a<ProgramStore> helperProvider;

	public ModelFactory2(SdkModule component, a<ProgramStore> helperProvider) {
		this.component = component;
		this.helperProvider = helperProvider;
	}

	public static ModelFactory2 create(SdkModule component, a<ProgramStore> helperProvider) {
		return new ModelFactory2(component, helperProvider);
	}

	public static HaDeviceManager provideInstance(SdkModule component,
																								ProgramStore helperProvider) {
		HaDeviceManager instance = component.createDeviceWriter(helperProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public HaDeviceManager get() {
		return provideInstance(component, helperProvider.get());
	}
}
