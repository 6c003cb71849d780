/*
 * Builds analytics events about hearing-aid programs from data held by the SDK interactor, the
 * program data interactor and the program resource factory. Each public create method builds a
 * payload, wraps it in an event class and passes it through fillBaseEvent, which stamps the shared
 * fields and the event type. Personal programs go through createProgramDetails. That method
 * combines per-side volume readings, the mixer level, sound-sense learning state and fix-me
 * insight into one PersonalProgram. The left and right devices and the installation id are read
 * once, at construction, so every later event uses those same values.
 */
package com.dornevia.android.pa.analytics

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.dornevia.android.pa.insight.Insight
import com.dornevia.android.pa.insight.SettingsInsight
import com.dornevia.android.pa.learning.model.SoundSenseLearn
import com.dornevia.android.pa.learning.model.SslTagInfo
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.program.AshaProgram
import com.dornevia.android.pa.program.Mixer
import com.dornevia.android.pa.program.PersonalProgram
import com.dornevia.android.pa.program.TemplateProgram
import com.dornevia.android.pa.program.Volume
import com.dornevia.android.pa.program.VolumeSide
import com.dornevia.android.pa.program.VolumeSides
import com.dornevia.android.pa.program.Volumes
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.events.analytics.BaseEvent
import com.dornevia.android.pa.events.analytics.ProgramEvent
import com.dornevia.android.pa.usage.model.ProgramKeyType
import com.dornevia.android.pa.usage.model.UsedPersonalProgramData
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.stripPrefix
import com.dornevia.android.pa.util.formatDate
import com.dornevia.android.pa.util.formatWith
import com.dornevia.android.pa.util.isMt
import com.dornevia.android.pa.util.isZen
import com.dornevia.android.sdk.devicefactory.DefaultProgram
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.storage.models.FixMeSetting
import com.dornevia.android.sdk.storage.models.IpData
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import com.dornevia.pa.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ProgramEventFactory internal constructor(
    private val programDataInteractor: ProgramDataInteractor,
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val programResourcesFactory: ProgramResourceFactory,
    appSharedPreferences: AppPreferences,
    private val androidResourceResolver: ResourceResolver
) {

    /**
     * Read once here and passed as the primary and secondary side to every createProgramDetails
     * call.
     */
    private val sdkPrimaryConfig = dorneviaSdkInteractor.leftDevice
    private val sdkSecondaryConfig = dorneviaSdkInteractor.rightDevice
    private val deviceId = appSharedPreferences.installationId

    /**
     * Maps each visible program to one of three shapes, and the first matching branch wins. A
     * personal key comes first, so a program that has both a personal key and a special key is
     * reported as a personal program. The list is tagged "initial".
     */
    open fun createProgramListEvent(): ProgramListEvent {
        val programs = getVisiblePrograms().map { programInfo ->
            val name = getProgramName(programInfo)
            when {
                programInfo.hasPersonalProgramKey() -> {
                    createProgramDetails(programInfo, sdkPrimaryConfig, sdkSecondaryConfig)
                }
                programInfo.isSpecialProgramKey -> {
                    AshaProgram(programInfo.programKey, getProgramType(programInfo), name, getProgramCategory(programInfo))
                }
                else -> {
                    TemplateProgram(programInfo.programKey,
                        getProgramType(programInfo),
                        name,
                        programInfo.templateKey,
                        programInfo.programName,
                        ProgramKey(programInfo.smartSpeakA, programInfo.smartSpeakB)
                    )
                }
            }
        }
        return ProgramListEvent(programs).also {
            it.fillBaseEvent("initial")
        }
    }

    /**
     * Appends the SDK default program only when no real program is the empty program. For example,
     * [A, B] becomes [A, B, default], while [A, empty] is returned unchanged.
     */
    private fun getVisiblePrograms(): List<HaDeviceProgram> {
        val realPrograms = dorneviaSdkInteractor.programList
        val isNoneProgramConfigured = realPrograms.any { it.isEmptyProgram }
        return if (isNoneProgramConfigured) realPrograms else realPrograms + DefaultProgram.defaultProgram
    }

    /**
     * Key -100 and TS3 programs get fixed names before the resource factory is asked; the factory
     * creates a resource when none exists yet.
     */
    private fun getProgramName(programInfo: HaDeviceProgram): String =
        when {
            programInfo.programKey == -100 -> "None"
            programInfo.isTs3Program -> "TV PLAY"
            else -> programResourcesFactory.getOrCreateProgramResource(programInfo).name
        }

    /**
     * The checks run in order, so a program that is both personal and TS3 is reported as
     * "personal".
     */
    private fun getProgramType(programInfo: HaDeviceProgram): String =
        when {
            programInfo.hasPersonalProgramKey() -> "personal"
            programInfo.isSpecialProgramKey -> "streaming"
            programInfo.isTs3Program -> "ts_three"
            programInfo.isEmptyProgram -> "directional_focus"
            else -> "standard"
        }

    /**
     * Returns an empty string when no mode flag matches; Zen is checked before MT.
     */
    private fun getProgramMode(programInfo: HaDeviceProgram): String =
        when {
            programInfo.isZen() -> "zen"
            programInfo.isMt() -> "mt"
            programInfo.isTs3Related -> "tsThree"
            programInfo.isAshaOrSpecialProgram -> "stream"
            else -> ""
        }

    /**
     * Only program keys 18 and 20 get a category; every other program gets an empty string.
     */
    private fun getProgramCategory(programInfo: HaDeviceProgram): String {
        return when {
            programInfo.isProgramKey18 -> "speech"
            programInfo.isProgramKey20 -> "music"
            else -> ""
        }
    }

    /**
     * The personal payload with a program id is used only when preferences exist. A personal
     * program without preferences falls back to key plus type, and its type is still "personal".
     */
    open fun createUsedProgramEvent(program: HaDeviceProgram, preferences: ProgramPreferences?): UsedProgramEvent {
        val type = getProgramType(program)
        val event = when {
            program.hasPersonalProgramKey() && preferences != null ->
                UsedPersonalProgramData(program.programKey, type, preferences.programId)
            else -> {
                getProgramName(program)
                ProgramKeyType(program.programKey, type)
            }
        }
        return UsedProgramEvent(event).also {
            it.fillBaseEvent("used_program")
        }
    }

    /**
     * The program id comes from the preferences, so callers must already have the preferences of
     * the deleted program.
     */
    fun createDeletedProgramEvent(program: HaDeviceProgram, preferences: ProgramPreferences): ProgramEvent {
        return ProgramEvent(ProgramData(program.programKey, preferences.programId)).also {
            it.fillBaseEvent("deleted_personal_program")
        }
    }

    /**
     * The event type is supplied by the caller, so one builder serves every personal-program
     * change kind.
     */
    fun createProgramEvent(programInfo: HaDeviceProgram, eventType: String): PersonalProgramChangeEvent {
        val details = createProgramDetails(programInfo, sdkPrimaryConfig, sdkSecondaryConfig)
        return PersonalProgramChangeEvent(details).also {
            it.fillBaseEvent(eventType)
        }
    }

    fun createFailedRequestsEvent(failedRequests: List<String>): FailedRequestsEvent {
        return FailedRequestsEvent(failedRequests).also {
            it.fillBaseEvent("previous_session_failed_to_send")
        }
    }

    /**
     * Volumes come from the visible-program entry that has the same key and a personal key. If no
     * such entry exists, createProgramSummary gets null and both sides and the mixer are null. A
     * missing preferences entry gives an empty id and a null icon.
     */
    private fun createProgramDetails(programInfo: HaDeviceProgram, primaryDevice: HaDevice?, secondaryDevice: HaDevice?): PersonalProgram {
        val basicPrograms = getVisiblePrograms()
        val basicProgramInfo = basicPrograms.find { it.programKey == programInfo.programKey && it.hasPersonalProgramKey() }
        val volumes = createProgramSummary(basicProgramInfo, primaryDevice, secondaryDevice)
        val preferences = programDataInteractor.getPreferencesForProgram(programInfo)
        val ipData = programDataInteractor.getIpDataForProgram(programInfo)
        // Sound-sense data and insight are built independently from the same IP data, so one can
        // be null while the other is present.
        val soundSenseData = createSoundSenseLearn(ipData)
        val insight = createInsight(ipData)
        return PersonalProgram(
            programKey = programInfo.programKey,
            programType = "personal",
            id = preferences?.programId.orEmpty(),
            icon = normalizeIconName(preferences?.iconResourceIdentifier),
            baseProgramKey = programInfo.basedOnProgramKey,
            programUsageCount = programInfo.usageCount,
            streaming = programInfo.isAshaOrSpecialProgram,
            streamingTv = programInfo.isTs3Related,
            constructionDate = formatDate(Date(programInfo.creationTimeStamp), dateFormat),
            volumes = volumes,
            fineTuning = programInfo.finetuning,
            soundSenseData = soundSenseData,
            fixMe = insight
        )
    }

    /**
     * Each side is measured on its own device. The mixer is computed only for programs that
     * require a device check. The source name falls back to mode 0 ("none") when the program is
     * null.
     */
    private fun createProgramSummary(programInfo: HaDeviceProgram?, primaryDevice: HaDevice?, secondaryDevice: HaDevice?): Volumes {
        val primarySideSettings = createProgramThresholds(programInfo, primaryDevice)
        val secondarySideSettings = createProgramThresholds(programInfo, secondaryDevice)
        val volumeSides = VolumeSides(primarySideSettings, secondarySideSettings)
        val mixerLevel = programInfo?.takeIf { it.requiresDeviceCheck() }?.let { program ->
            // The primary device is used when present, otherwise the secondary one
            val deviceToExtractConfig = primaryDevice ?: secondaryDevice
            createLevelInfo(program, deviceToExtractConfig)
        }

        val sourceName =
            (programInfo?.progVcMode ?: 0).let(::getSourceName)
        return Volumes(volumeSides, mixerLevel, sourceName)
    }

    /**
     * Returns null unless the program is known, the device is ready and the SDK returns that
     * program for the device. Each Volume pairs the program's value with the device config's value
     * of the same slot.
     */
    private fun createProgramThresholds(
        programInfo: HaDeviceProgram?,
        device: HaDevice?
    ): VolumeSide? {
        if (programInfo == null) return null
        if (device != null && DeviceUtils.isReady(device)) {
            val program = dorneviaSdkInteractor.getProgramForDevice(device, programInfo.programKey)
            val vcHs = device.config.volume2
            val vcSens = device.config.volume3
            val vcSs = device.config.volume4
            if (program != null) {
                return VolumeSide(Volume(program.volume2, vcHs), Volume(program.volume3, vcSens), Volume(program.volume4, vcSs))
            }
        }
        return null
    }

    /**
     * The calculator's user level is divided by 100, so a level of 50 is reported as 0.5. The
     * result is null when the program or the ready device is absent.
     */
    private fun createLevelInfo(program: HaDeviceProgram?, device: HaDevice?): Mixer? {
        return program?.let {
            device?.takeIf { DeviceUtils.isReady(device) }?.let { device ->
                val mixer = SoundMixerCalculator(device, program)
                val sseDfValue = mixer.toUserLevel()
                Mixer(sseDfValue / 100f, getProgramMode(program))
            }
        }
    }

    @VisibleForTesting
    fun createSoundSenseLearn(ipData: IpData?): SoundSenseLearn? {
        return ipData?.let {
            ipData.ipSavedState?.let { ipSavedState ->
                val ipTag = ipData.ipTag
                val environmentTag = SslTagInfo(ipTag.environmentKey, androidResourceResolver.getTaggedString(ipTag.environmentKey))
                val actionTags = ipTag.actionKeys.map { SslTagInfo(it, androidResourceResolver.getTaggedString(it)) }

                return SoundSenseLearn(
                    iterations = ipSavedState.iterations,
                    progress = ipSavedState.progress,
                    probability = ipSavedState.convergence.last().probability,
                    environment = environmentTag,
                    activities = actionTags,
                    learnedBestSetting = ipSavedState.best,
                    vectorY = ipSavedState.vectorY,
                    matrixX = ipSavedState.matrixX.matrixContentToString(),
                    matrixM = ipSavedState.matrixM.matrixContentToString(),
                    logEI = ipSavedState.averageLogEI,
                    progressArray = ipSavedState.convergence.map { it.progress }.toDoubleArray()
                )
            }
        }
    }

    /**
     * Unlike createSoundSenseLearn, this needs only the IP data and not a saved state, so insight
     * can exist for programs with no learning state.
     */
    private fun createInsight(ipData: IpData?): Insight? {
        return ipData?.let {
            val program = ipData.ipTag
            val environmentTag = SslTagInfo(program.environmentKey, androidResourceResolver.getTaggedString(program.environmentKey))
            val actionTags = program.actionKeys.map { SslTagInfo(it, androidResourceResolver.getTaggedString(it)) }
            val fixMe = ipData.fixMe
            val settings = convertSettings(fixMe.settings)
            Insight(
                environmentTag,
                actionTags,
                settings,
                fixMe.selection,
                fixMe.tagUserCount
            )
        }
    }

    /**
     * Copies each fix-me setting field by field and keeps the order and the count.
     */
    private fun convertSettings(settings: List<FixMeSetting>): List<SettingsInsight> =
        settings.map {
            SettingsInsight(
                id = it.id,
                finetuning = it.finetuning,
                previewTime = it.previewTime,
                userProbability = it.userProbability
            )
        }

    /**
     * Mutates the receiver and returns the same instance, so it chains inside also blocks. A
     * missing price point is written as the text "null", because the nullable value is converted
     * with toString.
     */
    fun <E : BaseEvent> E.fillBaseEvent(type: String): E {
        val info = dorneviaSdkInteractor.pricePoint
        apply {
            haFamilyId = dorneviaSdkInteractor.haFamilyId
            eventType = type
            installationId = this@ProgramEventFactory.deviceId
            appName = androidResourceResolver.getString(R.string.app_launcher_name)
            appVersion = "1.4.0 (211)"
            pricePoint = info?.value.toString()
            // The timestamp is formatted with the shared dateFormat, in the JVM default time zone,
            // with its offset included.
            date = (formatDate(Date(), dateFormat))
        }
        return this
    }

    /**
     * For null input it returns null. Otherwise the known prefixes are stripped, the result goes
     * through formatWith, the first character is lowercased and spaces are removed. If the result
     * is exactly "music" or "tV", it returns "pp" followed by the stripPrefix output instead, so
     * that output keeps its casing.
     */
    @VisibleForTesting
    fun normalizeIconName(resourceIdentifier: String?): String? {
        return resourceIdentifier
            ?.let { formatWith(stripPrefix(resourceIdentifier, "Wads.ProgramIcon.PP.", "Wads.ProgramIcon.SSL.", "Wads.ProgramIcon.TV."), ".", "_") }
            // lowercase the first character: MyColorIcon -> myColorIcon
            ?.replaceFirstChar { it.lowercase(Locale.getDefault()) }?.replace(" ", "")
            ?.let { icon -> if (icon == "music" || icon == "tV") "pp${resourceIdentifier?.let { stripPrefix(it, "Wads.ProgramIcon.PP.",
                    "Wads.ProgramIcon.SSL.", "Wads.ProgramIcon.TV.") }}" else icon }
    }

    /**
     * Despite the parameter names, rowSeparator joins the numbers within a row and
     * elementSeparator joins the rows. For example, [[1.0, 2.0], [3.0]] becomes "1.0 2.0; 3.0".
     */
    private fun Array<DoubleArray>.matrixContentToString(elementSeparator: String = "; ", rowSeparator: String = " "): String =
        map { it.joinToString(rowSeparator) }.joinToString(elementSeparator)

    companion object {
        // Shared by the construction date and the event date: millisecond precision plus an ISO
        // offset, with Locale.US keeping digits ASCII.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    }

    /**
     * Codes 0 to 4 map to fixed labels, and any other value, negative ones included, maps to
     * "unknown".
     */
    @SuppressLint("SwitchIntDef")
    @VisibleForTesting
    fun getSourceName(source: Int) =
        when (source) {
            0 -> "none"
            1 -> "output"
            2 -> "mic"
            3 -> "sound_in"
            4 -> "speaker"
            else -> "unknown"
        }
}
