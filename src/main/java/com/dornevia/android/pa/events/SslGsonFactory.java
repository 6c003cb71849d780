/*
 * Supplies an EventParser wrapped around the Gson from its provider; each get() builds a new
 * EventParser, and newInstance does the same from a Gson the caller already has.
 */
package com.dornevia.android.pa.events;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SslGsonFactory implements dagger.internal.Factory<EventParser> {
  private final Provider<Gson> gsonProvider;

  public SslGsonFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EventParser get() {
    return newInstance(gsonProvider.get());
  }

  public static SslGsonFactory create(Provider<Gson> gsonProvider) {
    return new SslGsonFactory(gsonProvider);
  }

  public static EventParser newInstance(Gson gson) {
    return new EventParser(gson);
  }
}
