/*
 * Supplies a ByteDataListener from SdkModule.createMaintenanceDataRead, which takes no arguments.
 * ProcessorFactory2 and SessionFactory take this same type as an input. Here each get() calls the
 * module again, and a null result raises a NullPointerException.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.ByteDataListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<ByteDataListener> {
	private final SdkModule component;

	public RepositoryFactory(SdkModule component) {
		this.component = component;
	}

	public static RepositoryFactory create(SdkModule component) {
		return new RepositoryFactory(component);
	}

	public static ByteDataListener provideInstance(SdkModule component) {
		ByteDataListener instance = component.createMaintenanceDataRead();
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public ByteDataListener get() {
		return provideInstance(component);
	}
}
