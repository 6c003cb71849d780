package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Unlike the others, this factory uses DatabaseModule rather than SdkModule. It obtains an
 * IpDataDao from the IpDataDatabase supplied on each get().
 */
public final class DaoFactory implements c_2<IpDataDao> {
	private final DatabaseModule component;

	private final a<IpDataDatabase> databaseProvider;

	public DaoFactory(DatabaseModule component, a<IpDataDatabase> databaseProvider) {
		this.component = component;
		this.databaseProvider = databaseProvider;
	}

	public static DaoFactory create(DatabaseModule component, a<IpDataDatabase> databaseProvider) {
		return new DaoFactory(component, databaseProvider);
	}

	public static IpDataDao provideInstance(DatabaseModule component,
																					IpDataDatabase databaseProvider) {
		IpDataDao instance = component.getIpDataDao(databaseProvider);
		f_2.c(instance);
		return instance;
	}

	@Override
	public IpDataDao get() {
		// If databaseProvider.get() throws, getIpDataDao is never called.
		return provideInstance(component, databaseProvider.get());
	}
}
