package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.fixme.FixMeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationFactory implements Factory<FixMeService> {
  private final UiModule module;

  private final Provider<h.u> clientProvider;

  public NotificationFactory(UiModule module, Provider<h.u> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static NotificationFactory create(UiModule module, Provider<h.u> clientProvider) {
    return new NotificationFactory(module, clientProvider);
  }

  public static FixMeService provide(UiModule instance, h.u client) {
    FixMeService service = instance.provideFixMeService(client);
    // A null service leads to NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public FixMeService get() {
    return provide(module, clientProvider.get());
  }
}
