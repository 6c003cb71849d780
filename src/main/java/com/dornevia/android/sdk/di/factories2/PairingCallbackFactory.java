/*
 * Produces PairingCallback objects for Dagger from PairingScanModule. It combines an Android
 * Context, a coroutine scope owner, the hearing-aid manager API, a pairing scanner and a
 * connection manager. get() fetches one value from each provider, passes them to the module's
 * provideInAppPairingManager, and checks that the result is non-null. Each call builds again,
 * because the factory keeps no result.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback;
import com.dornevia.android.sdk.core.pairing.factory.PairingScanner;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a PairingCallback via PairingScanModule. It is
 * used for creating objects of type PairingCallback from providers of all its dependencies.
 */

public final class PairingCallbackFactory implements Factory<PairingCallback> {

  /**
   * Unlike the other factories shown here, which all use SdkModule, the module type here is
   * PairingScanModule.
   */
  private final PairingScanModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopeOwner> settingsProvider;

  private final Provider<HearingAidManagerApi> storeProvider;

  private final Provider<PairingScanner> configProvider;

  private final Provider<ConnectionManager> receiverProvider;

  public PairingCallbackFactory(
      PairingScanModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<HearingAidManagerApi> storeProvider,
      Provider<PairingScanner> configProvider,
      Provider<ConnectionManager> receiverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.receiverProvider = receiverProvider;
  }

  public static PairingCallbackFactory create(
      PairingScanModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<HearingAidManagerApi> storeProvider,
      Provider<PairingScanner> configProvider,
      Provider<ConnectionManager> receiverProvider) {
    return new PairingCallbackFactory(
        module,
        contextProvider,
        settingsProvider,
        storeProvider,
        configProvider,
        receiverProvider);
  }

  public static PairingCallback providePairingCallback(
      PairingScanModule instance,
      Context context,
      CoroutineScopeOwner configFile,
      HearingAidManagerApi model,
      PairingScanner scanner,
      ConnectionManager receiver) {
    // The wrapper is named providePairingCallback, but the module method it calls is
    // provideInAppPairingManager. Searching for one name will not find the other.
    PairingCallback callback =
        instance.provideInAppPairingManager(context, configFile, model, scanner, receiver);
    // Rejects a null result from the module with a NullPointerException.
    Preconditions.checkNotNullFromProvides(callback);
    return callback;
  }

  @Override
  public PairingCallback get() {
    // Provider values are obtained left to right, starting with the Context. A failure in one
    // skips the rest and the module call.
    return providePairingCallback(module, contextProvider.get(), settingsProvider.get(),
                                storeProvider.get(), configProvider.get(), receiverProvider.get());
  }
}
