/*
 * Supplies a TroubleshootHomeScreenSupplier by passing a DorneviaSdkInteractor and an
 * ItemsProvider to the module's createSslSection. The ItemsProvider is the type
 * TroubleshootSessionProvider produces, so this binding consumes that one's output. get() resolves
 * both providers, interactor first, and the static proxy builds and null-checks the result.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.ItemsProvider;
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.TroubleshootHomeScreenSupplier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class TroubleshootPresenterProvider implements Factory<TroubleshootHomeScreenSupplier> {
  private final FcgSectionsFactory module;

  private final Provider<DorneviaSdkInteractor> interactorProvider;

  /**
   * Resolved once per get() call, after interactorProvider; its value becomes the second argument
   * to createSslSection.
   */
  private final Provider<ItemsProvider> troubleshootSessionProvider;

  public TroubleshootPresenterProvider(FcgSectionsFactory module,
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ItemsProvider> troubleshootSessionProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.troubleshootSessionProvider = troubleshootSessionProvider;
  }

  @Override
  public TroubleshootHomeScreenSupplier get() {
    // Argument order matters: the module method takes the interactor first and the ItemsProvider
    // second, matching the proxy's parameters.
    return proxyCreateSslSection(module, interactorProvider.get(), troubleshootSessionProvider.get());
  }

  public static TroubleshootPresenterProvider create(FcgSectionsFactory module,
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ItemsProvider> troubleshootSessionProvider) {
    return new TroubleshootPresenterProvider(module, interactorProvider, troubleshootSessionProvider);
  }

  public static TroubleshootHomeScreenSupplier proxyCreateSslSection(FcgSectionsFactory instance,
      DorneviaSdkInteractor interactor, ItemsProvider itemsProvider) {
    TroubleshootHomeScreenSupplier supplier = instance.createSslSection(interactor, itemsProvider);
    // A null supplier from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(supplier);
    return supplier;
  }
}
