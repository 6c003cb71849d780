/*
 * Models one hearing-aid program as a Room row, a Gson-serializable record and a Parcelable, and
 * sorts it into kinds by its integer key. Key ranges each get their own predicates, names and
 * templates: 0..7, the focus keys 12..15, 18 and 20, the odd keys 19..31, 100..102, and 128 and
 * above. The companion object holds these key tables and builds programs: createForKey makes
 * default programs for fixed keys, buildProgramName derives the stored derivedKey string, and
 * forDevice copies a program and fills its unstored fields from a device's configuration.
 * Instances are mutable; copyWith returns a copy with fresh arrays, while copyChecked shares the
 * arrays of the original.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import android.os.Parcelable
import androidx.annotation.IntRange
import androidx.annotation.Size
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.ble.characteristics.DeviceProgramChecks
import com.dornevia.android.sdk.connection2.ProgramTemplate
import com.dornevia.android.sdk.connection2.TemplateType
import com.dornevia.android.sdk.program.store.ProgramUtils
import kotlinx.parcelize.Parcelize

@Entity(tableName = "HaDeviceProgram")
@Parcelize
class HaDeviceProgram(
        @ColumnInfo(name = "id")
        @PrimaryKey(autoGenerate = true)
        var databaseId: Int = 0,
        @SerializedName("programKey")
        @ColumnInfo(name = "programKey")
        val programKey: Int,
        @SerializedName("location")
        @ColumnInfo(name = "location")
        val location: Int = 0,
        @SerializedName("icon")
        @ColumnInfo(name = "icon")
        var icon: Int = 0,
        @SerializedName("basedOnProgramKey")
        @ColumnInfo(name = "basedOnProgramKey")
        val basedOnProgramKey: Int = 0,
        @SerializedName("programTemplate")
        @ColumnInfo(name = "programTemplate")
        val programTemplate: Int,
        @SerializedName("programType")
        @ColumnInfo(name = "programType")
        var programType: TemplateType? = TemplateType.forTemplateKey(programTemplate),
        @SerializedName("longKey")
        @ColumnInfo(name = "longKey")
        var isLongKey: Boolean = false,
        @SerializedName("streamingProgram")
        @ColumnInfo(name = "streamingProgram")
        var isStreamingProgram: Boolean = false,
        @SerializedName("smartSpeakA")
        @ColumnInfo(name = "smartSpeakA")
        var smartSpeakA: Int = AudioProgram.NO_MESSAGE.index,
        @SerializedName("smartSpeakB")
        @ColumnInfo(name = "smartSpeakB")
        var smartSpeakB: Int = AudioProgram.NO_MESSAGE.index,
        @SerializedName("progVcMode")
        @ColumnInfo(name = "progVcMode")
        @IntRange(from = 0, to = 4)
        var progVcMode: Int = 0,
        @SerializedName("micOn")
        @ColumnInfo(name = "micOn")
        @IntRange(from = 0, to = 1)
        var micOn: Int = 0,
        @SerializedName("volume")
        @ColumnInfo(name = "volume")
        @Size(5)
        var volume: IntArray = intArrayOf(0, 0, 0, 0, 0),
        @SerializedName("mute")
        @ColumnInfo(name = "mute")
        var mute: Int = 0,
        @SerializedName("ppStack")
        @ColumnInfo(name = "ppStack")
        @IntRange(from = 0, to = 2)
        var ppStack: Int = 0,
        @SerializedName("finetuning")
        @ColumnInfo(name = "finetuning")
        @Size(3)
        var finetuning: IntArray,
        @SerializedName("volumeSteps")
        @ColumnInfo(name = "volumeSteps")
        var volumeSteps: Int = 0,
        @SerializedName("soundInVolumeSteps")
        @ColumnInfo(name = "soundInVolumeSteps")
        var soundInVolumeSteps: Int = 0,
        @SerializedName("wupsLearning")
        @ColumnInfo(name = "wupsLearning", typeAffinity = ColumnInfo.TEXT)
        @Size(min = 0, max = 12)
        var wupsLearning: ByteArray,
        @SerializedName("creationTimeStamp")
        @ColumnInfo(name = "creationTimeStamp")
        var creationTimeStamp :Long = System.currentTimeMillis(),
        @SerializedName("usageCount")
        @ColumnInfo(name = "usageCount")
        var usageCount: Int = 0,
        @SerializedName("personalProgramType")
        @ColumnInfo(name = "personalProgramType")
        var personalProgramType: PersonalProgramType = PersonalProgramType.PP_TYPE_NONE,
        @SerializedName("derivedKey")
        @ColumnInfo(name = "derivedKey")
        val derivedKey: String = buildProgramName(programKey, location, programTemplate),
        @Ignore
        var tvStreamId: ByteArray = byteArrayOf(),
        @Ignore
        var volumeNeutralStep: Int = 0,
        @Ignore
        var isSoundMixerVisible: Boolean = false,
        @Ignore
        var isUnmuteOnVolumeChange: Boolean = false
) : Parcelable {

    // Takes exactly the stored columns, with a non-null programType, and resets the four @Ignore
    // fields to empty or zero. An instance built here carries no device-derived values until
    // forDevice fills them.
    constructor(
        databaseId: Int,
        programKey: Int,
        location: Int,
        icon: Int,
        basedOnProgramKey: Int,
        programTemplate: Int,
        programType: TemplateType,
        isLongKey: Boolean,
        isStreamingProgram: Boolean,
        smartSpeakA: Int,
        smartSpeakB: Int,
        progVcMode: Int,
        micOn: Int,
        volume: IntArray,
        mute: Int,
        ppStack: Int,
        finetuning: IntArray,
        volumeSteps: Int,
        soundInVolumeSteps: Int,
        wupsLearning: ByteArray,
        creationTimeStamp: Long,
        usageCount: Int,
        personalProgramType: PersonalProgramType,
        derivedKey: String
    ) : this(
        databaseId = databaseId,
        programKey = programKey,
        location = location,
        icon = icon,
        basedOnProgramKey = basedOnProgramKey,
        programTemplate = programTemplate,
        programType = programType,
        isLongKey = isLongKey,
        isStreamingProgram = isStreamingProgram,
        smartSpeakA = smartSpeakA,
        smartSpeakB = smartSpeakB,
        progVcMode = progVcMode,
        micOn = micOn,
        volume = volume,
        mute = mute,
        ppStack = ppStack,
        finetuning = finetuning,
        volumeSteps = volumeSteps,
        soundInVolumeSteps = soundInVolumeSteps,
        wupsLearning = wupsLearning,
        creationTimeStamp = creationTimeStamp,
        usageCount = usageCount,
        personalProgramType = personalProgramType,
        derivedKey = derivedKey,
        tvStreamId = byteArrayOf(),
        volumeNeutralStep = 0,
        isSoundMixerVisible = false,
        isUnmuteOnVolumeChange = false
    )

    val key: Int get() = programKey

    // Keys 12..15 take their focus template's name, and -100 falls through mapFocusTemplate to
    // UNKWNOWN. Keys 100..102 all give the TS3 name, and any other key, personal ones included, is
    // named after the template found by programTemplate. For example, key 14 gives the LEFT_FOCUS
    // name whatever programTemplate holds.
    val programName: String
        get() {
            return when {
                isFocusProgramKey(programKey) || programKey == -100 -> mapFocusTemplate(programKey).getName()
                isTs3ProgramKey(programKey) -> ProgramTemplate.TS3.getName()
                else -> ProgramTemplate.findTemplateProgram(programTemplate).getName()
            }
        }


    // Same three-way split as programName, but it yields a template key: key 13 gives the
    // REVERSE_FOCUS key, and a plain program returns programTemplate unchanged.
    val templateKey: Int
        get() {
            return when {
                isFocusProgramKey(programKey) || programKey == -100 -> mapFocusTemplate(programKey).getKey()
                isTs3ProgramKey(programKey) -> ProgramTemplate.TS3.getKey()
                else -> programTemplate
            }
        }

    // Shorthands for fixed per-mode entries; each reads the live array, so later setVolumeAt or
    // withVolume calls show up here.
    val volume2: Int get() = getVolumeAt(2)

    val volume3: Int get() = getVolumeAt(3)

    val volume4: Int get() = volume[4]

    // Unlike programName this looks at basedOnProgramKey: a program based on focus key 12..15
    // reports that focus template, and anything else the template found by programTemplate. Key
    // -100 gets no special case here.
    val templateProgram: ProgramTemplate
        get() {
            return if (isFocusProgramKey(basedOnProgramKey)) {
                mapFocusTemplate(basedOnProgramKey)
            } else {
                ProgramTemplate.findTemplateProgram(programTemplate)
            }
        }

    val isMicOn: Boolean
        get() = micOn == 1

    // Differs from requiresStandardCheck only in the Zen branch, where DeviceProgramChecks must
    // also report sound-mixer support, so every program passing this check passes the standard one
    // too. forDevice stores the result in isSoundMixerVisible.
    fun requiresDeviceCheck(): Boolean = (programType == TemplateType.MT
                || (programType == TemplateType.Zen
                && isMicOn && DeviceProgramChecks.supportsSoundMixer(this)))
                || isTs3Related
                || isAshaOrSpecialProgram

    // True for MT programs, Zen programs with micOn 1, TS3 keys or the TS3 personal type, and
    // programs tied to key 18 or 20 or of ASHA personal type. A null programType can pass only
    // through the last two terms, and needsReset returns false whenever this holds.
    fun requiresStandardCheck(): Boolean = programType == TemplateType.MT
                || (programType == TemplateType.Zen && isMicOn)
                || isTs3Related
                || isAshaOrSpecialProgram

    // Fixed slots of the three-entry finetuning array; a shorter array throws on access.
    val finetuning2: Int
        get() = finetuning[2]
    val finetuning0: Int
        get() = finetuning[0]
    val finetuning1: Int
        get() = finetuning[1]
    val isProgramKey20: Boolean
        get() = programKey == 20
    val isAshaType: Boolean
        get() = personalProgramType == PersonalProgramType.PP_TYPE_ASHA
    val isSpecialProgramKey: Boolean
        get() = SPECIAL_PROGRAM_KEYS.contains(programKey)
    val isProgramKey18: Boolean
        get() = programKey == 18

    // Also true when the program was based on key 18 or 20, so a personal program built from one
    // of them counts as well as the special programs themselves.
    val isAshaOrSpecialProgram: Boolean
        get() = isSpecialProgramKey
                || isSpecialProgramKey(basedOnProgramKey)
                || isAshaType

    val isOddProgramKey: Boolean
        get() = ODD_PROGRAM_KEYS.contains(programKey)
    // Focus keys 12..15 and -100 count as empty, the same rule as isEmptyProgramKey in the
    // companion.
    val isEmptyProgram: Boolean
        get() = isFocusProgram || programKey == -100
    val isFocusProgram: Boolean
        get() = isFocusProgramKey(programKey)
    fun hasPersonalProgramKey(): Boolean = isPersonalProgramKey(programKey)
    // Covers the odd keys 19..31 plus everything isAshaOrSpecialProgram accepts, so a personal
    // program based on key 18 is extended too.
    val isExtendedProgram: Boolean
        get() = isOddProgramKey || isAshaOrSpecialProgram
    val isTs3Program: Boolean
        get() = isTs3ProgramKey(programKey)

    val isTs3Type: Boolean
        get() = personalProgramType === PersonalProgramType.PP_TYPE_TS3

    // Keys 100..102 or a personal program typed PP_TYPE_TS3; either one makes both check functions
    // above return true.
    val isTs3Related: Boolean
        get() = isTs3Program || isTs3Type

    // Keys 12..15 map in order to front, reverse, left and right focus; any other key, including
    // -100, yields UNKWNOWN rather than failing.
    private fun mapFocusTemplate(programKey: Int): ProgramTemplate {
        return when (programKey) {
            12 -> ProgramTemplate.FRONT_FOCUS
            13 -> ProgramTemplate.REVERSE_FOCUS
            14 -> ProgramTemplate.LEFT_FOCUS
            15 -> ProgramTemplate.RIGHT_FOCUS
            else -> ProgramTemplate.UNKWNOWN
        }
    }

    // Builder-style setters that write into this instance's own volume array and return the same
    // instance for chaining; nothing is copied.
    fun withVolume2(volume: Int) = apply {
        setVolumeAt(2, volume)
    }

    fun withVolume3(volume: Int) = apply {
        setVolumeAt(3, volume)
    }

    fun withVolume4(volume: Int) = apply {
        setVolumeAt(4, volume)
    }

    // mode indexes the volume array directly, so any mode outside its bounds throws
    // ArrayIndexOutOfBoundsException.
    fun getVolumeAt(mode: Int): Int {
        return volume[mode]
    }

    // Writes in place; after copyChecked the original and the copy share this array, so a write
    // here shows in both.
    fun setVolumeAt(mode: Int, value: Int) = apply{
        volume[mode] = value
    }

    // Only the message's index is kept, the same integer form the smartSpeak defaults use.
    fun setSmartSpeakAMessage(audioProgram: AudioProgram) {
        smartSpeakA = audioProgram.index
    }

    fun setSmartSpeakBMessage(audioProgram: AudioProgram) {
        smartSpeakB = audioProgram.index
    }

    // Reads only the argument, never this, and the !! throws NullPointerException on null.
    // Example: a Zen program in VC mode 3 with micOn 0 and no TS3, ASHA or key-18/20 link fails
    // requiresStandardCheck, so requestedStandardProgram stays true and it returns true. An MT
    // program always returns false because it passes requiresStandardCheck.
    fun needsReset(newProgram: HaDeviceProgram?): Boolean {
        val program = newProgram!!
        // Every type other than MT, including a null programType, starts out requesting the
        // standard program.
        var requestedStandardProgram = program.programType != TemplateType.MT
        if (program.programType == TemplateType.Zen) {
            // In VC modes 3 and 4 a Zen program depends on the microphone state
            when (program.progVcMode) {
                3, 4 -> requestedStandardProgram = !program.isMicOn
            }
        }

        // A program that passes the standard check never needs a reset, whatever was requested
        // above.
        return if (program.requiresStandardCheck()) {
            false
        } else requestedStandardProgram
    }

    companion object {

        // Directional focus program keys: front, back, left, right
        private val FOCUS_PROGRAM_KEYS = listOf(12, 13, 14, 15)

        /**
         * The odd keys from 19 to 31; keys 18 and 20 between them are treated as special keys
         * instead.
         */
        private val ODD_PROGRAM_KEYS = listOf(19,
                                              21,
                                              23,
                                              25,
                                              27,
                                              29,
                                              31)

        private val DEX_TEMPLATES = ProgramTemplate.values().filter { it.name.startsWith("DEX") }
        private val SPECIAL_PROGRAM_KEYS = listOf(18, 20)
        private val ASHA_TEMPLATES = listOf(ProgramTemplate.ASHA_MUSIC, ProgramTemplate.ASHA_SPEECH)

        @JvmField
        val PROGRAM_KEY_COMPARATOR =
        Comparator { lhs: HaDeviceProgram, rhs: HaDeviceProgram -> compareByProgramKey(lhs, rhs) }
        private val LOCATION_COMPARATOR = Comparator { lhs: HaDeviceProgram, rhs: HaDeviceProgram ->
            compareByLocation(
                lhs,
                rhs
            )
        }

        /**
         * Bit 0 of the write flags asks for the program configuration to be written after the
         * program, bit 1 for it to be read back.
         */
        @JvmStatic
        fun needsTxPower(flags: Int): Boolean = flags and 0x01 != 0

        /**
         * Tests bit 1 alone: flags 2 or 3 give true and 1 gives false. needsTxPower tests bit 0,
         * so flags 3 makes both true.
         */
        @JvmStatic
        fun needsVersion(flags: Int): Boolean = flags and 0x02 != 0

        fun isSpProgramKey(programKey: Int): Boolean {
            return programKey in 0..7
        }
        @JvmStatic
        fun isSpecialProgramKey(programKey: Int): Boolean {
            return SPECIAL_PROGRAM_KEYS.contains(programKey)
        }
        @JvmStatic
        fun isOddProgramKey(programKey: Int): Boolean {
            return ODD_PROGRAM_KEYS.contains(programKey)
        }
        @JvmStatic
        fun isFocusProgramKey(programKey: Int): Boolean {
            return getFocusProgramKeys().contains(programKey)
        }
        @JvmStatic
        fun isEmptyProgramKey(programKey: Int): Boolean = isFocusProgramKey(programKey) || programKey == -100
        /**
         * Only keys from 128 up; negative keys such as -100 are never personal.
         */
        @JvmStatic
        fun isPersonalProgramKey(programKey: Int): Boolean {
            return programKey >= 128
        }
        /**
         * Covers 8..31 and the TS3 keys 100..102. It leaves out the 0..7 range accepted by
         * isSpProgramKey and every personal key from 128 up.
         */
        @JvmStatic
        fun isKnownKey(programKey: Int): Boolean {
            return programKey in 8..31 || programKey in 100..102
        }
        @JvmStatic
        fun isSpecialOrOddProgramKey(programKey: Int): Boolean {
            return isSpecialProgramKey(programKey) || isOddProgramKey(programKey)
        }
        @JvmStatic
        fun isTs3ProgramKey(programKey: Int): Boolean {
            return programKey in 100..102
        }

        /**
         * Returns the shared list itself, typed as a read-only List.
         */
        fun getFocusProgramKeys(): List<Int> {
            return FOCUS_PROGRAM_KEYS
        }

        /**
         * Starts from copyWith, so the result owns fresh arrays and has programType and derivedKey
         * recomputed. The program's own progVcMode is captured first and drives volumeSteps and
         * volumeNeutralStep, even if a personal program's mode is changed below. Personal keys
         * (128 and up) keep their own step counts, usage count and timestamp. Other keys take
         * volumeSteps from the device config for their VC mode, and soundInVolumeSteps from mode
         * 3.
         */
        @JvmStatic
        fun forDevice(program: HaDeviceProgram, device: HaDevice): HaDeviceProgram {
            val prepared = program.copyWith()
            val vcProgramMode: Int = program.progVcMode
            if (program.hasPersonalProgramKey()) {
                val templateProgram = ProgramUtils.findProgramByKey(device, prepared.basedOnProgramKey)
                val opposedProgramMode = ProgramUtils.resolveProgramKey(program, device)
                // A personal program keeps its own VC mode only when its base program is found on
                // the device with a different mode. If the base is missing or has the same mode,
                // the value from ProgramUtils.resolveProgramKey is used.
                prepared.progVcMode = if (templateProgram != null && templateProgram.progVcMode != program.progVcMode) program.progVcMode else opposedProgramMode
            }
            prepared.volumeSteps = if (program.hasPersonalProgramKey()) program.volumeSteps else device.config.getVolume(vcProgramMode)
            prepared.soundInVolumeSteps = if (program.hasPersonalProgramKey()) program.soundInVolumeSteps else device.config.getVolume(3)
            // Indexed by the original VC mode for every key type, personal ones included.
            prepared.volumeNeutralStep = device.config.getNeutralVolumes()[vcProgramMode]
            prepared.isSoundMixerVisible = program.requiresDeviceCheck()
            // needsReset reads only its argument, so this judges the incoming program, not the
            // copy with its possibly changed VC mode.
            prepared.isUnmuteOnVolumeChange = prepared.needsReset(program)
            if (program.hasPersonalProgramKey()) {
                prepared.usageCount = program.usageCount
                prepared.creationTimeStamp = program.creationTimeStamp
            }
            return prepared
        }

        /**
         * Accepts only the odd keys 19..31, 18, 20, 100..102 and the focus keys 12..15; any other
         * key, such as 16 or a personal key, returns null. Focus keys carry their direction's
         * message, and the rest carry NO_MESSAGE.
         */
        @JvmStatic
        fun createForKey(programKey: Int): HaDeviceProgram? {
            val audioProgram: AudioProgram
            audioProgram = when (programKey) {
                19, 21, 23, 25, 27, 29, 31, 20, 18,
                100, 101 , 102-> AudioProgram.NO_MESSAGE
                12 -> AudioProgram.FRONT
                13 -> AudioProgram.BACK
                14 -> AudioProgram.LEFT
                15 -> AudioProgram.RIGHT
                else -> return null
            }
            return createWithMessage(programKey, audioProgram)
        }

        /**
         * The message index serves as both icon and smartSpeakA, the key doubles as location, and
         * every program made here has micOn 1, VC mode 4 and programTemplate -1. Only keys 18 and
         * 20 are marked streaming and get ppStack 2. Example: key 20 gives derivedKey
         * "asha_20_-1", key 12 gives "directional_focus" and key 19 gives an empty derivedKey.
         */
        private fun createWithMessage(programKey: Int, audioProgram: AudioProgram): HaDeviceProgram? {
            val icon = audioProgram.index
            val emptyWupsLearning = byteArrayOf()
            val defaultFinetuning = intArrayOf(0, 0, 0)
            val programType = TemplateType.forTemplateKey(-1)
            val derivedKey = buildProgramName(programKey, programKey, -1)
            val isStreamingProgram = isSpecialProgramKey(programKey)
            val smartSpeakA = audioProgram.index
            val ppStack = if (isSpecialProgramKey(programKey)) 2 else 0
            return HaDeviceProgram(
                    programKey = programKey,
                    location = programKey,
                    icon = icon,
                    basedOnProgramKey = 0,
                    programTemplate = -1,
                    programType = programType,
                    isLongKey = false,
                    isStreamingProgram = isStreamingProgram,
                    micOn = 1,
                    smartSpeakA = smartSpeakA,
                    smartSpeakB = 0,
                    progVcMode = 4,
                    ppStack = ppStack,
                    wupsLearning = emptyWupsLearning,
                    finetuning = defaultFinetuning,
                    derivedKey = derivedKey
            )
        }

        /**
         * The ranges do not overlap: 0..7 gives "sp_<spPp>_<key>", 128 and up "pp_<programKey>",
         * and 18 or 20 "asha_<programKey>_<key>". Keys 12..15 give the fixed "directional_focus",
         * 100..102 give "ts3_<spPp>_<key>", and every other key gives an empty string. As the
         * derivedKey default, spPp is the location, so key 3 at location 5 with template 7 gives
         * "sp_5_7".
         */
        @JvmStatic
        fun buildProgramName(programKey: Int, spPp: Int, key: Int): String {
            return when {
                isSpProgramKey(programKey) -> "sp_" + spPp + "_" + key
                isPersonalProgramKey(programKey) -> "pp_$programKey"
                isSpecialProgramKey(programKey) -> "asha_" + programKey + "_" + key
                isFocusProgramKey(programKey) -> "directional_focus"
                isTs3ProgramKey(programKey) -> "ts3_" + spPp + "_" + key
                else -> ""
            }
        }

        @JvmStatic
        fun HaDeviceProgram.copyOf(): HaDeviceProgram {
            return copyWith()
        }

        private fun compareByProgramKey(
                lhs: HaDeviceProgram,
                rhs: HaDeviceProgram
        ): Int {
            return lhs.programKey.compareTo(rhs.programKey)
        }

        private fun compareByLocation(
                lhs: HaDeviceProgram,
                rhs: HaDeviceProgram
        ): Int {
            return lhs.location.compareTo(rhs.location)
        }
    }

    // The defaults copy volume, finetuning, wupsLearning and tvStreamId, so the new instance can
    // be changed without touching this one. programType and derivedKey are not parameters, so a
    // program whose derivedKey was passed explicitly, or whose programType was set later, comes
    // back with the computed values and may not equal this.
    fun copyWith(
        databaseId: Int = this.databaseId,
        programKey: Int = this.programKey,
        location: Int = this.location,
        icon: Int = this.icon,
        basedOnProgramKey: Int = this.basedOnProgramKey,
        programTemplate: Int = this.programTemplate,
        isLongKey: Boolean = this.isLongKey,
        isStreamingProgram: Boolean = this.isStreamingProgram,
        smartSpeakA: Int = this.smartSpeakA,
        smartSpeakB: Int = this.smartSpeakB,
        progVcMode: Int = this.progVcMode,
        micOn: Int = this.micOn,
        volume: IntArray = this.volume.copyOf(),
        mute: Int = this.mute,
        ppStack: Int = this.ppStack,
        finetuning: IntArray = this.finetuning.copyOf(),
        volumeSteps: Int = this.volumeSteps,
        soundInVolumeSteps: Int = this.soundInVolumeSteps,
        wupsLearning: ByteArray = this.wupsLearning.copyOf(),
        creationTimeStamp: Long = this.creationTimeStamp,
        usageCount: Int = this.usageCount,
        personalProgramType: PersonalProgramType = this.personalProgramType,
        tvStreamId: ByteArray = this.tvStreamId.copyOf(),
        volumeNeutralStep: Int = this.volumeNeutralStep,
        isSoundMixerVisible: Boolean = this.isSoundMixerVisible,
        isUnmuteOnVolumeChange: Boolean = this.isUnmuteOnVolumeChange
    ): HaDeviceProgram {
        // programType and derivedKey are recomputed from the copied values
        return HaDeviceProgram(
                databaseId = databaseId,
                programKey = programKey,
                location = location,
                icon = icon,
                basedOnProgramKey = basedOnProgramKey,
                programTemplate = programTemplate,
                isLongKey = isLongKey,
                isStreamingProgram = isStreamingProgram,
                smartSpeakA = smartSpeakA,
                smartSpeakB = smartSpeakB,
                progVcMode = progVcMode,
                micOn = micOn,
                volume = volume,
                mute = mute,
                ppStack = ppStack,
                finetuning = finetuning,
                volumeSteps = volumeSteps,
                soundInVolumeSteps = soundInVolumeSteps,
                wupsLearning = wupsLearning,
                creationTimeStamp = creationTimeStamp,
                usageCount = usageCount,
                personalProgramType = personalProgramType,
                tvStreamId = tvStreamId,
                volumeNeutralStep = volumeNeutralStep,
                isSoundMixerVisible = isSoundMixerVisible,
                isUnmuteOnVolumeChange = isUnmuteOnVolumeChange
        )
    }

    // Passes every field through, including programType, derivedKey and the @Ignore fields. The
    // array defaults are this instance's own arrays, though, so unless new arrays are passed,
    // writes to volume or finetuning on either object show in both.
    fun copyChecked(
        databaseId: Int = this.databaseId,
        programKey: Int = this.programKey,
        location: Int = this.location,
        icon: Int = this.icon,
        basedOnProgramKey: Int = this.basedOnProgramKey,
        programTemplate: Int = this.programTemplate,
        programType: TemplateType? = this.programType,
        isLongKey: Boolean = this.isLongKey,
        isStreamingProgram: Boolean = this.isStreamingProgram,
        smartSpeakA: Int = this.smartSpeakA,
        smartSpeakB: Int = this.smartSpeakB,
        progVcMode: Int = this.progVcMode,
        micOn: Int = this.micOn,
        volume: IntArray = this.volume,
        mute: Int = this.mute,
        ppStack: Int = this.ppStack,
        finetuning: IntArray = this.finetuning,
        volumeSteps: Int = this.volumeSteps,
        soundInVolumeSteps: Int = this.soundInVolumeSteps,
        wupsLearning: ByteArray = this.wupsLearning,
        creationTimeStamp: Long = this.creationTimeStamp,
        usageCount: Int = this.usageCount,
        personalProgramType: PersonalProgramType = this.personalProgramType,
        derivedKey: String = this.derivedKey,
        tvStreamId: ByteArray = this.tvStreamId,
        volumeNeutralStep: Int = this.volumeNeutralStep,
        isSoundMixerVisible: Boolean = this.isSoundMixerVisible,
        isUnmuteOnVolumeChange: Boolean = this.isUnmuteOnVolumeChange
    ): HaDeviceProgram {
        return HaDeviceProgram(
                databaseId = databaseId,
                programKey = programKey,
                location = location,
                icon = icon,
                basedOnProgramKey = basedOnProgramKey,
                programTemplate = programTemplate,
                programType = programType,
                isLongKey = isLongKey,
                isStreamingProgram = isStreamingProgram,
                smartSpeakA = smartSpeakA,
                smartSpeakB = smartSpeakB,
                progVcMode = progVcMode,
                micOn = micOn,
                volume = volume,
                mute = mute,
                ppStack = ppStack,
                finetuning = finetuning,
                volumeSteps = volumeSteps,
                soundInVolumeSteps = soundInVolumeSteps,
                wupsLearning = wupsLearning,
                creationTimeStamp = creationTimeStamp,
                usageCount = usageCount,
                personalProgramType = personalProgramType,
                derivedKey = derivedKey,
                tvStreamId = tvStreamId,
                volumeNeutralStep = volumeNeutralStep,
                isSoundMixerVisible = isSoundMixerVisible,
                isUnmuteOnVolumeChange = isUnmuteOnVolumeChange
        )
    }

    // Compares every field except creationTimeStamp, and compares arrays by content, so two copies
    // of one program made at different times are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HaDeviceProgram
        if (databaseId != other.databaseId) return false
        if (programKey != other.programKey) return false
        if (location != other.location) return false
        if (icon != other.icon) return false
        if (basedOnProgramKey != other.basedOnProgramKey) return false
        if (programTemplate != other.programTemplate) return false
        if (programType != other.programType) return false
        if (isLongKey != other.isLongKey) return false
        if (isStreamingProgram != other.isStreamingProgram) return false
        if (smartSpeakA != other.smartSpeakA) return false
        if (smartSpeakB != other.smartSpeakB) return false
        if (progVcMode != other.progVcMode) return false
        if (micOn != other.micOn) return false
        if (!volume.contentEquals(other.volume)) return false
        if (mute != other.mute) return false
        if (ppStack != other.ppStack) return false
        if (!finetuning.contentEquals(other.finetuning)) return false
        if (volumeSteps != other.volumeSteps) return false
        if (soundInVolumeSteps != other.soundInVolumeSteps) return false
        if (!wupsLearning.contentEquals(other.wupsLearning)) return false
        if (usageCount != other.usageCount) return false
        if (personalProgramType != other.personalProgramType) return false
        if (derivedKey != other.derivedKey) return false
        if (!tvStreamId.contentEquals(other.tvStreamId)) return false
        if (volumeNeutralStep != other.volumeNeutralStep) return false
        if (isSoundMixerVisible != other.isSoundMixerVisible) return false
        if (isUnmuteOnVolumeChange != other.isUnmuteOnVolumeChange) return false
        return true
    }

    // Uses the same fields as equals, with creationTimeStamp left out, content hashes for the
    // arrays and 0 for a null programType, so equal programs hash alike. Most fields are var, so
    // changing one while the program sits in a HashSet or HashMap key changes its hash.
    override fun hashCode(): Int {
        var result = databaseId
        result = 31 * result + programKey
        result = 31 * result + location
        result = 31 * result + icon
        result = 31 * result + basedOnProgramKey
        result = 31 * result + programTemplate
        result = 31 * result + (programType?.hashCode() ?: 0)
        result = 31 * result + isLongKey.hashCode()
        result = 31 * result + isStreamingProgram.hashCode()
        result = 31 * result + smartSpeakA
        result = 31 * result + smartSpeakB
        result = 31 * result + progVcMode
        result = 31 * result + micOn
        result = 31 * result + volume.contentHashCode()
        result = 31 * result + mute
        result = 31 * result + ppStack
        result = 31 * result + finetuning.contentHashCode()
        result = 31 * result + volumeSteps
        result = 31 * result + soundInVolumeSteps
        result = 31 * result + wupsLearning.contentHashCode()
        result = 31 * result + usageCount
        result = 31 * result + personalProgramType.hashCode()
        result = 31 * result + derivedKey.hashCode()
        result = 31 * result + tvStreamId.contentHashCode()
        result = 31 * result + volumeNeutralStep
        result = 31 * result + isSoundMixerVisible.hashCode()
        result = 31 * result + isUnmuteOnVolumeChange.hashCode()
        return result
    }

    // Unlike equals it includes creationTimeStamp, and it prints array contents rather than array
    // identities.
    override fun toString(): String {
        return "HaDeviceProgram(" +
                "id=$databaseId, " +
                "programKey=$programKey, " +
                "location=$location, " +
                "icon=$icon, " +
                "basedOnProgramKey=$basedOnProgramKey, " +
                "programTemplate=$programTemplate, " +
                "programType=$programType, " +
                "isLongKey=$isLongKey, " +
                "isStreamingProgram=$isStreamingProgram, " +
                "smartSpeakA=$smartSpeakA, " +
                "smartSpeakB=$smartSpeakB, " +
                "progVcMode=$progVcMode, " +
                "micOn=$micOn, " +
                "volume=${volume.contentToString()}, " +
                "mute=$mute, " +
                "ppStack=$ppStack, " +
                "finetuning=${finetuning.contentToString()}, " +
                "volumeSteps=$volumeSteps, " +
                "soundInVolumeSteps=$soundInVolumeSteps, " +
                "wupsLearning=${wupsLearning.contentToString()}, " +
                "creationTimeStamp=$creationTimeStamp, " +
                "usageCount=$usageCount, " +
                "personalProgramType=$personalProgramType, " +
                "derivedKey='$derivedKey', " +
                "tvStreamId=${tvStreamId.contentToString()}, " +
                "volumeNeutralStep=$volumeNeutralStep, " +
                "isSoundMixerVisible=$isSoundMixerVisible, " +
                "isUnmuteOnVolumeChange=$isUnmuteOnVolumeChange" +
                ")"
    }


}
