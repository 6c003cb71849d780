/*
 * Supplies a VideoGuideScreenSupplier built by the module's createInteractorSection from a
 * DorneviaSdkInteractor. get() resolves the interactor through its Provider, then the static proxy
 * calls the module and rejects a null result; create is a static shorthand for the constructor.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.VideoGuideScreenSupplier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class TroubleshootControllerProvider implements Factory<VideoGuideScreenSupplier> {
  private final FcgSectionsFactory module;

  private final Provider<DorneviaSdkInteractor> interactorProvider;

  public TroubleshootControllerProvider(FcgSectionsFactory module,
      Provider<DorneviaSdkInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoGuideScreenSupplier get() {
    // The interactor is fetched on every call, so whether instances are shared depends on how its
    // Provider is bound, not on this class.
    return proxyCreateInteractorSection(module, interactorProvider.get());
  }

  public static TroubleshootControllerProvider create(FcgSectionsFactory module,
      Provider<DorneviaSdkInteractor> interactorProvider) {
    return new TroubleshootControllerProvider(module, interactorProvider);
  }

  public static VideoGuideScreenSupplier proxyCreateInteractorSection(FcgSectionsFactory instance,
      DorneviaSdkInteractor interactor) {
    VideoGuideScreenSupplier supplier = instance.createInteractorSection(interactor);
    // Throws NullPointerException when the module returns null rather than passing it on.
    Preconditions.checkNotNullFromProvides(supplier);
    return supplier;
  }
}
