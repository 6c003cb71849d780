package com.dornevia.android.sdk.ble.session;

import android.content.Context;

import e.a.a;

/**
 * Each get() reads the context again and builds a separate BroadcastNotifier, with nothing cached.
 */
public final class SessionProviderFactory implements d.c.c_2<BroadcastNotifier> {
  private final a<Context> contextProvider;

  public SessionProviderFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastNotifier get() {
    return provideNotifier(contextProvider.get());
  }

  /**
   * Only stores the context source, which is not read until get().
   */
  public static SessionProviderFactory create(a<Context> contextProvider) {
    return new SessionProviderFactory(contextProvider);
  }

  public static BroadcastNotifier provideNotifier(Context context) {
    return new BroadcastNotifier(context);
  }
}
