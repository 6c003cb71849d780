/*
 * Builds in-memory HaDevice objects with preset brand, configuration, settings and program lists.
 * createDevice and createDeviceWithFlag both go through createBinauralDevice. That method first
 * builds a right-side monaural device in createMonauralDevice, then overwrites its fitting mode,
 * side, model code and programs. Program lists come from createDefaultModels, which pairs ten
 * fixed program codes with the defaults from ProgramDefaults and passes them through
 * buildModelList into createModelList. The shared IntArray templates are copied into each device,
 * so devices never share those arrays with each other or with the object.
 */
package com.dornevia.android.sdk.devicefactory

import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.audioprogram.Language
import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.ProgramTemplate
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import com.dornevia.android.sdk.hearigaids.data.models.UserId
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConstants
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareTypeConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration
import java.util.Locale

/**
 * Responsible for creating binaural Evoke device with specified programs.
 *
 */
object HaDeviceFactory  {

    /**
     * Assigned to productionModel on every device built by createMonauralDevice.
     */
    private const val PRODUCTION_MODEL: Int = 19
    /**
     * Model code for the monaural base device, and the model code createDevice passes on to the
     * binaural device.
     */
    private const val BINAURAL_MODEL = 28

    // $$$$$$$$$$ BRAND CONFIGURATION $$$$$$$$$$
    private val hearingAidModelCodes = mapOf("EVOKE 440" to 440)

    private lateinit var brandList: HaBrandConfiguration

    private val defaultSettings = WriterConfiguration(4, 5, 256, 8192, 168)

    /**
     * Gatt configuration section
     */

    private val gattConfig: FirmwareConfiguration

    /**
     * Each firmware type configuration pairs a FirmwareConstants version with an empty string;
     * devicesByCode keys them by byte code.
     */
    private val standardDevice = FirmwareTypeConfiguration(
        FirmwareConstants.fallbackVersion,
        ""
    )
    private val zenDevice = FirmwareTypeConfiguration(FirmwareConstants.otaVersion, "")
    private val mtDevice = FirmwareTypeConfiguration(FirmwareConstants.mmfwVersion, "")
    private val otherDevice = FirmwareTypeConfiguration(FirmwareConstants.otauVersion, "")


    // Firmware type configurations keyed by firmware type code
    private val devicesByCode = mapOf(25.toByte() to standardDevice,
                                      26.toByte() to zenDevice,
                                      34.toByte() to mtDevice,
                                      41.toByte() to otherDevice)

    /**
     * Object properties initialise in textual order, so this block runs after devicesByCode and
     * defaultSettings are set. If it moved above them, gattConfig would be built from
     * uninitialised fields.
     */
    init {
        brandList = HaBrandConfiguration(0, HaDeviceFactory.hearingAidModelCodes)
        gattConfig =
            FirmwareConfiguration(devicesByCode, FirmwareConstants.fallbackVersion,
                HaDeviceFactory.defaultSettings, 241, 100L, 100L, 100L
            )
    }

    /**
     * These arrays are public templates that createMonauralDevice copies. Changing an element here
     * affects devices built later but not ones already built. leftIndices and copyIndices hold
     * equal values but are separate arrays.
     */
    @JvmStatic
    val leftIndices = intArrayOf(0, 0, 7, 7, 4)
    @JvmStatic
    val zeroIndices = intArrayOf(0, 0, 0)
    @JvmStatic
    val rightIndices = intArrayOf(0, 0, 8, 18, 9)

    @JvmStatic
    val copyIndices = intArrayOf(0, 0, 7, 7, 4)

    /**
     * The user id both emulated sides hold, in hex: the user id characteristic carries the 16
     * bytes it spells, with no zero among them, as a read user id must have.
     */
    private const val EMULATED_USER_ID = "656d756c617465642d706169722d3031"

    private val devName = String.format(Locale.US, "%s_ha_device", "monaural")

