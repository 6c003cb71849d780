/*
 * Coordinates the save-program flow. Confirming a name moves to the icon screen, and finishing
 * packs name, type, icon and target program into a result bundle that ends the activity through
 * the router. On resume it fixes the target program once and enables the stream suppressor; on
 * stop it cancels the suppressor's work. Program-change events and key presses are routed through
 * the suppressor, whose callback decides whether to restart the home screen or post a page signal.
 * programType must be assigned before onNameConfirmed, and onNameConfirmed must run before
 * finishSaving.
 */
package com.dornevia.android.pa.ui.save_program

import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.save_program.SaveProgramRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.KeyEventHandler
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.VolumeKeySuppressor
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import kotlinx.coroutines.flow.map

class SaveProgramViewModel(
        dorneviaSdkInteractor: DorneviaSdkInteractor,
        private val router: SaveProgramRouter,
        coroutineProvider: CoroutineScopeOwner,
        val delayedAshaStreamSuppressor: VolumeKeySuppressor,
        private val trackerManager: AppAnalyticsTracker,
        private val programStackMapper: StackSelector,
        private val resourceResolver: ResourceResolver
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), KeyEventHandler {

    /**
     * Set only by onNameConfirmed. Calling finishSaving earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var personalProgramName: String
    /**
     * Captured on the first resume and kept afterwards, so later resumes do not replace it with a
     * newly selected program.
     */
    var targetProgram: HaDeviceProgram? = null

    lateinit var programType: PersonalProgramType
    /**
     * Posted from onProgramSelectedChanged to tell observers the page should react.
     */
    val pageSignal = SingleLiveEvent<Unit>()

    fun isAshaStreamSuppressed() = delayedAshaStreamSuppressor.suppressEnabled

    /**
     * True unless the suppressor is still waiting for a newly started stream to settle.
     */
    fun isStreamSuppressed() = delayedAshaStreamSuppressor.settleJob?.isActive != true

    fun hasSymmetricDevices() = interactor.hasSymmetricDevices()

    /**
     * Navigates back and tells whether the icon screen was the one being left.
     */
    fun onBackPressed(): Boolean {
        // Read before navigateBack, because navigating back changes the current destination.
        val currentDestination = provide().currentDestination
        provide().navigateBack()
        return currentDestination == RouterDestination.CHANGE_ICON
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // An already captured target wins; otherwise the interactor's selected program is taken
        // and stored.
        val targetProgram = (this.targetProgram ?: interactor.selectedProgram).also {
            this.targetProgram = it
        }
        // Throws IllegalStateException when neither a stored target nor a selected program exists.
        checkNotNull(targetProgram) { "At this point targetProgram should be non null." }
        delayedAshaStreamSuppressor.enableSuppressor(targetProgram)
        checkSelectedProgram()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        delayedAshaStreamSuppressor.cancelAll()
    }

    override fun provide() = router

    private fun stackChanged(from: HaDeviceProgram?, to: HaDeviceProgram) = programStackMapper.apply(from, to).hasPreviousStack()

    fun onNameConfirmed(programName: String, nameSkipped: Boolean) {
        this.personalProgramName = programName
        if (nameSkipped) {
            trackerManager.logCreatePpNameSkipped()
        }
        provide().navigateToIconFragment(personalProgramName, programType)
    }

    fun finishSaving(iconStyle: String, analyticsPagesSeen: String) {
        // Throws IllegalStateException if no resume ever captured a program.
        val targetProgram = checkNotNull(this.targetProgram) { "At this point targetProgram should be non null." }
        // Save / update the icon.
        resourceResolver.checkStyleExists(iconStyle)
        // Finish the "SaveProgramActivity"
        val result = bundleOf(
                "program_name" to personalProgramName,
                "program_type" to programType,
                "program_icon" to iconStyle,
                "target_program" to targetProgram
        )
        provide().finishSaveProgramActivity(result)
        // Analytics are logged only after the finish call has been issued.
        trackerManager.logCreatePpIconPagesSeen(analyticsPagesSeen)
    }

    override fun onProgramSelectedChanged(old: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        // The suppressor controls when the callback runs. A stack change takes precedence and
        // restarts the home screen, the page signal is the second choice, and if neither condition
        // holds nothing happens.
        delayedAshaStreamSuppressor.handleProgramChange(old, newProgram) { _old, _new ->
            when {
                stackChanged(_old, _new) -> provide().startHomeScreen()
                // Fires when no target was captured yet, or when the new program is isTs3Related.
                targetProgram == null || _new.isTs3Related -> pageSignal.postSignal()
            }
        }
    }

    /**
     * The three key handlers map to different suppressor methods: key down goes to onVolumeKey,
     * key up to handleKeyEvent, and long press to onKeyDown.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?) = delayedAshaStreamSuppressor.onVolumeKey(keyCode, event)

    fun onKeyUp(keyCode: Int, event: KeyEvent?) = delayedAshaStreamSuppressor.handleKeyEvent(keyCode, event)

    fun onKeyLongPress(keyCode: Int, event: KeyEvent?) = delayedAshaStreamSuppressor.onKeyDown(keyCode, event)

    /**
     * Emits true exactly when a volume event value equals 1, and false for every other value.
     */
    val streamFlow = delayedAshaStreamSuppressor.volumeEvents.map { it == 1 }
}
