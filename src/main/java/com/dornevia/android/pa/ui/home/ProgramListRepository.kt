package com.dornevia.android.pa.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.util.DeviceLookup
import com.dornevia.android.sdk.devicefactory.DefaultProgram
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.BuildVersion

/**
 * All available programs are represented to the user through a list which needs to
 * be tailored for its visualisation.
 */
class ProgramListRepository(
    private val interactor: DorneviaSdkInteractor,
    private val programListFilterProvider: ProgramFilterProvider
) : ModelListTransformer {


    /**
     * apply runs again on every emission of interactor.programListData, so the list always
     * reflects the latest programs and the selection at that moment.
     */
    val programs: MutableLiveData<List<HaDeviceProgram>> =
        interactor.programListData.map { programs ->
            apply(programs)
        } as MutableLiveData<List<HaDeviceProgram>>

    override fun getResultLiveData() = programs

    // region PRIVATE METHODS

    /**
     * Unless a `MUSIC` program is present, programs with key 20 or based on key 20 are dropped.
     */
    private fun keepSpecialPrograms(programs: List<HaDeviceProgram>): List<HaDeviceProgram> {
        // A single MUSIC program keeps the whole list, key-20 programs included; without one,
        // every key-20 program and anything based on key 20 is removed.
        val filteredPrograms =
            if (programs.any { it.smartSpeakA == AudioProgram.MUSIC.index }) programs
            else programs.filter { !it.isProgramKey20 && it.basedOnProgramKey != 20 }

        return filteredPrograms
    }

    // endregion

    override fun apply(programs: List<HaDeviceProgram>): List<HaDeviceProgram> {
        val currentProgram = interactor.selectedProgram
        // Both early returns skip the extended-program removal, the TS3 move and the filter
        // provider predicate.
        if (BuildVersion.isQOrLater() && currentProgram.isAshaOrSpecialProgram) {
            // ASHA/special programs only
            return keepSpecialPrograms(programs).filter { it.isAshaOrSpecialProgram }
        }

        // Example: current program odd-keyed and no odd programs in the list, so the full list
        // comes back unchanged.
        if (currentProgram.isOddProgramKey) {
            // Odd programs only, or all of them when there are none
            return programs.filter { it.isOddProgramKey }.let { if (it.isEmpty()) programs else it }
        }

        // All programs except for the extended ones
        val models = programs.filter { !it.isExtendedProgram }.toMutableList()

        // move ts3 on the same position as empty or last selected
        val emptyProgramIdx: Int
        if (models.any { it.isEmptyProgram }) {
            // The last empty entry or key -100 entry wins when several exist.
            emptyProgramIdx = models.indexOfLast { it.isEmptyProgram || it.programKey == -100 }
        } else {
            val searched = if (!currentProgram.isEmptyProgram) DefaultProgram.defaultProgram
            else currentProgram
            emptyProgramIdx = DeviceLookup.findProgramIndex(models, searched)
        }

        // An index of -1 leaves the order unchanged.
        if (emptyProgramIdx != -1) {
            // put TS3 right before the empty program
            val ts3Idx = models.indexOfLast { it.isTs3Program }
            // Example: [A, E, B, T] with E at 1 and T at 3 gives [A, T, E, B, T] after add, then
            // [A, T, E, B] after removing index 4. A TS3 already before the target, or none (-1),
            // stays where it is.
            if (ts3Idx > emptyProgramIdx) {
                //add TS3 before empty
                models.add(emptyProgramIdx, models[ts3Idx])
                //remove TS3 from previous location because added it one place before
                models.removeAt(ts3Idx + 1)
            }
        }

        // The predicate runs after reordering, so programs it rejects still count for the TS3
        // position.
        val predicate = programListFilterProvider.get()
        return models.filter { predicate.test(it) }
    }

}
