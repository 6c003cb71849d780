/*
 * Supplies the LoadingPositionAdapter from InAppPairingModule.createLoadingPositionAdapter and
 * needs no injected dependency.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter;

import dagger.internal.Factory;

/**
 * Has no fields or create method, and every get() uses the shared InAppPairingModule.INSTANCE.
 */
public final class LoadingPositionAdapterFactory implements Factory<LoadingPositionAdapter> {
  /**
   * Accepts any module instance, so a caller can pass one other than the INSTANCE that get() uses.
   */
  public static LoadingPositionAdapter provide(InAppPairingModule instance) {
    LoadingPositionAdapter adapter = instance.createLoadingPositionAdapter();
    // A null adapter makes this throw NullPointerException, so get() never returns null.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }

  @Override
  public LoadingPositionAdapter get() {
    return provide(InAppPairingModule.INSTANCE);
  }
}
