/*
 * Drives the SSL home screen by posting one-shot events that the view observes. The lifecycle
 * hooks only run if the view model is added as an observer of the screen's lifecycle. On create,
 * it picks the illustration from the selected program. On start, it refreshes the selected program
 * and then recomputes eligibility. A program change recomputes eligibility and asks the screen to
 * close. The Next click checks for a free program slot and then picks an event based on the
 * program type. Results from SslActivity come back through activityResultCallback.
 */
package com.dornevia.android.pa.ui.ssl

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.nonNullLiveData
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.devicesettings.ModelBuilder
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R
import kotlinx.coroutines.launch

class SslHomeViewModel(dorneviaSdkInteractor: DorneviaSdkInteractor,
                       coroutineProvider: CoroutineScopeOwner,
                       private val homeRouter: HomeRouter
): BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    val activityResult = SingleLiveEvent<SslActivityResult>()

    /**
     * The map body only runs while this LiveData is observed. Each non-null program emission
     * re-posts eligibility as a side effect, and observers receive only Unit.
     */
    val programStatus: LiveData<Unit> = nonNullLiveData(programLiveData).map {
        selectionMediator.postIfChanged(ModelBuilder.isEligible(selectedProgram, interactor.pricePoint))
    }

    val iconResId = SingleLiveEvent<Int>()

    val primaryEvent = SingleLiveEvent<Unit>()
    val secondaryEvent = SingleLiveEvent<Unit>()

    /**
     * Hand this to the launcher registered with SslActivityResultContract so results reach
     * handleActivityResult.
     */
    val activityResultCallback = ActivityResultCallback<SslActivityResult> { handleActivityResult(it) }

    val closeEvent = SingleLiveEvent<Unit>()

    /**
     * Re-read on every access, so it follows the current selection. An extended program gives
     * secondaryEvent; any other program gives primaryEvent.
     */
    private val pickEvent get() = if(selectedProgram.isExtendedProgram) secondaryEvent else primaryEvent

    fun openLearnMore() {
        provide().navigateToSslLearnMore()
    }

    /**
     * A session ends in a new personal program, which needs a free slot: the hearing aids list it
     * as an empty program (as the program list and Home's save take it). Without one the "no more
     * programs" dialog shows.
     */
    fun onNextClicked() {
        if (interactor.programList.any { it.isEmptyProgram }) {
           pickEvent.postSignal()
        } else {
            unitEvents.postSignal()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @VisibleForTesting
    fun onCreate() {
        // A focus program gets the dynamic_fm illustration; every other program gets the plain
        // dynamic one.
        iconResId.postValue(
            if(selectedProgram.isFocusProgram)
                R.drawable.ic_dornevia_illustration_dynamic_fm_left
            else
                R.drawable.ic_dornevia_illustration_dynamic_left
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @VisibleForTesting
    fun onStart() = viewModelScope.launch {
        // Runs first, so eligibility comes from the program after invalidation.
        invalidateSelectedProgram()

        selectionMediator.postIfChanged(ModelBuilder.isEligible(selectedProgram, interactor.pricePoint))
    }

    override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {

        // Eligibility is read from selectedProgram, not from the newProgram argument.
        selectionMediator.postIfChanged(ModelBuilder.isEligible(selectedProgram, interactor.pricePoint))

        closeEvent.postSignal()
    }

    override fun provide() = homeRouter

    private fun handleActivityResult(result: SslActivityResult) {
        // Only RESULT_OK queues navigation to homeFragment. Every result, including a cancel, is
        // still posted to activityResult.
        if (result.resultCode == Activity.RESULT_OK) {
            integerEvents.postValue(R.id.homeFragment)
        }
        activityResult.postValue(result)
    }
}
