/*
 * Builds a PairingRepositoryImpl for Dagger from a provider of the in-app pairing DAO and a
 * provider of DorneviaSdk. get() calls the DAO provider first and the SDK provider second, then
 * hands both values to newInstance, which runs the constructor. Each get() call constructs a new
 * repository.
 */
package com.dornevia.android.pa.ui.inapppairing.pairingstore;

import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingRepositoryImplFactory implements Factory<PairingRepositoryImpl> {
  private final Provider<InAppPairingDao> databaseProvider;

  private final Provider<DorneviaSdk> clientProvider;

  public PairingRepositoryImplFactory(Provider<InAppPairingDao> databaseProvider,
      Provider<DorneviaSdk> clientProvider) {
    this.databaseProvider = databaseProvider;
    this.clientProvider = clientProvider;
  }

  public static PairingRepositoryImplFactory create(Provider<InAppPairingDao> databaseProvider,
      Provider<DorneviaSdk> clientProvider) {
    return new PairingRepositoryImplFactory(databaseProvider, clientProvider);
  }

  /**
   * Passes both values to the constructor with no null check.
   */
  public static PairingRepositoryImpl newInstance(InAppPairingDao database, DorneviaSdk client) {
    return new PairingRepositoryImpl(database, client);
  }

  @Override
  public PairingRepositoryImpl get() {
    return newInstance(databaseProvider.get(), clientProvider.get());
  }
}
