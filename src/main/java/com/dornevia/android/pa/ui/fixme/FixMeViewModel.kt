package com.dornevia.android.pa.ui.fixme

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.consent.api.client.NoInternetConnectionException
import com.dornevia.android.pa.feedback.FeedbackStorage
import com.dornevia.android.pa.fixme.FixMeManager
import com.dornevia.android.pa.fixme.Timer
import com.dornevia.android.pa.fixme.model.FixMeTag
import com.dornevia.android.pa.router.fixme.FixMeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R
import java.util.Arrays
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * ViewModel for the Fix Me flow.
 * Handles fetching recommendations, user selections, and result propagation.
 */
class FixMeViewModel(
    private val router: FixMeRouter,
    private val fixMeInteractor: FixMeManager,
    coroutineProvider: CoroutineScopeOwner,
    private val networkLogger: FeedbackStorage,
    private val trackerManager: AppAnalyticsTracker,
    private val logSelections: Boolean = false,
    private val fixMePreviewTimeCalculator: Timer
) : BaseViewModel(coroutineProvider, fixMeInteractor.sdkInteractor) {

    /**
     * Computed on every read, so it follows whatever selectedProgram is at that moment rather than
     * the program present at construction.
     */
    private val programType: PersonalProgramType
        get() = if (selectedProgram.isTs3Related) {
            PersonalProgramType.PP_TYPE_TS3
        } else {
            PersonalProgramType.PP_TYPE_FIX_ME
        }

    override fun provide(): FixMeRouter = router

    /**
     * Captured once at construction; cancel restores this state, and update and save pass it on as
     * the previous finetuning.
     */
    private val finetuning = fixMeInteractor.getFinetuning()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the fetch,
     * update, save and intent callback all read it.
     */
    lateinit var ipTag: IpTag
    /**
     * Stays null until a fetch succeeds or fails with an error other than no internet; after a
     * no-internet failure it keeps its previous value.
     */
    var fixMe: FixMe? = null

    val fixMeLiveData = MutableLiveData<FixMe>()
    val retryEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val errorVisible = MutableLiveData<Boolean>()
    val errorTitleRes = MutableLiveData(R.string.default_value)
    val errorBodyRes = MutableLiveData(R.string.default_value)
    val retryVisible = MutableLiveData<Boolean>()

    val statusMessage = MutableLiveData<String>()

    // ========================================
    // Activity Result Launcher Callbacks
    // ========================================
    val intentCallback = ActivityResultCallback<Intent?> { intent ->
        if (intent != null) putFixMeExtras(intent)
    }

    /**
     * Carries the bundle for the A/B detail step, posted by onUpdateClicked.
     */
    private val detailEvent = SingleLiveEvent<Bundle>()
    fun getDetailEvent(): SingleLiveEvent<Bundle> {
        return detailEvent
    }

    /**
     * Carries the bundle for the save step, posted by onSaveClicked.
     */
    private val resultEvent = SingleLiveEvent<Bundle>()
    fun getResultEvent(): SingleLiveEvent<Bundle> {
        return resultEvent
    }

    private fun finishScreen() =
        provide().finishCurrentActivity(enterAnimation = R.anim.slide_in_down)

    private fun showNoInternetError() {
        // No internet: show the error together with a retry option.
        errorVisible.postValue(true)
        errorTitleRes.postValue(R.string.fixme_no_internet_title)
        errorBodyRes.postValue(R.string.fixme_no_internet_body)
        retryVisible.postValue(true)
    }

    fun emitDismiss() = dismissEvent.postSignal()

    /**
     * Clears the selection after crediting it, so a later call does not add the same preview
     * seconds twice.
     */
    fun applySelection() {
        fixMe?.selection?.let { incrementSettingValue(it) }
        fixMe?.selection = null
    }

    fun refreshFixMe() {
        fixMeLiveData.postValue(fixMe)
    }

    /**
     * Order matters: the result is saved and navigation happens only after both the fetch and the
     * minimum wait. If the fetch takes 1200 ms, the screen waits 1800 ms more; saveFixMe may
     * receive null after a no-internet failure.
     */
    fun launchFixMeRefresh(): Job {
        return viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            fetchFixMeWithRetry()
            waitForPreview(startTime)
            networkLogger.saveFixMe(fixMe)
            navigateToRecommendations()
        }
    }

    fun onUpdateClicked() {
        val updateFlag = HomeChangeType.UPDATE

        // When deviceConnectionState is LEFT_OF_TWO or RIGHT_OF_TWO, only the UPDATE navigation
        // event is posted, and no detail bundle or preview credit happens.
        when (deviceConnectionState) {
            BinauralConnection.LEFT_OF_TWO, BinauralConnection.RIGHT_OF_TWO -> {
                navigationEvents.postValue(updateFlag)
            }

            else -> {
                // Credits preview time and restarts the timer but keeps the selection, so later
                // preview seconds still count toward the same setting.
                fixMe?.selection?.let {
                    incrementSettingValue(it)
                    fixMePreviewTimeCalculator.start()
                }
                // The A/B steps read the tag, the FixMe data and the finetuning to go back to.
                val bundle = bundleOf(
                    ARG_PROGRAM_TYPE to programType,
                    ARG_IP_TAG to ipTag,
                    ARG_PREVIOUS_FINETUNING_STATE to finetuning,
                    ARG_FIX_ME_DATA to (fixMe ?: FixMe())
                )
                detailEvent.postValue(bundle)
            }
        }
    }

    /**
     * Restores the captured finetuning before crediting the selection, then closes with the
     * slide-in-down animation.
     */
    fun onCancelClicked() {
        fixMeInteractor.applyFinetuning(finetuning)
        applySelection()
        finishScreen()
    }

    fun navigateToRecommendations() {
        provide().navigateToFixMeRecommendationScreen(fixMe)
    }

    fun updateRecommendationsState() {
        when {
            fixMe == null -> showNoInternetError()
            fixMe?.settings.isNullOrEmpty() -> {
                errorVisible.postValue(true)
                errorTitleRes.postValue(R.string.no_recommendations_found_title)
                errorBodyRes.postValue(R.string.no_recommendations_found_body)
                retryVisible.postValue(false)
            }

            else -> errorVisible.postValue(false)
        }
    }

    private fun putFixMeExtras(intent: Intent) {
        intent.putExtras(
            bundleOf(
                ARG_FIX_ME_DATA to fixMe,
                ARG_IP_TAG to ipTag,
                ARG_SAVED_FROM_SSL to true
            )
        )
        provide().finishWithPositiveResult(intent)
    }

    fun onSaveClicked() {
        applySelection()
        val bundle = bundleOf(
            ARG_IP_TAG to ipTag,
            ARG_PREVIOUS_FINETUNING_STATE to finetuning,
            ARG_FIX_ME_DATA to (fixMe ?: FixMe()),
            // What the save screen reads: the type and the program the personal program is made from.
            ARG_PROGRAM_TYPE to programType,
            ARG_TARGET_PROGRAM to selectedProgram
        )
        resultEvent.postValue(bundle)
    }

    fun onBackClicked() = provide().navigateBack()

    /**
     * Any program change, whatever the old and new programs are, closes the flow with the
     * program_change flag set.
     */
    override fun onProgramSelectedChanged(
        oldProgram: HaDeviceProgram?,
        newProgram: HaDeviceProgram
    ) {
        val resultBundle = bundleOf(
            ARG_PROGRAM_CHANGE to true
        )
        provide().finishMySound(resultBundle)
    }

    /**
     * Posts a retry signal, or closes the screen when the user declines.
     */
    fun onRetryChoice(retry: Boolean) {
        if (retry) {
            retryEvent.postSignal()
        } else {
            finishScreen()
        }
    }

    fun selectSettingAt(index: Int) {
        fixMe?.let { fix ->
            val newFinetuning = Finetuning(fix.settings[index].finetuning)
            fix.selection?.let { incrementSettingValue(it) }
            fix.selection = fix.settings[index].id
            fixMePreviewTimeCalculator.start()
            fixMeInteractor.applyFinetuning(newFinetuning)
            logSelectedSetting(newFinetuning)
        }
    }

    /**
     * A null result finishes negatively with no intent; otherwise the Boolean picks a positive or
     * negative finish, and the intent is passed along unchanged.
     */
    private fun finishWithResult(result: Pair<Boolean, Intent?>?) {
        if (result == null) {
            provide().finishWithNegativeResult(null)
        } else {
            if (result.first) {
                provide().finishWithPositiveResult(result.second)
            } else {
                provide().finishWithNegativeResult(result.second)
            }
        }
    }

    val resultCallback = ActivityResultCallback<Pair<Boolean, Intent?>?> { result ->
        finishWithResult(result)
    }

    private suspend fun fetchFixMeWithRetry() {
        try {
            withContext(coroutineProvider.ioContext) {
                // A fetch longer than NETWORK_TIMEOUT throws TimeoutCancellationException, which
                // the catch below handles like any other non-connection error.
                withTimeout(NETWORK_TIMEOUT) {
                    val program = selectedProgram
                    fixMe = fixMeInteractor.fetchFixMeData(
                        FixMeTag(ipTag.environmentKey, ipTag.actionKeys),
                        program.isTs3Related,
                        program.isAshaOrSpecialProgram
                    )
                    val settingsSize = fixMe?.settings?.size ?: 0
                    trackerManager.logFixMeRecommendations(
                        movedPrograms = settingsSize
                    )
                    "Success: $fixMe"
                }
            }
        } catch (ex: Exception) {
            "Exception ${ex.message}"
            withContext(coroutineProvider.ioContext) {
                if (ex !is NoInternetConnectionException) {
                    // Fall back to an empty result so later code has a non-null value.
                    fixMe = FixMe(emptyList())
                }
                trackerManager.logFixMeRecommendations(
                    movedPrograms = 0,
                    e = ex
                )
            }
        }
    }

    /**
     * A negative or zero remainder means the fetch already took the whole preview time, so no
     * delay is added.
     */
    private suspend fun waitForPreview(startTime: Long) {
        val elapsedTime = System.currentTimeMillis() - startTime
        val remainingPreviewTime = PREVIEW_TIME - elapsedTime
        if (remainingPreviewTime > 0) {
            delay(remainingPreviewTime)
        }
    }

    private fun incrementSettingValue(id: String) {
        val setting = fixMe?.settings?.first { it.id == id }
            ?: throw IllegalStateException("Invalid Selection ID or Empty Settings")
        val previewTime = fixMePreviewTimeCalculator.elapsedSeconds
        setting.previewTime += previewTime
    }

    private fun logSelectedSetting(newFinetuning: Finetuning) {
        // Nothing is posted unless logSelections was enabled at construction.
        if (!logSelections) return

        statusMessage.postValue(
            "Selected fixMe setting: ${
                Arrays.toString(newFinetuning.values)
            })"
        )
    }

    companion object {
        /**
         * Minimum time in milliseconds before the recommendations screen is opened.
         */
        private const val PREVIEW_TIME: Long = 3000
        /**
         * Milliseconds allowed for the recommendations fetch inside withTimeout.
         */
        private const val NETWORK_TIMEOUT: Long = 4000

        /**
         * Bundle keys; the screens that receive these bundles must read them with the same
         * strings.
         */
        private const val ARG_PROGRAM_TYPE = "program_type"
        private const val ARG_IP_TAG = "ip_tag"
        private const val ARG_PREVIOUS_FINETUNING_STATE = "previous_finetuning_state"
        private const val ARG_FIX_ME_DATA = "fix_me_data"
        private const val ARG_SAVED_FROM_SSL = "saved_from_ssl"
        private const val ARG_PROGRAM_CHANGE = "program_change"
        private const val ARG_TARGET_PROGRAM = "target_program"
    }
}
