package com.dornevia.android.pa.util.components;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class FileLogTreeFactory implements Factory<FileLogTree> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopeOwner> servicesProvider;

  public FileLogTreeFactory(Provider<Context> contextProvider, Provider<CoroutineScopeOwner> servicesProvider) {
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
  }

  public static FileLogTreeFactory create(Provider<Context> contextProvider, Provider<CoroutineScopeOwner> servicesProvider) {
    return new FileLogTreeFactory(contextProvider, servicesProvider);
  }

  /**
   * Static, so a caller holding both values can build a FileLogTree without a factory instance.
   */
  public static FileLogTree newInstance(Context context, CoroutineScopeOwner coroutineScopeOwner) {
    return new FileLogTree(context, coroutineScopeOwner);
  }

  @Override
  public FileLogTree get() {
    // Each call fetches the Context and CoroutineScopeOwner again and builds a new FileLogTree.
    // No instance is kept.
    return newInstance(contextProvider.get(), servicesProvider.get());
  }
}
