/*
 * Supplies the list of FcgCardData sections from the FcgSectionsFactory module; it has no other
 * dependencies, so get() only calls createSections through the static proxy.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.model.FcgCardData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class ScreenListProvider implements Factory<List<FcgCardData>> {
  private final FcgSectionsFactory module;

  public ScreenListProvider(FcgSectionsFactory module) {
    this.module = module;
  }

  @Override
  public List<FcgCardData> get() {
    return proxyCreateSections(module);
  }

  public static ScreenListProvider create(FcgSectionsFactory module) {
    return new ScreenListProvider(module);
  }

  public static List<FcgCardData> proxyCreateSections(FcgSectionsFactory instance) {
    List<FcgCardData> sections = instance.createSections();
    // A null list throws NullPointerException here; an empty list passes through unchanged.
    Preconditions.checkNotNullFromProvides(sections);
    return sections;
  }
}
