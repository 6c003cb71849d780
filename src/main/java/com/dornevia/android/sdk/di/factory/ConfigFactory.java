package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble2.ScanResultCallback;
import d.c.c_2;
import d.c.f_2;

/**
 * Takes no dependencies. Each get() asks the component again, and this factory keeps no instance
 * of its own.
 */
public final class ConfigFactory implements c_2<ScanResultCallback.ScanResultTransformer> {
	private final SdkModule component;

	public ConfigFactory(SdkModule component) {
		this.component = component;
	}

	public static ConfigFactory create(SdkModule component) {
		return new ConfigFactory(component);
	}

	public static ScanResultCallback.ScanResultTransformer provideInstance(SdkModule component) {
		ScanResultCallback.ScanResultTransformer instance = component.createScanResultTransformerFactory();
		f_2.c(instance);
		return instance;
	}

	@Override
	public ScanResultCallback.ScanResultTransformer get() {
		return provideInstance(component);
	}
}
