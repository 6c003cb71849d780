/*
 * Supplies a FaqItemsSource to Dagger by asking a FaqItemsFactoryProvider to build one from the
 * current Context.
 */
package com.dornevia.android.pa.ui.faq;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqItemsModule implements Factory<FaqItemsSource> {
    /**
     * A plain object, not a Provider, so the same instance is used on every get().
     */
    private final FaqItemsFactoryProvider factoryProvider;

    private final Provider<Context> contextProvider;

    public FaqItemsModule(FaqItemsFactoryProvider factoryProvider, Provider<Context> contextProvider) {
        this.factoryProvider = factoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FaqItemsSource get() {
        // The Context is resolved anew on each call before delegating.
        return provideItems(factoryProvider, contextProvider.get());
    }

    public static FaqItemsSource provideItems(FaqItemsFactoryProvider factoryProvider, Context context) {
        // If createItemsFactory returns null, Dagger's check throws instead of handing null to the
        // injected field.
        return Preconditions.checkNotNullFromProvides(factoryProvider.createItemsFactory(context));
    }
}
