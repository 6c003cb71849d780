/*
 * Passes the SDK interactor and coroutine owner on to BaseViewModel and exposes HomeRouter through
 * provide(), which the fragment uses to observe routing. As a LifecycleObserver, it is registered
 * on the fragment's lifecycle.
 */
package com.dornevia.android.pa.ui.faq

import androidx.lifecycle.LifecycleObserver
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class FaqViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    override fun provide() = router
}
