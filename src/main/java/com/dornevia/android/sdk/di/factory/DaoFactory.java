/*
 * Supplies an IpDataDao by passing an IpDataDatabase to DatabaseModule.getIpDataDao, where the
 * other factories here use SdkModule. get() resolves the database provider first, so each DAO
 * request also runs that provider's get().
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoFactory implements Factory<IpDataDao> {
	private final DatabaseModule component;

	private final Provider<IpDataDatabase> databaseProvider;

	public DaoFactory(DatabaseModule component, Provider<IpDataDatabase> databaseProvider) {
		this.component = component;
		this.databaseProvider = databaseProvider;
	}

	public static DaoFactory create(DatabaseModule component, Provider<IpDataDatabase> databaseProvider) {
		return new DaoFactory(component, databaseProvider);
	}

	public static IpDataDao provideInstance(DatabaseModule component,
																					IpDataDatabase databaseProvider) {
		// If the module returns no DAO, the next line turns that null into a NullPointerException.
		IpDataDao instance = component.getIpDataDao(databaseProvider);
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}

	@Override
	public IpDataDao get() {
		return provideInstance(component, databaseProvider.get());
	}
}
