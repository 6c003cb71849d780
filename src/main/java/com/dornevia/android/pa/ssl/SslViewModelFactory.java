/*
 * Dagger factory for SslViewModel that stores five providers: a ProgramDataInteractor, an
 * SslInteractor, a DorneviaSdkInteractor, a HomeRouter and a CoroutineScopeOwner. Each get()
 * resolves all five and builds a new view model through newInstance. The static create and
 * newInstance methods let callers build the factory or the view model directly.
 */
package com.dornevia.android.pa.ssl;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SslViewModelFactory implements Factory<SslViewModel> {
    private final Provider<HomeRouter> homeRouter;
    private final Provider<ProgramDataInteractor> programDataInteractor;
    private final Provider<CoroutineScopeOwner> coroutineScopeOwner;
    private final Provider<SslInteractor> sslInteractor;
    private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractor;

    /**
     * The fields are declared in a different order from these parameters, and each assignment
     * pairs a provider with its field by type. create takes this same parameter order, so adding a
     * dependency means updating the constructor, create, newInstance and get together.
     */
    public SslViewModelFactory(Provider<ProgramDataInteractor> provider,
                               Provider<SslInteractor> provider2,
                               Provider<DorneviaSdkInteractor> provider3,
                               Provider<HomeRouter> provider4,
                               Provider<CoroutineScopeOwner> provider5) {
        this.programDataInteractor = provider;
        this.sslInteractor = provider2;
        this.dorneviaSdkInteractor = provider3;
        this.homeRouter = provider4;
        this.coroutineScopeOwner = provider5;
    }

    public static SslViewModelFactory create(Provider<ProgramDataInteractor> provider,
                                             Provider<SslInteractor> provider2, Provider<DorneviaSdkInteractor> provider3, Provider<HomeRouter> provider4, Provider<CoroutineScopeOwner> provider5) {
        return new SslViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SslViewModel newInstance(ProgramDataInteractor programDataInteractor,
                                           SslInteractor sslInteractor, DorneviaSdkInteractor dorneviaSdkInteractor,
                                           HomeRouter homeRouter, CoroutineScopeOwner coroutineScopeOwner) {
        return new SslViewModel(programDataInteractor, sslInteractor, dorneviaSdkInteractor, homeRouter, coroutineScopeOwner);
    }

    @Override
    public SslViewModel get() {
        // Arguments follow the SslViewModel constructor order.
        return newInstance(this.programDataInteractor.get(),
                this.sslInteractor.get(), this.dorneviaSdkInteractor.get(),
                this.homeRouter.get(), this.coroutineScopeOwner.get());
    }
}