    /**
     * Uses BINAURAL_MODEL as the model code, so the result matches createBinauralDevice called
     * with that code.
     */
    @JvmStatic
    fun createDevice(side: Side, brand: HaBrandConfiguration,
                     firmwareConfiguration: FirmwareConfiguration): HaDevice {
        return createBinauralDevice(side,
            BINAURAL_MODEL, brand, firmwareConfiguration)
    }

    fun createBinauralDevice(side: Side, modelCode: Int, brand: HaBrandConfiguration,
                             firmwareConfiguration: FirmwareConfiguration): HaDevice {
        // Starts from the monaural base device, which sets the side to RIGHT and the mode to
        // MONAURAL. The lines below replace those values.
        val device = createMonauralDevice(getDeviceName(side), brand, firmwareConfiguration)
        device.fittingMode = ChannelMode.BINAURAL
        device.side = side
        device.modelCode = modelCode
        // Replaces the base device's program list with a freshly built list.
        device.programs = HaDeviceFactory.createDefaultModels()

        return device
    }


    /**
     * Same as createBinauralDevice except that TV streaming is switched on.
     */
    fun createDeviceWithFlag(side: Side,
                             modelCode: Int, brand: HaBrandConfiguration,
                             firmwareConfiguration: FirmwareConfiguration): HaDevice {
        val device = createBinauralDevice(side, modelCode, brand, firmwareConfiguration)
        // Changes only the settings object of this device. The flag is set after construction, so
        // every other field equals what createBinauralDevice returns.
        device.settings.isTvStreaming = true
        return device
    }

    /**
     * Walks codes in order and builds one program per code. Position i reads indices[i], progs[i],
     * altProgs[i] and models[i]. Each of those must have at least codes.size entries, or indexing
     * throws.
     */
    private fun createModelList(
        codes: List<Int>,
        indices: List<Int>,
        progs: Array<AudioProgram>,
        altProgs: Array<AudioProgram>,
        models: Array<ProgramTemplate>
    ): List<HaDeviceProgram> {
        val list = ArrayList<HaDeviceProgram>(codes.size)
        var index = 0
        for (code in codes) {
            // The post-increment means index - 1 is the current position in every lookup below.
            var model = models[index++].key
            var mode = 0
            // Zen forces template 38 and turns the mic on only when the alternate program is A; MT
            // forces template 53. TemplateType.forTemplateKey maps 38 to Zen and 53 to MT.
            if (progs[index - 1] == AudioProgram.ZEN) {
                // A ZEN program whose alternate is A gets micOn 1. Any other ZEN program gets 0,
                // and non-ZEN programs keep 0.
                mode =
                    if (altProgs[index - 1] == AudioProgram.A) 1 else 0
                // Zen template program
                model = 38
            } else if (progs[index - 1] == AudioProgram.MT) {
                // MT template program
                model = 53
            }

            // This value only affects progVcMode.
            val TVMute =
                altProgs[index - 1] == AudioProgram.A || altProgs[index - 1] == AudioProgram.B || altProgs[index - 1] == AudioProgram.C
            // Example: ZEN with alternate B gives progVcMode 3. ZEN with an alternate other than
            // A, B or C, or any non-ZEN program, gives 4.
            val progMem = if (progs[index - 1] == AudioProgram.ZEN && TVMute)
                3
            else
                4

            // Program code 100 carries the TV stream ids
            val wupsData = if ((code == 100))
                // Only code 100 gets these four stream id bytes. Every other code gets an empty
                // array.
                byteArrayOf(
                    22,
                    33,
                    44,
                    55
                )
            else
                byteArrayOf()

            val streamingProgram = HaDeviceProgram.isSpecialProgramKey(code)

            // Programs that isSpecialProgramKey accepts get mute 2 and are flagged as streaming.
            val mute = if (streamingProgram) 2 else 0

            // programKey and location both equal the code. isLongKey is true from position 5 on,
            // which for the default codes means 5, 6, 20, 18 and 100. Each program gets its own
            // new finetuning array.
            val haDeviceProgram = HaDeviceProgram(
                programKey = code,
                location = code,
                icon = indices[index - 1],
                programTemplate = model,
                isLongKey = index - 1 >= 5,
                isStreamingProgram = streamingProgram,
                smartSpeakA = progs[index - 1].index,
                smartSpeakB = altProgs[index - 1].index,
                progVcMode = progMem,
                micOn = mode,
                mute = mute,
                finetuning = intArrayOf(0, 0, 0),
                wupsLearning = byteArrayOf(),
                tvStreamId = wupsData
            )
            list.add(haDeviceProgram)
        }
        return list
    }

