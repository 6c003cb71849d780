package com.dornevia.android.pa.ui.inapppairing.pairingstore;

import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a PairingRepositoryImpl from the pairing DAO and the SDK client.
 */
public final class PairingStoreFactory implements Factory<PairingRepositoryImpl> {
  private final Provider<InAppPairingDao> databaseProvider;

  private final Provider<DorneviaSdk> clientProvider;

  public PairingStoreFactory(Provider<InAppPairingDao> databaseProvider,
      Provider<DorneviaSdk> clientProvider) {
    this.databaseProvider = databaseProvider;
    this.clientProvider = clientProvider;
  }

  public static PairingStoreFactory create(Provider<InAppPairingDao> databaseProvider,
      Provider<DorneviaSdk> clientProvider) {
    return new PairingStoreFactory(databaseProvider, clientProvider);
  }

  public static PairingRepositoryImpl newInstance(InAppPairingDao database, DorneviaSdk client) {
    return new PairingRepositoryImpl(database, client);
  }

  @Override
  public PairingRepositoryImpl get() {
    // Each call builds a new repository. Two repositories share state only if the two providers
    // return shared objects.
    return newInstance(databaseProvider.get(), clientProvider.get());
  }
}
