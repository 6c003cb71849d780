/*
 * Runs a guided comparison between two sound profiles, A and B, produced by an IpEngine, and
 * reports each step to the UI through LiveData signals. Choosing a profile sends engine.a or
 * engine.b to the hearing aids through the interactor. The seekbar value is fed to engine.rate as
 * a preference, and the engine's progress decides whether the flow moves to the next step or to
 * save and exit. Exits either restore the finetuning captured in onCreate and cancel, or pack the
 * engine state into an Intent's extras and finish with them. The isSslBoardingFinished preference
 * (read through disconnectIfNeeded) and isHelpDemanded choose which buttons and screens each step
 * shows.
 */
package com.dornevia.android.pa.interactivepersonalization.ipparent

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.gptoolbox.IpEngine
import com.dornevia.android.pa.common.isProgressComplete
import com.dornevia.android.pa.iptag.ResultRouter
import com.dornevia.android.pa.interactivepersonalization.progress.ProgressThresholds
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.ui.base.postSignal
import com.dornevia.android.pa.ui.home.HomeChangeType
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.android.pa.util.cancelJob
import com.dornevia.pa.R
import com.dornevia.ui.catalog.time.roundDuration
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * Most UI updates go out with postValue, so they can be sent from the IO coroutine as well as from
 * the main thread.
 */
