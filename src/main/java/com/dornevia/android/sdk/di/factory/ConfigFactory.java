/*
 * Supplies a ScanResultCallback.ScanResultTransformer from
 * SdkModule.createScanResultTransformerFactory, which takes no inputs. get() and the static
 * provideInstance make the same call, and a null result ends in a NullPointerException.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble2.ScanResultCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ScanResultCallback.ScanResultTransformer> {
	private final SdkModule component;

	public ConfigFactory(SdkModule component) {
		this.component = component;
	}

	public static ConfigFactory create(SdkModule component) {
		return new ConfigFactory(component);
	}

	/**
	 * Static, so a caller that already holds the module can obtain the transformer without
	 * building this factory.
	 */
	public static ScanResultCallback.ScanResultTransformer provideInstance(SdkModule component) {
		ScanResultCallback.ScanResultTransformer instance = component.createScanResultTransformerFactory();
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public ScanResultCallback.ScanResultTransformer get() {
		return provideInstance(component);
	}
}
