/*
 * Creates the StateCallback binding from a DataModel and a SessionController through
 * SdkModule.provideRepository. StateCallback is one of the inputs SessionFactory takes. Each get()
 * call fetches both dependencies and runs the module method once.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a StateCallback via SdkModule. It is
 * used for creating objects of type StateCallback from providers of all its dependencies.
 */

public final class RepositoryFactory implements Factory<StateCallback> {

  private final SdkModule module;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<SessionController> filterProvider;

  public RepositoryFactory(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<SessionController> filterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
  }

  public static RepositoryFactory create(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<SessionController> filterProvider) {
    return new RepositoryFactory(module, repositoryProvider, filterProvider);
  }

  public static StateCallback provideRepository(
      SdkModule instance, DataModel client, SessionController provider) {
    // The argument order is client, then provider, matching the module signature. The two types
    // differ, so swapping them would not compile.
    StateCallback callback = instance.provideRepository(client, provider);
    // A null from provideRepository becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(callback);
    return callback;
  }

  @Override
  public StateCallback get() {
    // The DataModel provider is called before the SessionController provider.
    return provideRepository(module, repositoryProvider.get(), filterProvider.get());
  }
}
