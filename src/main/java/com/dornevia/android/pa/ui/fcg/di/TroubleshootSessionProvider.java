/*
 * Supplies an ItemsProvider built by the module's createTroubleshootSection from a boolean flag
 * that a Provider<Boolean> resolves. get() unboxes the flag, and the static proxy calls the module
 * and rejects a null result.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.ItemsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class TroubleshootSessionProvider implements Factory<ItemsProvider> {
  private final FcgSectionsFactory module;

  private final Provider<Boolean> simperiumSupportEnabledProvider;

  public TroubleshootSessionProvider(FcgSectionsFactory module,
      Provider<Boolean> simperiumSupportEnabledProvider) {
    this.module = module;
    this.simperiumSupportEnabledProvider = simperiumSupportEnabledProvider;
  }

  @Override
  public ItemsProvider get() {
    // booleanValue() unboxes the provided flag, so a provider that yields null throws
    // NullPointerException here before the module is called; true or false passes straight
    // through.
    return proxyCreateTroubleshootSection(module, simperiumSupportEnabledProvider.get().booleanValue());
  }

  public static TroubleshootSessionProvider create(FcgSectionsFactory module,
      Provider<Boolean> simperiumSupportEnabledProvider) {
    return new TroubleshootSessionProvider(module, simperiumSupportEnabledProvider);
  }

  /**
   * Takes a primitive boolean so a caller that already knows the flag can build the ItemsProvider
   * without going through a Provider.
   */
  public static ItemsProvider proxyCreateTroubleshootSection(FcgSectionsFactory instance,
      boolean isSimperiumSupportEnabled) {
    ItemsProvider itemsProvider = instance.createTroubleshootSection(isSimperiumSupportEnabled);
    Preconditions.checkNotNullFromProvides(itemsProvider);
    return itemsProvider;
  }
}
