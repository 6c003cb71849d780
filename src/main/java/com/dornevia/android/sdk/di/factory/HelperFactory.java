/*
 * Supplies a StateCallback from SdkModule.createConnectionTimeout, a module method with no inputs.
 * get() and the static provideInstance both call it every time, and a null result raises a
 * NullPointerException instead of being returned.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.core.callback.StateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperFactory implements Factory<StateCallback> {
	private final SdkModule component;

	public HelperFactory(SdkModule component) {
		this.component = component;
	}

	public static HelperFactory create(SdkModule component) {
		return new HelperFactory(component);
	}

	public static StateCallback provideInstance(SdkModule component) {
		StateCallback instance = component.createConnectionTimeout();
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public StateCallback get() {
		return provideInstance(component);
	}
}
