/*
 * Supplies AndroidResourceProvider instances to Dagger by pulling a Context from the injected
 * provider and passing it to the provider's constructor.
 */
package com.dornevia.android.pa.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidResourceProviderFactory implements Factory<AndroidResourceProvider> {
   private final Provider<Context> contextProvider;

   public AndroidResourceProviderFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static AndroidResourceProviderFactory create(Provider<Context> contextProvider) {
      return new AndroidResourceProviderFactory(contextProvider);
   }

   public static AndroidResourceProvider newInstance(Context context) {
      return new AndroidResourceProvider(context);
   }

   @Override
   public AndroidResourceProvider get() {
      // Each call asks contextProvider for a Context again and builds a fresh
      // AndroidResourceProvider, so this factory keeps no instance between calls.
      return newInstance(this.contextProvider.get());
   }
}