    /**
     * Lowercases the enum name, so Side.LEFT gives "left_ha_device".
     */
    private fun getDeviceName(side: Side): String {
        return String.format(Locale.US, "%s_ha_device", side.name.lowercase(Locale.US))
    }

    private fun buildModelList(codes: List<Int>, indices: List<Int>,
                               progs: Array<AudioProgram>, altProgs: Array<AudioProgram>,
                               models: Array<ProgramTemplate>): List<HaDeviceProgram> {
        return HaDeviceFactory.createModelList(codes,  indices, progs, altProgs, models)
    }

    /**
     * Builds a new list on each call. Because indices holds each default program's index, a
     * program's icon always equals its smartSpeakA value. The ten codes require ProgramDefaults to
     * supply at least ten entries in each array.
     */
    @JvmStatic
    fun createDefaultModels(): List<HaDeviceProgram> {
        val codes: List<Int> = listOf(0, 1, 2, 3, 4, 5, 6, 20, 18, 100)
        val defaultPrograms = ProgramDefaults.getDefaultPrograms()
        val alternatePrograms: Array<AudioProgram> =
            ProgramDefaults.getAlternatePrograms()
        val defaultModels: Array<ProgramTemplate> =
            ProgramDefaults.getDefaultModels()
        val indices = ArrayList<Int>(defaultPrograms.size)
        for (prog in defaultPrograms) {
            indices.add(prog.index)
        }

        return HaDeviceFactory.buildModelList(codes, indices,
            defaultPrograms,
            alternatePrograms,
            defaultModels)
    }


    /**
     * The brand model string comes from brand.pricePointMapping. A null result becomes an empty
     * string.
     */
    private fun createMonauralDevice(name: String?, brand: HaBrandConfiguration,
                                     firmwareConfiguration: FirmwareConfiguration): HaDevice {
        val device = HaDevice(name)
        val pricePoint: HaPricePoint = HaPricePoint.MODEL_440
        val model = pricePoint.toString(brand.pricePointMapping)

        // Settings
        device.fittingMode = ChannelMode.MONAURAL
        device.side = Side.RIGHT

        // Config
        device.modelCode = BINAURAL_MODEL
        device.manufacturer = "Acme Hearing Ltd"
        device.privateLabel = brand.privateLabelNumber

        device.brand = HaBrand(model ?: "", pricePoint)

        val config = HaDeviceConfig()

        config.smartSpeakLanguage = Language.en_INT.smartSpeakLanguage
        config.bootProgram = 0
        // Copies keep this device's arrays separate from the shared templates.
        config.volumes = HaDeviceFactory.rightIndices.copyOf()
        config.neutralVolumes = HaDeviceFactory.copyIndices.copyOf()

        device.config = config

        // DeviceData
        val data = HaDeviceData()



        data.volumeLevels = HaDeviceFactory.leftIndices.copyOf()

        data.programKey = 0
        data.batteryLevel = 100.0
        data.finetuningValues = HaDeviceFactory.zeroIndices.copyOf()

        device.settings = data

        // Looks up the byte codes 25 and 26 in the given configuration. A missing code leaves the
        // version null.
        device.mmfwVersion = firmwareConfiguration.firmwareConfigurations[25.toByte()]?.version
        device.otafwVersion = firmwareConfiguration.firmwareConfigurations[26.toByte()]?.version

        device.isEnabled = true
        device.identity = UserId(true, EMULATED_USER_ID)

        device.productionModel = PRODUCTION_MODEL
        // createBinauralDevice overwrites this list with another freshly built one.
        device.programs = HaDeviceFactory.createDefaultModels()
        return device
    }
}
