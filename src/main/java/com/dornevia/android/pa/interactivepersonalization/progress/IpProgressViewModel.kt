/*
 * Holds progress screen state derived from an engine supplied once at construction. When the model
 * is registered as a lifecycle observer, ON_CREATE runs publishEngineProgress, which picks either
 * save mode or a step count with a milestone text. publishProgressFinished later emits the
 * next-action code that the fragment turns into its result. Values are posted, so observers
 * receive them on the main thread.
 */
package com.dornevia.android.pa.interactivepersonalization.progress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.dornevia.android.gptoolbox.IpEngine
import com.dornevia.android.pa.view.isNearHundred
import com.dornevia.android.pa.iptag.ResultRouter
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpEngineSupplier
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R

class IpProgressViewModel(
        dorneviaSdkInteractor: DorneviaSdkInteractor,
        coroutineProvider: CoroutineScopeOwner,
        private val router: ResultRouter,
        ipEngineProvider: IpEngineSupplier,
        private val resourceResolver: ResourceResolver,
        private val progressionThresholdProvider: ProgressThresholds
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {
    /**
     * One-shot event carrying the next-action code to the fragment.
     */
    val progressFinished = SingleLiveEvent<Int>()
    val progressTextId = SingleLiveEvent<Int>()
    val progressText = MutableLiveData("")
    val buttonTextId = MutableLiveData(R.string.general_next)
    val saveMode = MutableLiveData(false)
    private val engine: IpEngine = ipEngineProvider.get()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun publishEngineProgress() {
        // Near-complete progress switches the button to save-as and posts no step text.
        if (engine.progress.isNearHundred) {
            buttonTextId.postValue(R.string.general_save_as)
            saveMode.postValue(true)
        } else {
            // With resolved text T and 3 iterations, this gives "T 3".
            val progressSteps = String.format("%s %d", resourceResolver.getString(R.string.ssl_progress_steps), engine.iterations)
            progressText.postValue(progressSteps)

            // The first iteration always shows the opening text, whatever the progress.
            if (engine.iterations == 1) {
                progressTextId.postValue(R.string.ssl_progress_text1)
            } else {
                // Otherwise the text follows the progress band; for example, 60.0 gives
                // ssl_progress_text3.
                progressTextId.postValue(progressionThresholdProvider.getTextId(engine.progress))
            }
        }
    }

    override fun provide() = router

    fun setIpTag(ipTag: IpTag) {}

    // Next action: 1 once the engine is done, else 0
    fun publishProgressFinished() {
        progressFinished.postValue(if (engine.progress.isNearHundred) 1 else 0)
    }
}
