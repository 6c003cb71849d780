/*
 * Dagger factory that builds a new BroadcastNotifier on each get from the Context supplied by the
 * injected Provider. create wraps a Provider, and provideNotifier builds directly from a given
 * Context.
 */
package com.dornevia.android.sdk.ble.session;

import android.content.Context;

import javax.inject.Provider;

public final class SessionProviderFactory implements dagger.internal.Factory<BroadcastNotifier> {
  private final Provider<Context> contextProvider;

  public SessionProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastNotifier get() {
    // The Context is fetched from the provider on every get, not once at construction.
    return provideNotifier(contextProvider.get());
  }

  public static SessionProviderFactory create(Provider<Context> contextProvider) {
    return new SessionProviderFactory(contextProvider);
  }

  public static BroadcastNotifier provideNotifier(Context context) {
    return new BroadcastNotifier(context);
  }
}
