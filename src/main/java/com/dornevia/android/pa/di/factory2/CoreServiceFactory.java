/*
 * Assembles a DemoCommandFactory through AppModule.provideCommandFactory from three inputs: a
 * Context, a Toggle and SdkSettings. get() resolves the three providers and passes them straight
 * to provide, which delegates to the module. Nothing is cached, so each get() resolves all three
 * providers again and calls the module once.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.devcommand.DemoCommandFactory;
import com.dornevia.android.sdk.SdkSettings;
import com.dornevia.android.sdk.Toggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<DemoCommandFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Toggle> sdkProvider;

  private final Provider<SdkSettings> settingsProvider;

  public CoreServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Toggle> sdkProvider,
      Provider<SdkSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CoreServiceFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Toggle> sdkProvider,
      Provider<SdkSettings> settingsProvider) {
    return new CoreServiceFactory(module, contextProvider, sdkProvider, settingsProvider);
  }

  /**
   * The method is static so a caller already holding the three values can skip the providers. Its
   * parameters are passed to provideCommandFactory in the same order.
   */
  public static DemoCommandFactory provide(AppModule instance, Context context, Toggle sdk, SdkSettings settings) {
    DemoCommandFactory commandFactory = instance.provideCommandFactory(context, sdk, settings);
    // The result goes through Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(commandFactory);
    return commandFactory;
  }

  @Override
  public DemoCommandFactory get() {
    // Java evaluates arguments left to right, so contextProvider is queried before sdkProvider and
    // settingsProvider. If one provider throws, the providers after it are not called.
    return provide(module, contextProvider.get(), sdkProvider.get(), settingsProvider.get());
  }
}
