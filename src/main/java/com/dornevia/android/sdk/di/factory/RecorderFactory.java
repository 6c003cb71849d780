/*
 * Supplies a BleScanner by passing a ScanResultCallback.ScanResultTransformer to
 * SdkModule.createBleScanner. The transformer has the type ConfigFactory supplies. This class
 * takes it through a Provider, resolves it only when get() runs, and then calls the static
 * provideInstance, which rejects a null scanner.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ScanResultCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecorderFactory implements Factory<BleScanner> {
	private final SdkModule component;

	private final Provider<ScanResultCallback.ScanResultTransformer> dependencyProvider;

	public RecorderFactory(SdkModule component,
												 Provider<ScanResultCallback.ScanResultTransformer> dependencyProvider) {
		this.component = component;
		this.dependencyProvider = dependencyProvider;
	}

	public static RecorderFactory create(SdkModule component,
																			 Provider<ScanResultCallback.ScanResultTransformer> dependencyProvider) {
		return new RecorderFactory(component, dependencyProvider);
	}

	public static BleScanner provideInstance(SdkModule component,
																					 ScanResultCallback.ScanResultTransformer dependencyProvider) {
		BleScanner instance = component.createBleScanner(dependencyProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public BleScanner get() {
		// Each call looks up the transformer once. No scanner is kept, so two calls invoke the
		// module twice.
		return provideInstance(component, dependencyProvider.get());
	}
}
