package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.core.repository.DataModel;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * This class is used for instantiating a StateCallback via SdkModule. It is
 * used for creating objects of type StateCallback from providers of all its dependencies.
 */

public final class RepositoryFactory implements c_2<StateCallback> {

  private final SdkModule module;

  private final a<DataModel> repositoryProvider;

  /**
   * SessionController is also a dependency of SessionFactory. Each factory gets whatever instance
   * its own provider returns.
   */
  private final a<SessionController> filterProvider;

  public RepositoryFactory(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<SessionController> filterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
  }

  public static RepositoryFactory create(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<SessionController> filterProvider) {
    return new RepositoryFactory(module, repositoryProvider, filterProvider);
  }

  /**
   * Builds the StateCallback through SdkModule.provideRepository with DataModel first and
   * SessionController second. SessionFactory takes this type through its bindingProvider.
   */
  public static StateCallback provideRepository(
      SdkModule instance, DataModel client, SessionController provider) {
    StateCallback callback = instance.provideRepository(client, provider);
    f_2.c(callback);
    return callback;
  }

  @Override
  public StateCallback get() {
    // Both providers are asked again on each call, DataModel first.
    return provideRepository(module, repositoryProvider.get(), filterProvider.get());
  }
}
