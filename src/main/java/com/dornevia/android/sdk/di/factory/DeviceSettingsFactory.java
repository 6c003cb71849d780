/*
 * Supplies SessionController instances. get() resolves a Context, a CommandSink and a
 * HaDeviceManager. provideDeviceSettings then passes them, with the DependencyFactory, to
 * createTvProgramActions and hands the result to Preconditions.c before returning it. The static
 * create and provideDeviceSettings let a caller either wrap providers in a factory or pass values
 * it has already resolved.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble.session.CommandSink;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.ble.session.SessionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceSettingsFactory implements Factory<SessionController> {
  private final DependencyFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<CommandSink> commandSinkProvider;

  private final Provider<HaDeviceManager> modelProvider;

  public DeviceSettingsFactory(DependencyFactory module, Provider<Context> contextProvider,
          Provider<CommandSink> commandSinkProvider, Provider<HaDeviceManager> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commandSinkProvider = commandSinkProvider;
    this.modelProvider = modelProvider;
  }

  public static DeviceSettingsFactory create(DependencyFactory module,
          Provider<Context> contextProvider, Provider<CommandSink> commandSinkProvider,
          Provider<HaDeviceManager> modelProvider) {
    return new DeviceSettingsFactory(module, contextProvider, commandSinkProvider, modelProvider);
  }

  /**
   * Static, so a caller that holds concrete dependencies can get the controller without building a
   * factory. Its parameters must stay in createTvProgramActions' order.
   */
  public static SessionController provideDeviceSettings(DependencyFactory instance,
          Context context, CommandSink commandSink, HaDeviceManager model) {
    SessionController controller = instance.createTvProgramActions(context, commandSink, model);
    Preconditions.c(controller);
    return controller;
  }

  @Override
  public SessionController get() {
    // On each call the providers resolve in argument order: context, then command sink, then
    // device manager. Nothing is cached here.
    return provideDeviceSettings(module, contextProvider.get(), commandSinkProvider.get(), modelProvider.get());
  }
}
