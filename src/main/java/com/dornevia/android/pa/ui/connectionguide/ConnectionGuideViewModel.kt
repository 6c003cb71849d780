/*
 * Backs the connection guide screen. It returns the injected ConnectionRouter from provide() and
 * turns the more-help action into a router navigation call; as a LifecycleObserver it can be
 * registered by the fragment.
 */
package com.dornevia.android.pa.ui.connectionguide

import androidx.lifecycle.LifecycleObserver
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.connection.ConnectionRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class ConnectionGuideViewModel(
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: ConnectionRouter,
    coroutineProvider: CoroutineScopeOwner
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    override fun provide() = router

    fun showMoreHelp() {
        router.navigateToConnectionMoreHelpDialog()
    }
}
