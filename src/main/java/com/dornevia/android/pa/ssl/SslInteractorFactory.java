/*
 * Dagger factory that holds a ConsentUpdateRequest provider and, on each get(), resolves it and
 * passes the result to newInstance, which builds a new SslInteractor. newInstance can also be
 * called directly with a ready ConsentUpdateRequest.
 */
package com.dornevia.android.pa.ssl;

import com.dornevia.android.pa.consent.api.ConsentUpdateRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SslInteractorFactory implements Factory<SslInteractor> {
    private final Provider<ConsentUpdateRequest> consentUpdateRequestProvider;

    public SslInteractorFactory(Provider<ConsentUpdateRequest> provider) {
        this.consentUpdateRequestProvider = provider;
    }

    public static SslInteractorFactory create(Provider<ConsentUpdateRequest> provider) {
        return new SslInteractorFactory(provider);
    }

    public static SslInteractor newInstance(ConsentUpdateRequest consentUpdateRequest) {
        return new SslInteractor(consentUpdateRequest);
    }

    @Override
    public SslInteractor get() {
        return newInstance(this.consentUpdateRequestProvider.get());
    }
}
