/*
 * Adapts FaqListBuilder to the FaqListFactory interface so callers can depend on the interface,
 * and exposes it as a Dagger provider.
 */
package com.dornevia.android.pa.ui.faq;

import app.guides.FaqItem;

import dagger.internal.InstanceFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

public final class FaqListModule implements FaqListFactory {
    private final FaqListBuilder builder;

    /**
     * Package-private, so outside code obtains instances through provideFactory.
     */
    FaqListModule(FaqListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public FaqAdapter createFaqView(List<FaqItem> items, Function1<? super Integer, Unit> expandListener) {
        return builder.build(items, expandListener);
    }

    /**
     * InstanceFactory wraps one FaqListModule, so every get() on the returned provider yields that
     * same object, all sharing one builder.
     */
    public static Provider<FaqListFactory> provideFactory(FaqListBuilder builder) {
        return InstanceFactory.create(new FaqListModule(builder));
    }
}
