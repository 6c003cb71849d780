/*
 * Each get() pulls a value from clientProvider and hands it to provide. The factory stores only
 * the module and that provider, so no ConsentApi is kept between calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.api.ConsentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ConsentApi that UiModule.provideConsentService builds from an h.u.
 */
public final class DisplayConfigFactory implements Factory<ConsentApi> {
  private final UiModule module;

  private final Provider<h.u> clientProvider;

  public DisplayConfigFactory(UiModule module, Provider<h.u> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static DisplayConfigFactory create(UiModule module, Provider<h.u> clientProvider) {
    return new DisplayConfigFactory(module, clientProvider);
  }

  public static ConsentApi provide(UiModule instance, h.u client) {
    ConsentApi api = instance.provideConsentService(client);
    // A null ConsentApi from the module ends in NullPointerException instead of reaching the code
    // that injects it.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public ConsentApi get() {
    return provide(module, clientProvider.get());
  }
}
