package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.events.handler.EventHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the EventHandler returned by SupportModule.provideEventHandler for a Context.
 */
public final class EventHandlerFactory implements Factory<EventHandler> {
  private final SupportModule module;

  private final Provider<Context> contextProvider;

  public EventHandlerFactory(SupportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static EventHandlerFactory create(SupportModule module,
      Provider<Context> contextProvider) {
    return new EventHandlerFactory(module, contextProvider);
  }

  public static EventHandler provide(SupportModule instance, Context context) {
    EventHandler handler = instance.provideEventHandler(context);
    // The handler goes through Preconditions.checkNotNullFromProvides before it reaches the caller, and each get() calls the
    // module anew.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }

  @Override
  public EventHandler get() {
    return provide(module, contextProvider.get());
  }
}
