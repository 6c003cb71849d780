package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.consent.api.ConsentUpdateRequest;

public final class ProvideDataStoreFactory implements d.c.c_2<ConsentUpdateRequest> {
  private final UiModule module;

  private final e.a.a<h.u> preferencesProvider;

  public ProvideDataStoreFactory(UiModule module, e.a.a<h.u> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConsentUpdateRequest get() {
    return provideDataStore(module, preferencesProvider.get());
  }

  public static ProvideDataStoreFactory create(UiModule module,
      e.a.a<h.u> preferencesProvider) {
    return new ProvideDataStoreFactory(module, preferencesProvider);
  }

  public static ConsentUpdateRequest provideDataStore(UiModule instance, h.u preferences) {
    ConsentUpdateRequest request = instance.provideSslService(preferences);
    d.c.f_2.c(request);
    return request;
  }
}
