package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ScanResultCallback;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Produces a BleScanner from a ScanResultTransformer. The transformer is requested anew on each
 * get() rather than held, so the scanner gets whatever the provider returns at that moment.
 */
public final class RecorderFactory implements c_2<BleScanner> {
	private final SdkModule component;

	private final a<ScanResultCallback.ScanResultTransformer> dependencyProvider;

	public RecorderFactory(SdkModule component,
												 a<ScanResultCallback.ScanResultTransformer> dependencyProvider) {
		this.component = component;
		this.dependencyProvider = dependencyProvider;
	}

	public static RecorderFactory create(SdkModule component,
																			 a<ScanResultCallback.ScanResultTransformer> dependencyProvider) {
		return new RecorderFactory(component, dependencyProvider);
	}

	public static BleScanner provideInstance(SdkModule component,
																					 ScanResultCallback.ScanResultTransformer dependencyProvider) {
		BleScanner instance = component.createBleScanner(dependencyProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public BleScanner get() {
		return provideInstance(component, dependencyProvider.get());
	}
}