open class IpStepsViewModel(
    ipEngineProvider: IpEngineSupplier,
    coroutineProvider: CoroutineScopeOwner,
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val trackerManager: AppAnalyticsTracker,
    private val router: ResultRouter,
    private val ipThresholdProvider: ProgressThresholds,
    private val appSharedPreferences: AppPreferences,
    private val resourceResolver: ResourceResolver,
    private val logStatistics: Boolean = false
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor) {

    val finishSignal = SingleLiveEvent<Unit>()

    val profileSignal = SingleLiveEvent<Unit>()

    val summarySignal = SingleLiveEvent<Unit>()

    val selectedProfileSignal = SingleLiveEvent<Int>()

    val profileTitleSignal = SingleLiveEvent<Int>()

    val previousProfileSignal = SingleLiveEvent<Int>()

    val exitConfirmationSignal = SingleLiveEvent<String>()

    val closeSignal = MutableLiveData<Unit>()

    val snackbarSignal = SingleLiveEvent<Int>()

    /**
     * Seekbar value in whole steps, 50 being the middle, where neither profile is preferred;
     * onHelpDemanded reads it as the rating.
     */
    var preferredSoundProfileProgress = MutableLiveData<Int>(50)
        private set

    val nextStepSignal = SingleLiveEvent<Boolean>()

    val ratingAppliedSignal = MutableLiveData<Unit>()

    val rateButtonState = SingleLiveEvent<Pair<Boolean, Boolean>>()

    val nextButtonState = SingleLiveEvent<Pair<Boolean, Boolean>>()

    val skipButtonState = SingleLiveEvent<Pair<Boolean, Boolean>>()

    val profileIdSignal = SingleLiveEvent<Int>()

    val progressState = MutableLiveData<IpProgress>(IpProgress(0.0, false))

    val completedSignal = SingleLiveEvent<Bundle>()

    val noBetterProfileSignal = SingleLiveEvent<Unit>()

    val resetProfilesSignal = MutableLiveData<Unit>()

    val ratingStartedSignal = SingleLiveEvent<Unit>()

    val debugInfoSignal = SingleLiveEvent<String>()

    val programTypeSignal = SingleLiveEvent<Bundle>()

    private val engine: IpEngine = ipEngineProvider.get()

    /**
     * Records whether profile A or B was applied last, so applyPendingFinetuning can put the same
     * one back and updateDebugInfo can show it.
     */
    private var startedWithA = true

    /**
     * Milliseconds between successive ratings, rounded with roundDuration; they are sent with the
     * exit tracking.
     */
    private val measurements = ArrayList<Long>()

    private var lastMeasureTime: Long = System.currentTimeMillis()

    private val targetProgress = 50

    /**
     * With a target of 50 these give 49 and 51, because 50 × 1.02 = 51.0 and toInt truncates, so
     * the neutral band is 49..51.
     */
    private val lowerBound = (targetProgress * 0.98).toInt()

    private val upperBound = (targetProgress * 1.02).toInt()

    private val range = lowerBound..upperBound

    private var minProgress = 50

    private var maxProgress = 50

    /**
     * Must be set before any exit, save or completion path reads it, and before updateDebugInfo
     * runs with logStatistics on, or the lateinit access throws.
     */
    lateinit var ipTag: IpTag

    /**
     * Only takes effect if setFinetuningState is called before ON_CREATE, where it is copied into
     * selectedProgramFinetuning.
     */
    private var selectedFinetuningState: Finetuning? = null

    var fixMeData: FixMe? = null

    private var engineJob: Job? = null

    /**
     * The finetuning from before the session; cancel exits send it back to the aids and the save
     * path stores it in the result.
     */
    lateinit var selectedProgramFinetuning: Finetuning

    private var selectedProfileId = 0

    /**
     * The callback runs after every assignment, but only setting true calls onHelpShown;
     * onHelpDemanded clears it to false without side effects.
     */
    var isHelpDemanded: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            onHelpShown()
        }
    }

    init {
        appSharedPreferences.isSslBoardingFinished
    }

    /**
     * Every assignment, even of the same value, calls selectProgramPosition, and inside it the
     * field already holds the new value; the initial 1 triggers nothing.
     */
    private var currentPosition by Delegates.observable(1) { _, _, newValue ->
        selectProgramPosition(newValue)
    }

    /**
     * Once exitWithoutSaving sets this, selectProfile and applyPendingFinetuning stop sending A or
     * B, so the restored finetuning is not overwritten.
     */
    private var exiting = false

    /**
     * A null Intent is ignored; a non-null one must carry extras, because of the !!, and these are
     * filled and returned as the save result.
     */
    val activityResultCallback: ActivityResultCallback<Intent?> = ActivityResultCallback {
        if (it != null) {
            val extras = it.extras!!
            saveStateBundle(extras)
        }
    }

    val resultRouter: ResultRouter
        get() = router

    override fun provide(): ResultRouter = router

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun invalidateSelectedProgram(): HaDeviceProgram {
        return super.invalidateSelectedProgram()
    }

    /**
     * Any program change ends the session at once as a cancel with program_change set, whatever
     * the number of iterations.
     */
    override fun onProgramSelectedChanged(
        oldProgram: HaDeviceProgram?,
        newProgram: HaDeviceProgram
    ) {
        finishSession("other", true, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Captured before the flow applies profile A, so it still holds the aids' setting from
        // before the session.
        selectedProgramFinetuning = selectedFinetuningState ?: dorneviaSdkInteractor.currentFinetuning
        selectEngineProgress(0.0, false)
        setRateButtonState(false, true)
        setNextButtonState(false, false)
        refreshProgressState()
    }

    /**
     * The rating job is cancelled before the engine is closed.
     */
    override fun onCleared() {
        engineJob?.cancelJob()
        engine.close()
        super.onCleared()
    }

    private fun setPosition(position: Int) {
        currentPosition = position
    }

    /**
     * Unlike the rate and skip buttons, which go through postIfChanged, this posts on every call.
     */
    private fun setNextButtonState(enabled: Boolean, visible: Boolean) {
        nextButtonState.postValue(Pair(enabled, visible))
    }

    private fun setRateButtonState(enabled: Boolean, visible: Boolean) =
        rateButtonState.postIfChanged(Pair(enabled, visible))

    private fun setSkipButtonState(enabled: Boolean, visible: Boolean) =
        skipButtonState.postIfChanged(Pair(enabled, visible))

    private fun refreshProgressState() {
        // The profile flow starts unless the threshold check passes and progress is already at 100
        // or more.
        if (!ipThresholdProvider.isNewThreshold(engine.progress) || engine.progress < 100.0) {
            startProfileFlow()
        }
    }

    /**
     * With the preference false, resetProfileFlow also shows the summary and the disabled skip
     * button; with it true, only profile A is selected.
     */
    private fun startProfileFlow() {
        if (!disconnectIfNeeded()) {
            resetProfileFlow(true)
        } else {
            resetProfilesSignal.postSignal()
            selectProfile(R.id.soundProfileA)
        }
    }

    /**
     * Disables the rate and skip buttons, shows the summary and logs help use with the selected
     * program's category.
     */
    private fun onHelpShown() {
        setRateButtonState(false, true)
        setSkipButtonState(false, true)
        summarySignal.postSignal()
        trackerManager.logHelpUsed("sound_sense", ProgramCategory.classify(selectedProgram))
    }

    private fun isEngineProgressAtHundred(): Boolean = isProgressComplete(engine.progress)

    fun disconnectIfNeeded(): Boolean = appSharedPreferences.isSslBoardingFinished

    fun setSslBoardingFinished(finished: Boolean) {
        appSharedPreferences.isSslBoardingFinished = finished
    }

    /**
     * Called through the currentPosition delegate after each rating; position 0 returns to the
     * first step.
     */
    private fun selectProgramPosition(position: Int) {
        val isSslBoarding = disconnectIfNeeded()

        if (isSslBoarding) {
            setRateButtonState(false, true)
        }

        // The flag passed with the progress is true for any position from 1 on.
        selectEngineProgress(engine.progress, position >= 1)

        if (currentPosition == 0) {
            showFirstStep()
        } else if (ipThresholdProvider.isNewThreshold(engine.progress))
            sendSaveAndExit()
        else nextStepSignal.postValue(true)
    }

    private fun showFirstStep() {
        nextStepSignal.postValue(true)
        selectEngineProgress(0.0, false)
    }

    private fun sendSaveAndExit() {
        completedSignal.postValue(bundleOf("ip_tag" to ipTag))
        setSkipButtonState(false, false)
    }

    /**
     * Sends the seekbar value to the engine as a rating, then moves the flow one step on.
     */
    @SuppressLint("WrongThread")
    @UiThread
    fun onHelpDemanded() {
        ratingStartedSignal.postSignal()

        // Leaving help mode sets the preference to true first, so later profile switches just
        // enable the rate button.
        if (isHelpDemanded || !disconnectIfNeeded()) {
            setSslBoardingFinished(true)
            isHelpDemanded = false
        }
        engineJob = viewModelScope.launch(coroutineProvider.ioContext) {
            // A null seekbar value counts as 0, the strongest preference for A.
            val progress = preferredSoundProfileProgress.value ?: 0

            // For example a seekbar value of 75 reaches the engine as 0.75.
            val timeElapsed = measureSuspend(progress)
            selectEngineProgress(engine.progress, true)

            // Keep the rating step visible for at least 1.1 s
            if (timeElapsed < 1100L) {
                delay(1100L - timeElapsed)
            }
            ratingAppliedSignal.postSignal()

            if (isProgressComplete(engine.progress)) {
                sendSaveAndExit()
            }
        }
        // These steps run as soon as the coroutine is launched, not after it finishes.
        setRateButtonState(false, true)
        setNextButtonState(true, true)
        // Setting the position calls selectProgramPosition through the delegate.
        setPosition(engine.iterations + 1)
        // Stores the time since the previous rating, or since the view model was created for the
        // first one, then restarts the clock.
        measurements.add(roundDuration(System.currentTimeMillis() - lastMeasureTime))
        lastMeasureTime = System.currentTimeMillis()
    }

    /**
     * The elapsed time also includes the tracker call, and onHelpDemanded uses it to pad the step
     * to 1.1 s.
     */
    private suspend fun measureSuspend(position: Int): Long {
        return withContext(coroutineProvider.ioContext) {
            val startTime = System.currentTimeMillis()
            val value = position.toDouble()
            engine.rate(0.01 * value)
            trackerManager.logSoundSenseRating(value)
            System.currentTimeMillis() - startTime
        }
    }

    private fun selectEngineProgress(progress: Double, position: Boolean) =
        progressState.postValue(IpProgress(progress, position))

    /**
     * Sends the engine's current best finetuning to the aids.
     */
    private fun selectEngineBest(leaveProfileA: Boolean) {
        if (leaveProfileA) {
            startedWithA = false
        }
        interactor.setFinetuning(Finetuning(engine.best))
    }

    private fun applyProfileA() {
        startedWithA = true
        updateDebugInfo()
        interactor.setFinetuning(Finetuning(engine.a))
    }

    private fun applyProfileB() {
        startedWithA = false
        updateDebugInfo()
        interactor.setFinetuning(Finetuning(engine.b))
    }

    /**
     * Builds a text snapshot of the engine and of the current and best EQ values, only when
     * logStatistics is set.
     */
    private fun updateDebugInfo() {
        if (!logStatistics) {
            return
        }
        val iterations = engine.iterations
        val progress = engine.progress
        val probability = engine.probability
        val currentEq = if (startedWithA) Finetuning(engine.a) else Finetuning(engine.b)
        val bestEq = Finetuning(engine.best)
        val info = String.format(
            "Environment: %s\nActions: %s\nFinished steps: %s\nProgress: %.2f\nProbability: %s \nCurrent EQ: %s\nBest EQ: %s",
            ipTag.environmentKey,
            ipTag.actionKeys,
            iterations,
            progress,
            probability,
            currentEq.values.asList().toString(),
            bestEq.values.asList().toString()
        )
        debugInfoSignal.postValue(info)
    }

    /**
     * When the connection is one of two aids, LEFT_OF_TWO or RIGHT_OF_TWO, only an UPDATE
     * navigation event is posted; otherwise the best finetuning is applied and the screen closes.
     */
    fun onSoundProfileChosen() {
        val changeType = HomeChangeType.UPDATE
        when (deviceConnectionState) {
            BinauralConnection.LEFT_OF_TWO, BinauralConnection.RIGHT_OF_TWO -> {
                navigationEvents.postValue(changeType)
            }
            else -> {
                selectEngineBest(false)
                closeSignal.postSignal()
            }
        }
    }

    /**
     * Choice 0 moves to the next step; choice 1 leads to saving the program; any other value does
     * nothing.
     */
    fun onDialogResult(which: Int) {
        when (which) {
            0 -> nextStepSignal.postValue(true)
            1 -> {
                val changeType = HomeChangeType.UPDATE
                when (deviceConnectionState) {
                    BinauralConnection.LEFT_OF_TWO, BinauralConnection.RIGHT_OF_TWO -> {
                        navigationEvents.postValue(changeType)
                    }
                    else -> {
                        // The saved program takes the aids' setting: the engine's best goes to them first.
                        selectEngineBest(false)
                        programTypeSignal.postValue(bundleOf("program_type" to getPersonalProgramType(), "target_program" to selectedProgram))
                    }
                }
            }
        }
    }

    fun onSkipClicked() {
        finishSession("back_press_exit")
    }

    fun onCloseClicked() {
        finishSession("close_exit")
    }

    fun onSaveClicked() {
        setSslBoardingFinished(false)
        isHelpDemanded = true
    }

    /**
     * Once at least one rating has been given, exiting without force asks for confirmation instead
     * of leaving.
     */
    fun finishSession(
        exitWith: String = "other",
        forceExit: Boolean = false,
        programChanged: Boolean = false,
    ) {
        when {
            engine.iterations >= 1 && !forceExit -> {
                // The best finetuning is applied while the dialog is open; onCancelClicked and
                // onCancelExit put A or B back.
                selectEngineBest(false)
                exitConfirmationSignal.postValue(exitWith)
            }
            else -> {
                // Otherwise the original finetuning is restored and the screen finishes as
                // cancelled.
                interactor.setFinetuning(selectedProgramFinetuning)

                // The extras carry program_change only when the program was switched, which
                // onProgramSelectedChanged passes.
                val extras = if (programChanged) bundleOf("program_change" to true) else null
                resultRouter.setCanceledResultAndFinish(extras)
                sendExitTracking(exitWith)
                logExitMetrics()
            }
        }
    }

    fun exitWithoutSaving(exitWith: String) {
        exiting = true
        interactor.setFinetuning(selectedProgramFinetuning)
        resultRouter.setCanceledResultAndFinish()
        sendExitTracking(exitWith)
        trackerManager.logSoundSenseWithoutSaveExit("without_saving")
    }

    private fun sendExitTracking(exitWith: String) {
        trackerManager.logSoundSenseExit(engine.iterations, engine.progress.roundToInt(), exitWith, ipTag)
        trackerManager.logSoundSenseTimes(measurements)
    }

    /**
     * Logs the tagging event only when the tag has an empty environment key.
     */
    private fun logExitMetrics() {
        if (ipTag.environmentKey.isEmpty()) {
            trackerManager.logSoundSenseTagging()
        }
    }

    /**
     * Logs a save exit and the timings, then asks the UI to save the program with its personal
     * program type.
     */
    fun onExitClicked() {
        trackerManager.logSoundSenseSaveExit("exit")
        trackerManager.logSoundSenseTimes(measurements)
        programTypeSignal.postValue(bundleOf("program_type" to getPersonalProgramType(), "target_program" to selectedProgram))
    }

    fun onDismissed() = trackerManager.logSoundSenseSaveExit("dismissed")

    fun onExitDialogDismissed() = trackerManager.logSoundSenseWithoutSaveExit("dismissed")

    fun onBackPressed() = trackerManager.logSoundSenseWithoutSaveExit("back_press")

    fun onBackPressedExit() = trackerManager.logSoundSenseSaveExit("back_press")

    /**
     * Cancelling a dialog puts back the profile A or B that was last applied, replacing the best
     * finetuning set by finishSession.
     */
    fun onCancelClicked() {
        applyPendingFinetuning()
        trackerManager.logSoundSenseWithoutSaveExit("cancel")
    }

    fun onCancelExit() {
        applyPendingFinetuning()
        trackerManager.logSoundSenseSaveExit("cancel")
    }

    /**
     * Resets the seekbar to the neutral 50 and shows both buttons disabled.
     */
    fun onNoBetterProfile() {
        snackbarSignal.postValue(R.string.ip_no_sound_profile_better)
        preferredSoundProfileProgress.postValue(50)
        noBetterProfileSignal.postSignal()
        setRateButtonState(false, true)
        setSkipButtonState(false, true)
    }

    /**
     * Clearing the id first makes selectProfile apply profile A again even if A was active, and
     * skips onProfileSwitched; when progress is complete the best finetuning is applied instead.
     */
    fun resetProfiles() {
        selectedProfileId = 0
        resetProfilesSignal.postSignal()
        if (isEngineProgressAtHundred()) {
            selectEngineBest(false)
        } else {
            selectProfile(R.id.soundProfileA, false)
        }
    }

    /**
     * Only user drags are handled; changes made by code, such as the reset to 50, are ignored.
     */
    fun onSeekbarProgressChanged(progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // Values 49 to 51 count as no preference.
        if (isInRange(progress)) {
            snackbarSignal.postValue(R.string.ip_no_sound_profile_better)
        } else {
            // Profile A lies below the middle of the seekbar, profile B above it
            val profileLetter = if (progress < 50) 'A' else 'B'
            // For example 30 is below 33, so it fails the slight check and passes the moderate
            // one, giving ip_sound_profile_A_moderately_better.
            val key = when {
                isSlightlyBetter(progress) ->
                    String.format("ip_sound_profile_%c_slightly_better", profileLetter)
                isModeratelyBetter(progress) ->
                    String.format("ip_sound_profile_%c_moderately_better", profileLetter)
                else ->
                    String.format("ip_sound_profile_%c_much_better", profileLetter)
            }
            // Lowercasing turns the profile letter into the form of the resource name before
            // lookup.
            snackbarSignal.postValue(resourceResolver.getResourceIdByName(key.lowercase(Locale.getDefault())))
        }
        preferredSoundProfileProgress.postValue(progress)
        minProgress = minOf(progress, minProgress)
        maxProgress = maxOf(progress, maxProgress)
        // While the preference is false or help is requested, moving the seekbar enables the rate
        // button and posts finishSignal.
        if (!disconnectIfNeeded() || isHelpDemanded) {
            setRateButtonState(true, true)
            finishSignal.postSignal()
        }
    }

    /**
     * Must be called before ON_CREATE to replace the aids' current finetuning as the one restored
     * on cancel.
     */
    fun setFinetuningState(value: Finetuning?) {
        selectedFinetuningState = value
    }

    fun onProfileSelected(@IdRes profileId: Int) {
        selectProfile(profileId)
    }

    /**
     * clearHelpRequest false, as used by resetProfiles, leaves selectedProfileSignal unposted; the
     * other signals still fire.
     */
    private fun selectProfile(@IdRes value: Int, clearHelpRequest: Boolean = true) {
        if (selectedProfileId <= 0 || selectedProfileId != value) {
            // Once exiting, no profile finetuning is sent, so the restored setting stays on the
            // aids.
            if (exiting) {
                return
            }
            applyProfileChoice(value)
            if (clearHelpRequest) {
                selectedProfileSignal.postValue(value)
            }
            profileIdSignal.postValue(value)
            profileTitleSignal.postValue(if (value == R.id.soundProfileA) {
                    R.string.ip_sound_profile_a_active
                } else {
                    R.string.ip_sound_profile_b_active
                }
            )
            // Only a switch from a profile that was already selected counts; the first selection
            // after a reset does not.
            if (selectedProfileId != 0) {
                onProfileSwitched()
            }
            // On the first selection this posts 0, because no profile was selected before.
            previousProfileSignal.postValue(selectedProfileId)
            selectedProfileId = value
        }
    }

    /**
     * Outside help mode with the preference true, switching just enables the rate button;
     * otherwise profileIdSignal carries the seekbar's view id, not a profile id.
     */
    private fun onProfileSwitched() {
        if (disconnectIfNeeded() && !isHelpDemanded) {
            setRateButtonState(true, true)
        } else {
            profileIdSignal.postValue(R.id.ipPreferredSoundProfileSeekbar)
            profileSignal.postSignal()
        }
    }

    private fun applyPendingFinetuning() {
        if (exiting) {
            return
        }
        if (startedWithA) {
            applyProfileA()
        } else {
            applyProfileB()
        }
    }

    /**
     * After profile A is selected, the summary and the disabled skip button appear when help is
     * requested or the preference is false.
     */
    private fun resetProfileFlow(selectProfileA: Boolean) {
        if (selectProfileA) {
            resetProfilesSignal.postSignal()
            selectProfile(R.id.soundProfileA)
        }

        if (isHelpDemanded || !disconnectIfNeeded()) {
            setSkipButtonState(false, true)
            summarySignal.postSignal()
        }
    }

    /**
     * Any id other than soundProfileA applies profile B.
     */
    private fun applyProfileChoice(@IdRes value: Int) {
        if (value == R.id.soundProfileA) {
            applyProfileA()
        } else {
            applyProfileB()
        }
    }

    private fun saveStateBundle(bundle: Bundle) {
        bundle.putParcelable("ip_saved_state", engine.ipSavedState)
        bundle.putParcelable("previous_finetuning_state", selectedProgramFinetuning)
        bundle.putBoolean("saved_from_ssl", true)
        bundle.putParcelable("ip_tag", ipTag)
        bundle.putParcelable("fix_me_data", fixMeData)
        saveAndExit(bundle)
    }

    /**
     * Tracking runs before finishing, and it reads ipTag, so the tag must be set.
     */
    private fun saveAndExit(bundle: Bundle) {
        sendExitTracking("save_exit")
        resultRouter.finishWithExtras(bundle)
    }

    private fun getPersonalProgramType(): PersonalProgramType {
        val selectedProgram = selectedProgram
        // A program counts as TS3 if either its own key or its base program key is TS3.
        // Otherwise it is SSL.
        return if (selectedProgram.isTs3Program ||
            HaDeviceProgram.isTs3ProgramKey(selectedProgram.basedOnProgramKey)
        ) {
            PersonalProgramType.PP_TYPE_TS3
        } else {
            PersonalProgramType.PP_TYPE_SSL
        }
    }

    private fun isInRange(value: Int): Boolean {
        return value in range
    }

    /**
     * With a target of 50 this matches 33..48 and 52..66; for example 40 is slightly better for A
     * and 60 slightly better for B.
     */
    private fun isSlightlyBetter(value: Int): Boolean {
        return (value >= (targetProgress * 0.66) && value < lowerBound) ||
                (value > upperBound && value <= targetProgress * 1.33)
    }

    /**
     * With a target of 50 this matches 17..33 and 67..83, but 33 is caught by the slight check
     * first, and values beyond these bands fall to much better.
     */
    private fun isModeratelyBetter(value: Int): Boolean {
        return (value >= targetProgress * 0.33 && value <= targetProgress * 0.66) ||
                (value > targetProgress * 1.33 && value <= targetProgress * 1.66)
    }
}
