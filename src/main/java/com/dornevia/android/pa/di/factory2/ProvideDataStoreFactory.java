/*
 * Builds a ConsentUpdateRequest through UiModule.provideSslService from an h.u taken from a
 * provider. Each get() repeats the provider call and the module call, and the static
 * provideDataStore rejects a null result.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.api.ConsentUpdateRequest;

public final class ProvideDataStoreFactory implements Factory<ConsentUpdateRequest> {
  private final UiModule module;

  private final Provider<h.u> preferencesProvider;

  public ProvideDataStoreFactory(UiModule module, Provider<h.u> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConsentUpdateRequest get() {
    return provideDataStore(module, preferencesProvider.get());
  }

  public static ProvideDataStoreFactory create(UiModule module,
      Provider<h.u> preferencesProvider) {
    return new ProvideDataStoreFactory(module, preferencesProvider);
  }

  public static ConsentUpdateRequest provideDataStore(UiModule instance, h.u preferences) {
    // The h.u comes straight from the provider; this class does not check it before the module
    // call.
    ConsentUpdateRequest request = instance.provideSslService(preferences);
    // A null request throws NullPointerException.
    Preconditions.checkNotNullFromProvides(request);
    return request;
  }
}
