/*
 * Records user and device activity as named analytics events whose properties are string maps, and
 * sends each event through track to the injected EventLogger; exceptions go to the same logger
 * through logError and logErrorWithProperties. The plain log methods build their event
 * synchronously. The launch methods start a coroutine on the owner's scope instead, and do nothing
 * when that scope is null. Program events resolve display names and icons through
 * ProgramResourceFactory and ResourceResolver, and tag names are resolved in English. The private
 * nested classes each hold the arguments of one deferred event and send it from invoke inside
 * runCatching, and ProgramSyncLambda starts further launches for personal programs, non-personal
 * programs and the device.
 */
package com.dornevia.android.pa.tracking

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.StringRes
import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.pa.consent.api.client.NoInternetConnectionException
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.DatasharingType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusLeafs
import com.dornevia.android.pa.consent.result.EnvironmentProperty
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.ui.inapppairing.PairingFailureReason
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.program.repository.PersistentDeviceSettings
import com.dornevia.android.sdk.storage.models.IpData
import com.dornevia.android.sdk.storage.models.IpTag
import retrofit2.HttpException as PaHttpException
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

/**
 * The nested event classes reach the private members of this class, such as resourceResolver,
 * programDetails and the private launches, through the tracker instance passed to them.
 */
class AppAnalyticsTracker(
    coroutineProvider: CoroutineScopeOwner,
    private val soundMixerCalculator: SoundMixerCalculator.SoundMixerCalculatorPool,
    val programResourcesFactory: ProgramResourceFactory,
    private val resourceResolver: ResourceResolver,
    private val trackerManager: EventLogger,
) {

    /**
     * Read once at construction. When the owner has no scope, every scope?.launch call below
     * returns null and its event is never sent.
     */
    private val scope: CoroutineScope? = coroutineProvider.scope

    /**
     * Used as the per-program label transform when ShowPersonalProgramsLambda and
     * ShowProgramsLambda join their program lists.
     */
    private val programDetails = ProgramLabelFunction(programResourcesFactory)

    /**
     * Looks up the resource tagged by the key and reads it in English, so the reported value does
     * not vary with the device language.
     */
    fun resolveEnvironmentName(environment: String): String =
        try {
            resourceResolver.getTaggedResourceId(environment)
                .let { resourceResolver.getLocalizedString(it, Locale.ENGLISH) }
        } catch (e: Resources.NotFoundException) {
            // A missing resource is logged to the stack trace and reported as an empty string, so
            // the program events still get sent.
            e.printStackTrace()
            ""
        }

    /**
     * Resolves each key the same way as resolveEnvironmentName and joins the results with ", ", so
     * two keys give "A, B". Unlike that method, it does not catch Resources.NotFoundException, so
     * one missing key makes the whole call throw.
     */
    fun resolveActionNames(actionsKeysList: List<String>): String =
        actionsKeysList.joinToString(separator = ", ") { action ->
            resourceResolver.getTaggedResourceId(action)
                .let { resourceResolver.getLocalizedString(it, Locale.ENGLISH) }
        }

    /**
     * The three resource variants turn their string ids into text through
     * resourceResolver.getString, then share logScreenChange.
     */
    fun logScreenChangeFromResource(from: String, @StringRes to: Int) =
        logScreenChange(from, resourceResolver.getString(to))

    fun logScreenChangeToResource(@StringRes from: Int, to: String) =
        logScreenChange(resourceResolver.getString(from), to)

    fun logScreenChangeResources(@StringRes from: Int, @StringRes to: Int) =
        logScreenChange(
            resourceResolver.getString(from),
            resourceResolver.getString(to)
        )

    /**
     * Every page_change event carries exactly the two keys from and to.
     */
    fun logScreenChange(from: String, to: String) {
        track(BasicAnalyticsEvent("page_change", properties = mapOf("from" to from, "to" to to)))
    }

    fun logScreenHelpUsed(screen: String) {
        // Passing an empty mode makes logHelpUsed leave the mode key out.
        logHelpUsed(screen, "")
    }

    /**
     * The event name is built from ProgramCategory.tvplayType with an entered_ prefix.
     */
    fun logEnteredSection() =
        track(BasicAnalyticsEvent("entered_${ProgramCategory.tvplayType}"))

    fun logHelpUsed(screen: String, mode: String) {
        val params = HashMap<String, String>(1)
        params["screen"] = screen
        // TextUtils.isEmpty is true for both null and "", so mode is added only when it has text;
        // screen is always present.
        if (!TextUtils.isEmpty(mode)) {
            params["mode"] = mode
        }
        track(BasicAnalyticsEvent("help_used", properties = params))
    }

    fun logInAppFeedbackSurvey(action: String) =
        track(BasicAnalyticsEvent("in_app_feedback_survey", "action" to action))

    fun logNewPairingDialog(action: String) {
        track(BasicAnalyticsEvent("new_pairing_dialog", "action" to action))
    }

    fun logSetHaReminder(time: String?) {
        // A null time is sent as an empty string, so the reminder key is still present.
        track(BasicAnalyticsEvent("set_ha_reminder_fcg", "reminder" to (time ?: "")))
    }

    /**
     * Both save launches end in logPersonalProgramCreate. This one passes the left and right
     * devices, while launchPersonalProgramSave passes null for both.
     */
    fun launchSoundSenseSave(
        masterDevice: HaDevice,
        leftDevice: HaDevice?,
        rightDevice: HaDevice?,
        program: HaDeviceProgram,
        ipTag: IpTag,
        ipState: IpSavedState?,
        personalProgramSavedFrom: String
    ) = scope?.launch {
        logPersonalProgramCreate(masterDevice, program, ipTag, ipState, personalProgramSavedFrom, leftDevice, rightDevice)
    }

    fun launchPersonalProgramSave(
        masterDevice: HaDevice,
        personalProgram: HaDeviceProgram,
        ipTag: IpTag,
        personalProgramSavedFrom: String,
        ipState: IpSavedState?
    ) = scope?.launch {
        logPersonalProgramCreate(masterDevice, personalProgram, ipTag, ipState, personalProgramSavedFrom, null, null)
    }

    /** Collects program, equalizer and sound sense parameters of a saved program. */
    internal fun buildProgramProperties(
        device: HaDevice?,
        program: HaDeviceProgram,
        tag: IpTag?,
        state: IpSavedState?,
        personalProgramSavedFrom: String
    ): MutableMap<String, String> {
        // LinkedHashMap keeps insertion order, so the properties are reported in the order they
        // are added below.
        val params = LinkedHashMap<String, String>()
        // Uses the same -1 argument as logProgramUsed and RlExitScreenEventLambda when fetching or
        // creating the program's resource.
        val resource = programResourcesFactory.getOrCreateProgramResource(program, -1)
        params["program"] = BasicAnalyticsEvent.getProgramName(programResourcesFactory, program, resource)
        val iconName = BasicAnalyticsEvent.getIconName(resourceResolver.getStyleId(resource.programIconResourceIdentifier))
        // An icon name equal to "unknown program" is treated as having no icon, and program_icon
        // is left out.
        if ("unknown program" != iconName) {
            params["program_icon"] = iconName
        }
        // Without a saved state both counters default to 0. sound_sense_steps is then sent as "0"
        // and the tagging block below is skipped.
        val iterations = state?.iterations ?: 0
        val progress: Number = state?.progress ?: 0
        params["sound_sense_steps"] = iterations.toString()
        if (device != null) {
            // Reads fine-tuning slots 0, 1 and 2 and destructures them as low, mid and high. With
            // no device, none of these three keys are sent.
            val (low, mid, high) = (0..2).map(device::getFinetuningAt)
            params["low"] = low.toString()
            params["mid"] = mid.toString()
            params["high"] = high.toString()
        }
        // sound_mixer needs both a program that requires a device check and a device to compute
        // the mixer level from; otherwise the key is absent.
        if (program.requiresDeviceCheck() && device != null) {
            val mixerValue = soundMixerCalculator.obtain(device).toUserLevel()
            params["sound_mixer"] = BasicAnalyticsEvent.getSurroundingsLabel(program, mixerValue)
        }
        // Tagging details need at least one iteration and a non-null tag. With 3 iterations and a
        // tag they are added; with 0 iterations they are not, even when a tag is given.
        if (iterations != 0 && tag != null) {
            val tagEnvironment: String = resolveEnvironmentName(tag.environmentKey)
            val tagAction: String = resolveActionNames(tag.actionKeys)
            // Progress is sent as its raw toString here, while logProgramUsed rounds it to a whole
            // number first.
            params["sound_sense_progress"] = progress.toString()
            // removeSurrounding strips a leading and a trailing # only when both are present:
            // "#Quiet#" becomes "Quiet", but "#Quiet" stays unchanged.
            params["tagging_environment"] = tagEnvironment.removeSurrounding("#")
            params["tagging_action"] = tagAction.removeSurrounding("#")
        }
        params["personal_program_saved_from"] = personalProgramSavedFrom
        // has_fixme is "true" only for the PP_TYPE_FIX_ME personal program type, and "false" for
        // every other type.
        params["has_fixme"] = (program.personalProgramType == PersonalProgramType.PP_TYPE_FIX_ME).toString()
        return params
    }

    suspend fun logProgramUsed(program: HaDeviceProgram, ipData: IpData?) {
        val state = ipData?.ipSavedState
        // Falls back to the shared unknown IpTag when there is no data or no tag, so the tag
        // lookups below never see null. Those lookups run only when a saved state exists.
        val tag = ipData?.ipTag ?: PersistentDeviceSettings.unknownIpTag
        val params = mutableMapOf<String, String>()
        val programUsedType =
            when {
                // The combined case must be tested first, or a personal extended program would
                // match the personal-only branch. For example, personal and extended gives
                // personal_streaming_program_used, and extended alone gives
                // streaming_program_used.
                program.hasPersonalProgramKey() && program.isExtendedProgram -> {
                    "personal_streaming_program_used"
                }
                program.hasPersonalProgramKey() -> "personal_program_used"
                program.isExtendedProgram -> "streaming_program_used"
                else -> "non_personal_program_used"
            }

        val resource = programResourcesFactory.getOrCreateProgramResource(program, -1)
        val localizedName = BasicAnalyticsEvent.getProgramName(programResourcesFactory, program, resource)

        params["program"] = localizedName

        // Sound-sense and fix-me keys are reported only for programs with a personal key; other
        // programs send just the program name.
        if (program.hasPersonalProgramKey()) {
            // has_sound_sense shows whether IpData carried a saved state, not whether any tags
            // were resolved.
            params["has_sound_sense"] = (state != null).toString()
            params["has_fixme"] = (program.personalProgramType == PersonalProgramType.PP_TYPE_FIX_ME).toString()
            if (state != null) {
                val tagEnvironment: String = resolveEnvironmentName(tag.environmentKey)
                val tagAction: String = resolveActionNames(tag.actionKeys)

                params["tagging_environment"] = tagEnvironment.removeSurrounding("#")
                params["tagging_action"] = tagAction.removeSurrounding("#")
                params["sound_sense_steps"] = state.iterations.toString()
                // roundToInt rounds to the nearest integer, with ties going up: 42.5 gives "43"
                // and 42.4 gives "42".
                params["sound_sense_progress"] = state.progress.roundToInt().toString()
            }
        }
        track(BasicAnalyticsEvent(programUsedType, properties = params))
    }

    /**
     * From here on, each launch method starts one coroutine on scope that runs a helper or a
     * nested event class with the given arguments.
     */
    fun launchDirectionalFocusChange(
        fromDirection: String,
        program: HaDeviceProgram
    ) = scope?.launch { logDirectionalFocusChooser(fromDirection, program) }

    fun launchProgramVolumeUpdate(
        programInfo: HaDeviceProgram,
        volume: Int
    ) = scope?.launch { mixerExitTracking(this@AppAnalyticsTracker, programInfo, volume) }

    /**
     * A null programInfo still launches a coroutine, but it sends nothing. step fills the
     * constructor's rightLevel slot and volume fills its leftLevel slot.
     */
    fun launchProgramSettingsUpdate(
        programInfo: HaDeviceProgram?,
        step: Int,
        volume: Int
    ) = scope?.launch { programInfo?.let { RlExitScreenEventLambda(this@AppAnalyticsTracker, it, step, volume).invoke() } }

    fun launchProgramImageUpdate(
        programInfo: HaDeviceProgram,
        imageSource: String
    ) = scope?.launch { ImageChangeEventLambda(this@AppAnalyticsTracker, programInfo, imageSource).invoke() }

    private fun logAppearanceChanged(appearance: String) =
        track(BasicAnalyticsEvent("appearance_changed", "appearance" to appearance))

    /**
     * Maps 0, 1 and 2 to light, dark and system. Any other value sends no event.
     */
    fun logAppColor(appearance: Int) {
        when (appearance) {
            0 -> logAppearanceChanged("light")
            1 -> logAppearanceChanged("dark")
            2 -> logAppearanceChanged("system")
        }
    }

    /**
     * Resolves the title and reports it through logScreenHelpUsed as a help_used event with no
     * mode.
     */
    fun logScreenTitleShown(@StringRes screenTitle: Int) {
        val screen = resourceResolver.getString(screenTitle)
        logScreenHelpUsed(screen)
    }

    fun logResetSettings(cancelled: Boolean, programInfo: HaDeviceProgram) {
        // classify is read inside with(ProgramCategory), so ProgramCategory is the receiver the
        // extension needs in scope; logEqPresetUsed does the same.
        val params = mapOf(
            "action" to if (cancelled) "cancel" else "reset",
            "mode" to with(ProgramCategory) { programInfo.classify }
        )
        track(BasicAnalyticsEvent("reset_settings", properties = params))
    }

    fun logDialogGoToStore(device: HaDevice, reason: String) {
        // Sends the raw family and private-label numbers alongside the model name derived from the
        // family code.
        val params = mapOf(
            "ha_family_number" to device.modelCode.toString(),
            "private_label_number" to device.privateLabel.toString(),
            "model_number" to HaDevice.modelNameOf(device.modelCode),
            "reason" to reason
        )
        track(BasicAnalyticsEvent("dialog_go_to_store", properties = params))
    }

    fun logSoundSenseTagging(e: Exception? = null) {
        // A null exception means the tags arrived: tags_from_server is "true" and reason is left
        // out.
        val tagValues = e == null
        val params = LinkedHashMap<String, String>()
        params["tags_from_server"] = tagValues.toString()
        if (tagValues.not()) {
            // Branch order matters here. TimeoutCancellationException is a CancellationException,
            // which extends IllegalStateException, so it must be tested before the no_tags branch
            // or every timeout would be reported as no_tags.
            val reason = when (e) {
                is NoInternetConnectionException -> "no_internet"
                is TimeoutCancellationException -> "timeout"
                is IllegalStateException -> "no_tags"
                is IOException, is PaHttpException -> "server_error"
                else -> "other"
            }
            params["reason"] = reason
        }
        track(BasicAnalyticsEvent("sound_sense_tagging", properties = params))
    }

    fun logIncompatibleHa(haFamily: Int) =
        track(
            BasicAnalyticsEvent(
                "incompatible_ha",
                properties = mapOf("ha_family_number" to haFamily.toString())
            )
        )

    /**
     * The firmware events send the Side enum name unchanged, such as LEFT, rather than lowercased.
     */
    fun logFirmwareUpdateComplete(side: Side) =
        track(BasicAnalyticsEvent("firmware_update_complete", "side" to side.name))

    fun logFirmwareUpdateLowBattery(side: Side) =
        track(BasicAnalyticsEvent("firmware_update_low_battery", "side" to side.name))

    fun logFirmwareUpdateRetry(side: Side) =
        track(BasicAnalyticsEvent("firmware_update_retry", properties = mapOf("side" to side.name)))

    fun logShareData(consentDornevia: ConsentStatus, consentHcp: ConsentStatus) {
        val params = HashMap<String, String>(2)
        // A NONE status leaves its key out, and any status other than AGREED is reported as
        // decline. When both are NONE, share_data is sent with no properties.
        if (consentDornevia != ConsentStatus.NONE) {
            params["share_dornevia"] = if (consentDornevia == ConsentStatus.AGREED) "accept" else "decline"
        }
        if (consentHcp != ConsentStatus.NONE) {
            params["share_hcp"] = if (consentHcp == ConsentStatus.AGREED) "accept" else "decline"
        }
        track(BasicAnalyticsEvent("share_data", properties = params))
    }

    fun logMyData(datasharingType: DatasharingType, isAgreed: Boolean) {
        // Any DatasharingType that is not a DorneviaDatasharingType is reported as HCP sharing.
        val action = if (datasharingType is DorneviaDatasharingType) {
            if (isAgreed) "share_dornevia" else "remove_dornevia"
        } else {
            if (isAgreed) "share_hcp" else "remove_hcp"
        }
        track(BasicAnalyticsEvent("my_data", properties = mapOf("action" to action)))
    }

    fun trackDemoModeEntered() {
        track(BasicAnalyticsEvent("demo_mode_entered"))
    }

    fun logEqPresetUsed(
        presetName: String,
        program: HaDeviceProgram
    ) {
        val params = mapOf("mode" to with(ProgramCategory) { program.classify }, "preset" to presetName)
        track(BasicAnalyticsEvent("eq_preset_used", properties = params))
    }

    /**
     * Called only from ProgramSyncLambda, with the size of the full program list.
     */
    private fun logNumberPrograms(count: Int) =
        track(BasicAnalyticsEvent("number_programs", "count" to count.toString()))

    fun logVolumeChanged(changedValue: Triple<Int, Int, Boolean>, replaceVolumeSet: Boolean) {
        // Nothing is sent unless replaceVolumeSet is true. Only the first two Triple values are
        // used, as left and right; the Boolean is ignored.
        if (!replaceVolumeSet) return
        val (left, right) = changedValue
        track(BasicAnalyticsEvent("volume_changed", properties = BasicAnalyticsEvent.getLevelProperties(left, right)))
    }

    fun logFirmwareUpdateVersions(device: HaDevice) {
        // Missing versions get different fallback texts. With both missing, the value is
        // "mmfw=Unknown, HA is missing mission mode ota=Unknown".
        val versions = "mmfw=" +
            (device.mmfwVersion?.versionString ?: "Unknown, HA is missing mission mode") +
            " ota=" +
            (device.otafwVersion?.versionString ?: "Unknown")
        // Only Side.LEFT selects the left key. Every other side, including BOTH, is reported under
        // right_current_fw_version.
        val pair = if (device.side == Side.LEFT) {
            "left_current_fw_version" to versions
        } else {
            "right_current_fw_version" to versions
        }
        track(BasicAnalyticsEvent("firmware_update_versions", pair))
    }

    fun logPlayingVideoGuide(title: String?) =
        track(BasicAnalyticsEvent("playing_video_guide", "video" to (title ?: "")))

    fun logPlayingVideoFcg(videoName: String?) =
        track(BasicAnalyticsEvent("playing_video_fcg", "video" to (videoName ?: "")))

    fun logSoundSenseWithoutSaveExit(action: String) =
        track(BasicAnalyticsEvent("sound_sense_without_save_exit", "action" to action))

    fun logSoundSenseSaveExit(action: String) =
        track(BasicAnalyticsEvent("sound_sense_save_exit", "action" to action))

    /**
     * Launches the overload that takes the tag first, reordering the arguments to match it.
     */
    fun logSoundSenseExit(min: Int, max: Int, exitWith: String, ipTag: IpTag) =
        scope?.launch { logSoundSenseExit(ipTag, min, max, exitWith) }

    /**
     * The new value is passed as a suspend lambda, so it is not evaluated here; reading it is left
     * to the launched coroutine.
     */
    fun launchSoundSenseUpdate(index: Int, newValue: suspend () -> Int) =
        scope?.launch { sliderValueChangedTracking(newValue, index, this@AppAnalyticsTracker) }

    fun logSoundSenseTaggingNotDone() =
        track(BasicAnalyticsEvent("sound_sense_tagging_not_done"))

    /**
     * The rating is formatted with Double.toString, so 4.0 is sent as "4.0".
     */
    fun logSoundSenseRating(rate: Double) =
        track(BasicAnalyticsEvent("sound_sense_rating", "value" to rate.toString()))

    fun logShowBatteryStatus() =
        track(BasicAnalyticsEvent("show_battery_status"))

    fun logTvPlayPaired() =
        track(BasicAnalyticsEvent("tvplay_paired"))

    fun logForgetHa() =
        track(BasicAnalyticsEvent("forget_ha"))

    fun logSslAvailability(isAvailable: Boolean) =
        track(
            BasicAnalyticsEvent(
                "ssl_availability",
                properties = mapOf("availability" to if (isAvailable) "available" else "not_available")
            )
        )

    /**
     * Shares the create_pp_skip event, with page_skipped set to name.
     */
    fun logCreatePpNameSkipped() {
        logCreatePpSkip("name")
    }

    fun logCreatePpIconPagesSeen(pagesSeen: String) {
        track(BasicAnalyticsEvent("create_pp_icon_pages_seen", "pages" to pagesSeen))
    }

    private fun logCreatePpSkip(step: String) {
        track(BasicAnalyticsEvent("create_pp_skip", "page_skipped" to step))
    }

    fun logEqualizerApplied(pageId: String, equalizerSettings: IntArray) {
        // Reads exactly indices 0 to 2. A shorter array throws ArrayIndexOutOfBoundsException and
        // extra values are dropped, so [2, -1, 0, 5] is sent as "2,-1,0".
        val params = mapOf(
            "page_id" to pageId,
            "equalizer" to "${equalizerSettings[0]},${equalizerSettings[1]},${equalizerSettings[2]}"
        )
        track(BasicAnalyticsEvent("troubleshooting_equalizer_applied", properties = params))
    }

    fun logWasItHelpfulFeedback(pageId: String, feedbackSet: List<String>) {
        // The feedback list is sent with List.toString, so ["a", "b"] becomes "[a, b]".
        track(
            BasicAnalyticsEvent(
                "was_it_helpful_feedback",
                properties = mapOf("page_id" to pageId, "user_feedback" to feedbackSet.toString())
            )
        )
    }

    fun logError(error: Throwable?) {
        // Null errors are ignored. Other errors go straight to the logger's exception channel, not
        // through track.
        if (error == null) return
        trackerManager.logException(error)
    }

    fun logErrorWithProperties(error: Throwable?, properties: Map<String, String>) {
        if (error == null) return
        trackerManager.logExceptionWithExtras(error, properties)
    }

    fun logFixMeRecommendations(movedPrograms: Int, e: Exception? = null) {

        // There is no no_tags branch here, so an IllegalStateException counts as other. With e
        // null, the reason comes from the count: 0 gives no_recommendations and 3 gives an empty
        // string, and reason is sent in both cases.
        val errorReason = when (e) {
            is NoInternetConnectionException -> "no_internet"
            is TimeoutCancellationException -> "timeout"
            is IOException, is PaHttpException -> "server_error"
            else -> if (e != null) "other" else {
                if (movedPrograms == 0) "no_recommendations" else ""
            }
        }

        val params = mutableMapOf(
            "number_of_recommendations" to movedPrograms.toString(),
            "reason" to errorReason
        )
        track(BasicAnalyticsEvent("fixme_recommendations", properties = params))
    }

    fun logGoToInAppPairing(from: String) {
        track(BasicAnalyticsEvent("go_to_inapp_pairing", properties = mapOf("from" to from)))
    }

    fun logInAppPairingDialog(dialogType: PairingFailureReason) {
        // The enum constant's name is lowercased with the device's default locale.
        val dialogName: String = dialogType.name
            .lowercase(Locale.getDefault())
        track(BasicAnalyticsEvent("inapp_pairing_dialog", properties = mapOf("dialog" to dialogName)))
    }

    fun logNavigationFromBundle(bundle: Bundle?) {
        if (bundle == null) return

        // getInt returns the default 0 when a key is missing or does not hold an int, so 0 means
        // no resource id. The resource path needs both ids to be non-zero.
        val from = bundle.getInt("analytics_from_screen", 0)
        val to = bundle.getInt("analytics_to_screen", 0)
        if (from != 0 && to != 0) {
            logScreenChangeResources(from, to)
        } else {
            // Otherwise the same keys are read as strings. If either is absent the method returns
            // without logging, so a bundle with only a from string logs nothing.
            val fromStr = bundle.getString("analytics_from_screen", null) ?: return
            val toStr = bundle.getString("analytics_to_screen", null) ?: return
            logPageChange(fromStr, toStr)
        }
    }

    /**
     * The private launches are started only from ProgramSyncLambda.
     */
    private fun launchProgramListUpdate(
        programList: List<HaDeviceProgram>,
    ) =
        scope?.launch { ShowPersonalProgramsLambda(programList, this@AppAnalyticsTracker).invoke() }

    fun logLocationPermission(status: Boolean) =
        track(BasicAnalyticsEvent("location_permission", "location_permission" to status.toString()))

    fun logBluetoothPermission(action: String) =
        track(BasicAnalyticsEvent("bluetooth_permission", "action" to action))

    fun launchEqualizerUpdate(values: IntArray, program: HaDeviceProgram) =
        scope?.launch { logEqualizerBands(program, values) }

    /**
     * Forwards its arguments to editProgramTracking, with the tracker placed before
     * isDifferentProgram.
     */
    fun launchProgramFeedbackUpdate(isNewProgram: Boolean, program: HaDeviceProgram, isDifferentProgram: Boolean) =
        scope?.launch {
            editProgramTracking(isNewProgram, program, this@AppAnalyticsTracker, isDifferentProgram)
        }

    private fun launchProgramsUpdate(programList: Collection<HaDeviceProgram>) =
        scope?.launch { ShowProgramsLambda(programList, this@AppAnalyticsTracker).invoke() }

    /**
     * Each of these launches wraps one suspending helper and passes the program unchanged.
     */
    fun launchProgramSave(programInfo: HaDeviceProgram) =
        scope?.launch { logEnteredDexMode(programInfo) }

    fun launchProgramListRefresh(programs: List<HaDeviceProgram>, masterDevice: HaDevice) =
        scope?.launch { ProgramSyncLambda(this@AppAnalyticsTracker, programs, masterDevice).invoke() }

    fun launchProgramRefresh(program: HaDeviceProgram) =
        scope?.launch { logGeotaggingRemoved(program) }

    fun launchProgramDataRefresh(program: HaDeviceProgram) =
        scope?.launch { logProgramGeoTagging(program) }

    fun launchProgramDetailsUpdate(program: HaDeviceProgram) =
        scope?.launch { logProgramUsedGeoTagging(program) }

    private fun launchDeviceUpdate(device: HaDevice) =
        scope?.launch { logHaConnected(device) }

    fun logDataPolicy(shouldPostpone: Boolean) {
        // postpone is sent when shouldPostpone is true, and now otherwise.
        val action = if (shouldPostpone) "postpone" else "now"
        val params = HashMap<String, String>(1)
        params["action"] = action
        track(BasicAnalyticsEvent("data_policy", properties = params))
    }

    fun logFaqAnswerOpened(faqQuestionId: String?) {
        track(BasicAnalyticsEvent("faq_answer_opened", "faq_question_id" to (faqQuestionId ?: "")))
    }

    fun logBluetoothOffOnHearingAids() {
        track(BasicAnalyticsEvent("bluetoothOffOnHearingAids"))
    }

    fun logAppOpened(appMode: String, wasOpenedFromSystem: Boolean) {
        track(
            BasicAnalyticsEvent(
                "app_opened",
                properties = mapOf("mode" to appMode, "system" to wasOpenedFromSystem.toString())
            )
        )
    }

    fun logTvPlayDelete() {
        track(BasicAnalyticsEvent("tvplay_delete"))
    }

    fun logMyDataConsent(consentAlertShown: Boolean) {
        val params = HashMap<String, String>(1)
        val value = consentAlertShown.toString()
        params["my_data_exclamation"] = value
        track(BasicAnalyticsEvent("pressed_my_data", properties = params))
    }

    fun logFindMyHaButtonUsed(button: Side) {
        // BOTH is not a single button, so it sends nothing. Any other side is sent as its name,
        // lowercased.
        if (button == Side.BOTH) return
        val buttonName = button.name.lowercase(Locale.getDefault())
        track(BasicAnalyticsEvent("find_my_ha_search_ha_button_used", "ha_button" to buttonName))
    }

    /**
     * Same as logScreenChange. logNavigationFromBundle uses it for the string path.
     */
    fun logPageChange(fromScreen: String, toScreen: String) =
        logScreenChange(fromScreen, toScreen)

    fun logSoundSenseTimes(scanResults: List<Long>) {
        // one parameter per scan result, keyed by its index

        if (scanResults.isEmpty()) {
            // An empty list sends no event at all, rather than an event with no properties.
            return
        }

        // Keys follow list positions from 0, so [120, 95] gives sound_sense_time_0=120 and
        // sound_sense_time_1=95. Locale.US keeps the index digits ASCII.
        val params = scanResults.mapIndexed { index, scanTime ->
            val formatted =
                String.format(Locale.US, "sound_sense_time_%d", index)
            Pair(formatted, scanTime.toString())
        }.toMap()

        track(BasicAnalyticsEvent("sound_sense_time", properties = params))
    }

    fun logBatteryStatus(rechargeableLevel: Int, batteryNonRechargeableLevel: String, batteryTimeStatus: Int, side: Side) {
        // Both string inputs are lowercased with the default locale, and the integer levels are
        // sent as decimal text.
        val params = mapOf(
            "rechargable_level" to rechargeableLevel.toString(),
            "non_rechargable_level" to batteryNonRechargeableLevel.lowercase(Locale.getDefault()),
            "side" to side.toString().lowercase(Locale.getDefault()),
            "battery_time_status" to batteryTimeStatus.toString()
        )
        track(BasicAnalyticsEvent("battery_status", properties = params))
    }

    fun logFeedbackFdsSubmitted(
        parameters: List<EnvironmentProperty>,
        isSurveyPresent: Boolean, duration: Long,
        isSurveyOpened: Boolean
    ) {
        // Each first call throws NoSuchElementException if its named parameter is missing, so all
        // seven names must be in the list.
        val pricePoint = parameters.first { param -> param.name == "pricePoint" }
        val installationInfo = parameters.first { param -> param.name == "installationInfo" }
        val totalPersonalPrograms = parameters.first { param -> param.name == "personalPrograms" }
        val totalNormalPersonalPrograms =
            parameters.first { param -> param.name == "normalPersonalPrograms" }
        val totalSslPersonalPrograms =
            parameters.first { param -> param.name == "sslPersonalPrograms" }
        val totalFixMePersonalPrograms =
            parameters.first { param -> param.name == "fixMePersonalPrograms" }
        val totalTvPlayPersonalPrograms =
            parameters.first { param -> param.name == "tvPlayPersonalPrograms" }
        // pricepoint uses value, while the counters use auxValue, with an empty string when
        // auxValue is null.
        val params = mapOf(
            "pricepoint" to pricePoint.value,
            "installed_days" to (installationInfo.auxValue ?: ""),
            "total_personal_programs" to (totalPersonalPrograms.auxValue ?: ""),
            "total_normal_personal_programs" to (totalNormalPersonalPrograms.auxValue ?: ""),
            "total_ssl_personal_programs" to (totalSslPersonalPrograms.auxValue ?: ""),
            "total_fixMe_personal_programs" to (totalFixMePersonalPrograms.auxValue ?: ""),
            "total_tvPlay_personal_programs" to (totalTvPlayPersonalPrograms.auxValue ?: ""),
            "has_survey" to isSurveyPresent.toString(),
            "duration" to duration.toString(),
            "is_survey_read" to isSurveyOpened.toString()
        )
        track(BasicAnalyticsEvent("in_app_feedback_fds", properties = params))
    }

    /**
     * The focus value's toString is lowercased with the default locale.
     */
    fun logDirectionalFocusChanged(direction: DirectionalFocusLeafs.Focus) =
        track(
            BasicAnalyticsEvent(
                "directional_focus_changed",
                "directional_focus" to direction.toString().lowercase(Locale.getDefault())
            )
        )

    fun logDirectionalFocusChooser(direction: String, programInfo: HaDeviceProgram) =
        track(
            BasicAnalyticsEvent(
                "directional_focus_chooser",
                properties = mapOf(
                    "exit_via" to direction,
                    "is_current_program_df" to programInfo.isFocusProgram.toString()
                )
            )
        )

    /**
     * The event name is chosen by mute, and volume_type comes from getSourceLabel for the
     * listening-mode flag.
     */
    fun logMuteUsed(mute: Boolean, listeningMode: Boolean) =
        track(
            BasicAnalyticsEvent(
                if (mute) "mute_used" else "unmute_used",
                "volume_type" to BasicAnalyticsEvent.getSourceLabel(listeningMode)
            )
        )

    /**
     * The single path that sends events to the EventLogger; the nested event classes call it as
     * well.
     */
    fun track(event: BasicAnalyticsEvent) = trackerManager.logEvent(event)


    /**
     * Reports a rename with the old name and the program's current label and icon. Any failure
     * inside runCatching, such as a failing resource load, is dropped.
     */
    private class NameChangeEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val fromName: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.loadProgramResource(program)
                val iconId = tracker.resourceResolver.getStyleId(
                    programResource.programIconResourceIdentifier
                )
                val formattedProgramName = BasicAnalyticsEvent.getProgramName(tracker.programResourcesFactory, program, programResource)
                tracker.track(
                    BasicAnalyticsEvent(
                        name = "personal_program_name_change",
                        properties = mapOf(
                            "from" to fromName,
                            "program_icon" to
                                BasicAnalyticsEvent.getIconName(iconId),
                            "program" to formattedProgramName
                        )
                    )
                )
            }
        }
    }

    /**
     * Chooses the streaming or plain update event name from isExtendedProgram, and reuses
     * buildProgramProperties, so the event has the same keys as a saved program.
     */
    private class ProgramUpdateEventLambda(
        private val program: HaDeviceProgram,
        private val tracker: AppAnalyticsTracker,
        private val device: HaDevice,
        private val personalProgramLoaded: IpTag?,
        private val menuSavingSettings: IpSavedState?,
        private val programDetailsSection: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                val type = if (program.isExtendedProgram) {
                    "streaming_personal_program_update"
                } else {
                    "personal_program_update"
                }
                tracker.track(
                    BasicAnalyticsEvent(
                        name = type,
                        properties = tracker.buildProgramProperties(
                            device,
                            program,
                            personalProgramLoaded,
                            menuSavingSettings,
                            programDetailsSection
                        )
                    )
                )
            }
        }
    }

    /**
     * The event name depends on whether the program has a personal key. The properties are the
     * image source and the program's label.
     */
    private class ImageChangeEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val imageSourceAnalytics: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.loadProgramResource(program)
                val formattedProgramName = BasicAnalyticsEvent.getProgramName(tracker.programResourcesFactory, program, programResource)
                val type = if (program.hasPersonalProgramKey()) {
                    "personal_program_image_change"
                } else {
                    "non_personal_program_image_change"
                }
                tracker.track(
                    BasicAnalyticsEvent(
                        name = type,
                        properties = mapOf(
                            "image_source" to imageSourceAnalytics,
                            "program" to formattedProgramName
                        )
                    )
                )
            }
        }
    }


    /**
     * Both levels are sent one higher than given through inc, so 0 becomes "1" and 4 becomes "5".
     */
    private class RlExitScreenEventLambda(
        private val tracker: AppAnalyticsTracker,
        private val program: HaDeviceProgram,
        private val rightLevel: Int,
        private val leftLevel: Int
    ) {
        suspend operator fun invoke() {
            runCatching {
                val programResource = tracker.programResourcesFactory.getOrCreateProgramResource(program, -1)
                tracker.track(
                    BasicAnalyticsEvent(
                        name = "rl_exit_screen",
                        properties = mapOf(
                            "program" to BasicAnalyticsEvent.getProgramName(
                                tracker.programResourcesFactory, program, programResource
                            ),
                            "right_level" to rightLevel.inc().toString(),
                            "left_level" to leftLevel.inc().toString()
                        )
                    )
                )
            }
        }
    }

    private class ProgramSyncLambda(
        private val tracker: AppAnalyticsTracker,
        private val programs: List<HaDeviceProgram>,
        private val device: HaDevice
    ) {
        suspend operator fun invoke() {
            runCatching {
                // The count covers every program in the list, before it is split.
                tracker.logNumberPrograms(programs.size)
                val personalPrograms = programs.filter { it.hasPersonalProgramKey() }
                // The remaining programs as a set, without the personal ones
                val nonPersonalPrograms = programs.subtract(personalPrograms)
                // The three follow-up events run as separate coroutines on scope, and this invoke
                // does not wait for them. subtract keeps list order, and equal non-personal
                // programs are reported once.
                tracker.launchProgramListUpdate(personalPrograms)
                tracker.launchProgramsUpdate(nonPersonalPrograms)
                tracker.launchDeviceUpdate(device)
            }
        }
    }

    private class ShowPersonalProgramsLambda(
        private val programs: List<HaDeviceProgram>?,
        private val tracker: AppAnalyticsTracker
    ) {
        /**
         * A null list sends programs as an empty string. Otherwise each program is labelled
         * through programDetails and the labels are joined with the default ", " separator.
         */
        suspend operator fun invoke() {
            runCatching {
                tracker.track(
                    BasicAnalyticsEvent(
                        name = "show_personal_program",
                        properties = mapOf(
                            "programs" to programs?.joinToString(
                                transform = tracker.programDetails::apply
                            ).orEmpty(),
                        )
                    )
                )
            }
        }
    }

    private class ShowProgramsLambda(
        private val programs: Collection<HaDeviceProgram>?,
        private val tracker: AppAnalyticsTracker
    ) {
        /**
         * Works like ShowPersonalProgramsLambda but under show_programs, and accepts any
         * collection, such as the set built in ProgramSyncLambda.
         */
        suspend operator fun invoke() {
            runCatching {
                tracker.track(
                    BasicAnalyticsEvent(
                        name = "show_programs",
                        properties = mapOf(
                            "programs" to programs?.joinToString(
                                transform = tracker.programDetails::apply
                            ).orEmpty(),
                        )
                    )
                )
            }
        }
    }
}
