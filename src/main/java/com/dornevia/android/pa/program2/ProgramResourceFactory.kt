/*
 * Turns hearing-aid device programs into ProgramResource values, each holding an icon, a picture,
 * a localized name and a US-English name, and caches them by program key. Lookups go through
 * getOrCreateProgramResource, which returns a cached entry or calls buildProgramResource. That
 * method picks a ProgramType from the program key and the smart speak A/B indexes, adjusts it for
 * the production model, and passes it to createResource, which builds the value and writes it to
 * the cache. The cache and the preferences DAO are fetched from their providers on every access.
 * Construction starts a coroutine that pre-builds the directional smart speak resources, and the
 * remove and refresh methods invalidate entries after a program changes.
 */
package com.dornevia.android.pa.program2

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusLeafs
import com.dornevia.android.pa.util.ImageFileUtils
import com.dornevia.android.pa.util.createConfigurationResources
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.hearigaids.data.models.HaProductFamily as ProductionModel
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import com.dornevia.android.sdk.util.toDeviceModel
import com.dornevia.pa.R
import kotlinx.coroutines.launch
import java.util.Locale

class ProgramResourceFactory(
    private val context: Context,
    private val sdk: DorneviaSdk,
    coroutineDispatcherCoroutineProvider: CoroutineScopeOwner,
    private val programResourceCacheProvider: ResourceCacheProvider,
    private val programPreferenceDaoProvider: ProgramPreferencesDaoProvider
){

    /**
     * Work started here, including the pre-loading launched by init, runs in the scope supplied by
     * the provider.
     */
    private val scope = coroutineDispatcherCoroutineProvider.scope

    /**
     * This is a getter, not a stored field, so each access asks the provider again.
     */
    private val resourceCache: ProgramIconCache
        get() = programResourceCacheProvider.get()

    /**
     * This is also read through the provider on every access.
     */
    private val programPreferences: ProgramPreferencesDao
        get() = programPreferenceDaoProvider.get()

    /**
     * This is null while the active device model is not ready, and createConfigurationResources
     * then receives a null locale.
     */
    private val currentLocale: Locale?
        get() = sdk.activeDeviceService.currentModel.takeIf { DeviceUtils.isReady(it) }?.config?.locale

     init {
        // Pre-building runs asynchronously, so callers that arrive first still get results,
        // because they build on a cache miss.
        scope.launch {
            loadAllProgramResources()
        }
    }

    /**
     * Zen Plus means smart speak A is ZEN and smart speak B is one of A, B or C. For such
     * programs, resolveDescription adds no suffix.
     */
    private fun isZenPlusProgram(program: HaDeviceProgram?): Boolean{
        return program != null && program.smartSpeakA == AudioProgram.ZEN.index &&
                program.smartSpeakB in zenPlusIndexes
    }

    /**
     * An entry matches by identity or by equal index. If nothing matches, the result is
     * ProgramType.Unknown.
     */
    private fun findConfigFor(audioProgram: AudioProgram): ProgramType{
        ProgramType.values().forEach {
            if (it.smartSpeak == audioProgram || it.smartSpeak.index == audioProgram.index){
                return it
            }
        }
        return ProgramType.Unknown
    }

    @StringRes
    private fun getSmartSpeakBSuffixResourceId(resource: ProgramResource?): Int {
        // A missing smart speak B resource yields 0 here.
        return resource?.textResourceId ?: 0
    }

    /**
     * Updates the cached program with the supplied program
     */
    fun refreshProgram(haDeviceProgram: HaDeviceProgram) {
        // The cached entry has to go first, because getOrCreateProgramResource would otherwise
        // return the stale value unchanged.
        resourceCache.remove(haDeviceProgram.programKey)
        getOrCreateProgramResource(haDeviceProgram)
    }

    /**
     * This maps smart speak B A, B and C to ZenPlus1, ZenPlus2 and ZenPlus3. Any other value maps
     * to plain Zen.
     */
    fun AudioProgram.getZenPlusConfig(): ProgramType{
        return when(this) {
            AudioProgram.A -> ProgramType.ZenPlus1
            AudioProgram.B -> ProgramType.ZenPlus2
            AudioProgram.C -> ProgramType.ZenPlus3
            else -> ProgramType.Zen
        }
    }

    /**
     * Get cached [ProgramResource] for the program the supplied [HaDeviceProgram] is based on
     * @param haDeviceProgram [HaDeviceProgram] object whose base program the resource is generated from
     */
    fun getProgramResource(haDeviceProgram: HaDeviceProgram): ProgramResource {
        // A personal program resolves and caches by the base program's key (only personal programs
        // carry one), any other by its own. It passes -1 as the production model code.
        return getOrCreateProgramResource(
            haDeviceProgram = if (haDeviceProgram.hasPersonalProgramKey())
                sdk.activeDeviceService.getProgramAt(haDeviceProgram.basedOnProgramKey) else haDeviceProgram,
            productionModelCode = -1
        )
    }

    /**
     * A cache hit is returned as is and ignores productionModelCode. On a miss, the resource is
     * built with the preferences stored under the program's derived key and cached by
     * createResource.
     */
    fun getOrCreateProgramResource(
        haDeviceProgram: HaDeviceProgram,
        productionModelCode: Int = 0
    ): ProgramResource {
        // The lookup uses programKey only, so two programs with the same key share one entry.
        val cachedValue = resourceCache[haDeviceProgram.programKey]
        return cachedValue ?: buildProgramResource(
            program = haDeviceProgram,
            programPreferences = programPreferences.findByDerivedKey(haDeviceProgram.derivedKey),
            productionModelCode = productionModelCode
        )
    }

    /**
     * The cache lookup is skipped, but createResource still overwrites the cache entry for this
     * program key.
     */
    fun getProgramResourceFromStorage(
        program: HaDeviceProgram,
        programPreferences: ProgramPreferences?
    ): ProgramResource {
        return buildProgramResource(program, programPreferences)
    }

    /**
     * Checks run in a fixed order and the first match wins: key -100, then odd keys, special keys,
     * TS3, smart speak A alone, ZEN at A, and finally a lookup by A. Every path ends in
     * createResource.
     */
    private fun buildProgramResource(
        program: HaDeviceProgram,
        programPreferences: ProgramPreferences?,
        productionModelCode: Int = 0
    ): ProgramResource {

        // Directional focus program
        if (program.programKey == -100) {
            return createResource(
                program = program,
                programType = ProgramType.DirectionalFocus,
                programPreferences = programPreferences
            )
        }

        // An odd program key uses the DEX type, adjusted for the model derived from
        // productionModelCode.
        if (program.isOddProgramKey) {
            return createResource(program, resolveConfigForModel(program, ProgramType.DEX, productionModelCode.toDeviceModel()), programPreferences)
        }

        if (program.isSpecialProgramKey) {
            // Among special keys, key 20 is music streaming and every other special key is speech
            // streaming.
            val type = if (program.isProgramKey20) ProgramType.ASHA_MUSIC else ProgramType.ASHA_SPEECH
            return createResource(
                program = program,
                programType = resolveConfigForModel(program, type, productionModelCode.toDeviceModel()),
                programPreferences = programPreferences
            )
        }

        // When smart speak B is set, B is treated as smart speak A of a synthetic program. That
        // build can itself write a cache entry, but the outer createResource writes later, so the
        // outer result ends up stored under this program's key.
        val smartSpeakBResource =
            if (program.smartSpeakB != AudioProgram.NO_MESSAGE.index) {
                AudioProgram.from(program.smartSpeakB).let { smartSpeakB ->
                    createForSmartSpeaks(
                        program.programKey,
                        smartSpeakB,
                        AudioProgram.NO_MESSAGE
                    )
                }
            } else null

        // TS3-related programs take the TS3 type directly. This check comes after the B resource
        // is built, so a TS3 program still carries its suffix resource.
        if (program.isTs3Related) {
             return createResource(program, ProgramType.TS3, programPreferences, smartSpeakBResource)
        }

        val smartSpeakA = AudioProgram.from(program.smartSpeakA)

        // without smart speak B, use the configuration matching smart speak A
        if (program.smartSpeakB == AudioProgram.NO_MESSAGE.index) {
            // This takes the first ProgramType whose smart speak is A. If none exists, control
            // falls through to the ZEN and fallback branches.
            val programType = ProgramType.values().firstOrNull { it.smartSpeak == smartSpeakA }
            if (programType != null) {
                return createResource(
                    program = program,
                    programType = resolveConfigForModel(program, programType, productionModelCode.toDeviceModel()),
                    programPreferences = programPreferences,
                    smartSpeakBResource = smartSpeakBResource
                )
            }
        }


        //ZenPlus creation if ZEN at A
        if (program.smartSpeakA == AudioProgram.ZEN.index){
            // The B resource computed above is passed along, but resolveDescription adds no suffix
            // for Zen Plus programs.
            val zenPlusSmartSpeakB = AudioProgram.from(program.smartSpeakB)
            return createResource(
                program = program,
                programType = zenPlusSmartSpeakB.getZenPlusConfig(),
                programPreferences = programPreferences,
                smartSpeakBResource = smartSpeakBResource
            )
        }

        //for all other configurations
        return createResource(
            program = program,
            programType = resolveConfigForModel(program, findConfigFor(smartSpeakA), productionModelCode.toDeviceModel()),
            programPreferences = programPreferences,
            smartSpeakBResource = smartSpeakBResource
        )
    }

    private fun createResource(
        program: HaDeviceProgram,
        programType: ProgramType,
        programPreferences: ProgramPreferences?,
        smartSpeakBResource: ProgramResource? = null
    ): ProgramResource {
        // The locale is read once, so the localized name and the stored locale agree even if the
        // device changes during the build.
        val locale = currentLocale
        val resources = context.createConfigurationResources(sdk.demoSpecification.isEnabled, locale = locale)
        // A second Resources fixed to Locale.US produces the English name, whatever the device
        // locale is.
        val defaultResources = context.createConfigurationResources(sdk.demoSpecification.isEnabled, Locale.US)

        val iconStyleResourceId = programType.iconStyleResourceId
        val pictureResourceId = programType.pictureResourceId
        // A program of TS3 type always takes the TV text, even when a different ProgramType was
        // chosen.
        val textResourceId = if (program.isTs3Type) {
            ProgramType.TV.textResourceId
        } else {
            programType.textResourceId
        }
        // A user-chosen icon name from preferences wins over the entry name of the type's icon
        // style resource.
        val iconIdentifier: String = programPreferences?.iconResourceIdentifier ?: resources.getResourceEntryName(iconStyleResourceId)
        // The stored photo is used only if its file still exists. Otherwise the type's picture
        // resource URI is used, or an empty string when the picture id is 0.
        val pictureUri: String = programPreferences?.photoUri?.takeIf { ImageFileUtils.fileExists(it) } ?: if (pictureResourceId != 0) {
            ImageFileUtils.resourceUri(context, pictureResourceId).toString()
        } else ""

        // The localized description is made non-null with orEmpty. The English one may stay null.
        val description = resolveDescription(program, programPreferences, smartSpeakBResource, textResourceId, resources).orEmpty()
        val defaultDescription = resolveDescription(program, programPreferences, smartSpeakBResource, textResourceId, defaultResources)

        // The name and localizedName fields both receive the localized description.
        return ProgramResource(
            programIconResourceIdentifier = iconIdentifier,
            smartSpeakBResources = smartSpeakBResource,
            programIconResourceId = pictureResourceId,
            programImagePath = pictureUri,
            name = description,
            localizedName = description,
            nameEnglish = defaultDescription,
            locale = locale,
            iconResourceId = iconStyleResourceId,
            pictureResourceId = pictureResourceId,
            textResourceId = textResourceId
        ).also { resourceCache.put(program.programKey, it) }
    }

    /**
     * The position of smart speak A among the direction types selects a focus program key. For
     * example, the type made from LEFT has index 2 and takes getFocusProgramKeys()[2]. A type that
     * is not a direction gives -1 and keeps the supplied programKey.
     */
    fun createForSmartSpeaks(
        programKey: Int,
        smartSpeakA: AudioProgram,
        smartSpeakB: AudioProgram
    ): ProgramResource {
        val index: Int = smartSpeakTypes.indexOfFirst { it == smartSpeakA }
        // If the focus key list is shorter than the index, the supplied key is used, but the
        // cached path is still taken because the index is not negative.
        val program = HaDeviceProgram.getFocusProgramKeys().getOrNull(index) ?: programKey
        val syntheticProgram = HaDeviceProgram(
            programKey = program,
            smartSpeakA = smartSpeakA.index,
            smartSpeakB = smartSpeakB.index,
            programTemplate = -1,
            wupsLearning = byteArrayOf(),
            finetuning = intArrayOf()
        )
        // Non-directional speaks share their key with other resources, so they are always built.
        return if (index < 0) {
            // Building directly bypasses the cache lookup, yet createResource still overwrites the
            // entry under that key.
            buildProgramResource(
                program = syntheticProgram,
                programPreferences = programPreferences.findByDerivedKey(syntheticProgram.derivedKey)
            )
        } else {
            getOrCreateProgramResource(syntheticProgram)
        }
    }

    /**
     * This builds or fetches the resource for a single smart speak A under the given key.
     */
    fun createForSmartSpeakAndKey(programKey: Int, smartSpeakA: AudioProgram) =
        createForSmartSpeaks(programKey, smartSpeakA, AudioProgram.NO_MESSAGE)


    /**
     * Every pair that is not a direction uses key 0x100 and is built afresh on each call.
     */
    fun createForSmartSpeakPair(smartSpeakA: AudioProgram, smartSpeakB: AudioProgram) =
        createForSmartSpeaks(0x100, smartSpeakA, smartSpeakB)

    /**
     * This uses key 0x100 with no smart speak B, so only the direction types are served from the
     * cache.
     */
    fun createForSmartSpeak(smartSpeakA: AudioProgram) =
        createForSmartSpeakPair(smartSpeakA, AudioProgram.NO_MESSAGE)


    /**
     * The entry is dropped, then rebuilt from the program that the active device reports at that
     * key.
     */
    fun refreshProgramByKey(programId: Int) {
        resourceCache.remove(programId)
        val value = sdk.activeDeviceService.getProgramAt(programId)
        getOrCreateProgramResource(value)
    }



    /**
     * For CONBAT, FS4 and FS2 this assigns the directional focus picture to the passed ProgramType
     * entry itself. That entry is shared, so the change stays in place for every later use of it.
     * Other models leave the entry untouched.
     */
    fun applyProductionModelIcon(productionModel: ProductionModel, programResourceConfigurations: ProgramType): ProgramType {
        when (productionModel) {
            ProductionModel.CONBAT,
            ProductionModel.FS4,
            ProductionModel.FS2 -> programResourceConfigurations.pictureResourceId = R.drawable.pb_directional_focus
            else -> {
            }
        }
        return programResourceConfigurations
    }

    /**
     * Universal, DEX and Favorite switch to their CONBAT or FS4 variants, and the other listed
     * models keep the base type. Every other type is returned as passed.
     */
    fun resolveConfigForModel(
        haDeviceProgram: HaDeviceProgram,
        programResourceConfigurations: ProgramType,
        productionModel: ProductionModel
    ): ProgramType {
        var result = programResourceConfigurations
        when (programResourceConfigurations) {
            ProgramType.Universal -> {
                when (productionModel) {
                    ProductionModel.CONBAT -> result = ProgramType.UNIVERSAL_CONBAT
                    ProductionModel.FS4 -> result = ProgramType.UNIVERSAL_FS4
                    ProductionModel.FS2, ProductionModel.UNKNOWN, ProductionModel.BOLT, ProductionModel.SINBAT -> {
                    }
                }
            }

            ProgramType.DEX -> {
                when (productionModel) {
                    ProductionModel.CONBAT -> result = ProgramType.DEX_CONBAT
                    ProductionModel.FS4 -> result = ProgramType.DEX_FS4
                    ProductionModel.FS2, ProductionModel.UNKNOWN, ProductionModel.BOLT, ProductionModel.SINBAT -> {
                    }
                }
            }
            ProgramType.Favorite -> {
                when (productionModel) {
                    ProductionModel.CONBAT -> result = ProgramType.FAVORITE_CONBAT
                    ProductionModel.FS4 -> result = ProgramType.FAVORITE_FS4
                    ProductionModel.FS2, ProductionModel.UNKNOWN, ProductionModel.BOLT, ProductionModel.SINBAT -> {
                    }
                }

                // The picture is set on the entry that was resolved, either the base type or a
                // model variant, according to the program's personal program type: TS3, ASHA or
                // any other.
                result.pictureResourceId = when (haDeviceProgram.personalProgramType) {
                    PersonalProgramType.PP_TYPE_TS3 -> R.drawable.pb_tvplay_favorite
                    PersonalProgramType.PP_TYPE_ASHA -> R.drawable.pb_streaming_favorite
                    else -> R.drawable.pb_favorite
                }
            }
            // The four direction types keep their identity and may have their picture replaced.
            ProgramType.LeftFocus,
            ProgramType.RightFocus,
            ProgramType.Front,
            ProgramType.Back -> applyProductionModelIcon(productionModel, programResourceConfigurations)
            else -> {
            }
        }

        return result
    }


    /**
     * The name stored in the preferences argument always wins when it is non-empty. Otherwise a
     * null program gives null.
     */
    private fun resolveDescription(
        program: HaDeviceProgram?,
        productionModel: ProgramPreferences?,
        smartSpeakBResource: ProgramResource?,
        textResourceId: Int,
        resource: Resources
    ): String? {
        if (productionModel?.name.isNullOrEmpty().not()) {
            return productionModel!!.name
        }
        return program?.let {
            val notDefaultSmartSpeakB = program.smartSpeakB != AudioProgram.NO_MESSAGE.index
            if (!isZenPlusProgram(program) && notDefaultSmartSpeakB) {
                // A non-personal program uses the text of the smart speak B resource as its
                // suffix, and a personal program uses the raw B index. For example, text "Speech"
                // with B index 3 on a personal program gives "Speech 3".
                val suffix = if (!program.hasPersonalProgramKey()) {
                        resource.getString(getSmartSpeakBSuffixResourceId(smartSpeakBResource))
                    } else {
                        program.smartSpeakB.toString()
                    }
                    resource.getString(textResourceId) + " $suffix"
            } else {
                 resource.getString(textResourceId)
            }
        }
    }



    /**
     * Removes (invalidates) the supplied program ids
     */
    fun removeProgramKeys(programKeys: List<Int>) {
        // Nothing is invalidated for an empty list.
        if (programKeys.isEmpty()) {
            return
        }
        programKeys.forEach {
            resourceCache.remove(it)
        }
    }

    /**
     * This builds the resource of each direction type under its focus key, so later lookups hit
     * the cache.
     */
    suspend fun loadAllProgramResources() {
        smartSpeakTypes.forEach {
            createForSmartSpeak(it)
        }
    }

    /**
     * Each key is dropped and then rebuilt from the active device rather than simply removed.
     */
    fun removeAllProgramKeys(programKeys: Iterable<Int>) {
        programKeys.forEach { refreshProgramByKey(it) }
    }

    /**
     * Removes (invalidates) the supplied program object
     */
    fun removeProgram(programInfo: HaDeviceProgram) {
        resourceCache.remove(programInfo.programKey)
    }

    /**
     * This is a suspend form of getOrCreateProgramResource, with the same cache-first behaviour.
     */
    suspend fun loadProgramResource(program: HaDeviceProgram) = getOrCreateProgramResource(program)

    companion object {
        // The order of these entries fixes the index that createForSmartSpeaks uses into
        // getFocusProgramKeys.
        private val directions = arrayOf(
            DirectionalFocusLeafs.Focus.FRONT,
            DirectionalFocusLeafs.Focus.BACK,
            DirectionalFocusLeafs.Focus.LEFT,
            DirectionalFocusLeafs.Focus.RIGHT
        )
        // Each direction is mapped to the AudioProgram entry with the same name. If a name has no
        // match, enum valueOf throws IllegalArgumentException while the companion initialises.
        private val smartSpeakTypes = directions.map { AudioProgram.valueOf(it.toString()) }
        // These are the smart speak B indexes that turn a ZEN program into Zen Plus.
        private val zenPlusIndexes = intArrayOf(
            AudioProgram.A.index,
            AudioProgram.B.index,
            AudioProgram.C.index
        )
    }
}
