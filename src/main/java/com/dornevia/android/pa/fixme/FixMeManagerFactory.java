package com.dornevia.android.pa.fixme;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import javax.inject.Provider;

public final class FixMeManagerFactory implements dagger.internal.Factory<FixMeManager> {
  private final Provider<FixMeService> fixMeService;

  private final Provider<DorneviaSdkInteractor> sdkInteractor;

  private final Provider<FixMeMockDataSupplier> mockDataSupplier;

  private final Provider<AndroidResourceProvider> resourceResolver;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public FixMeManagerFactory(
      Provider<FixMeService> fixMeService,
      Provider<DorneviaSdkInteractor> sdkInteractor,
      Provider<FixMeMockDataSupplier> mockDataSupplier,
      Provider<AndroidResourceProvider> resourceResolver) {
    this.fixMeService = fixMeService;
    this.sdkInteractor = sdkInteractor;
    this.mockDataSupplier = mockDataSupplier;
    this.resourceResolver = resourceResolver;
  }

  public static FixMeManagerFactory create(
      Provider<FixMeService> fixMeService,
      Provider<DorneviaSdkInteractor> sdkInteractor,
      Provider<FixMeMockDataSupplier> mockDataSupplier,
      Provider<AndroidResourceProvider> resourceResolver) {
    return new FixMeManagerFactory(fixMeService, sdkInteractor, mockDataSupplier, resourceResolver);
  }

  public static FixMeManager newInstance(
      FixMeService fixMeService,
      DorneviaSdkInteractor sdkInteractor,
      FixMeMockDataSupplier mockDataSupplier,
      AndroidResourceProvider resourceResolver) {
    return new FixMeManager(fixMeService, sdkInteractor, mockDataSupplier, resourceResolver);
  }

  @Override
  public FixMeManager get() {
    // The providers are resolved in argument order, so a failure while resolving an earlier one
    // stops the call before the later ones are asked; the resolved objects go to the constructor
    // as they are.
    return newInstance(
        fixMeService.get(),
        sdkInteractor.get(),
        mockDataSupplier.get(),
        resourceResolver.get());
  }
}
