/*
 * View model that returns its HomeRouter from provide() and cancels the CoroutineScopeOwner's job
 * when cleared. The job is read once at construction, so onCleared cancels that Job even if the
 * owner later reports another.
 */
package com.dornevia.android.pa.ssl

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.Job

class SslViewModel internal constructor(
    programDataInteractor: ProgramDataInteractor,
    sslInteractor: SslInteractor,
    dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val router: HomeRouter,
    coroutineProvider: CoroutineScopeOwner
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    init {
        // The scope is read but not kept
        coroutineProvider.scope
    }

    private  var job: Job = coroutineProvider.job

    init {
        MediatorLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(); cancelling the Job also cancels its child coroutines.
        job.cancel()
    }

    /**
     * Returns the router given to the constructor, never a new instance.
     */
    override fun provide(): HomeRouter {
      return router
    }

}
