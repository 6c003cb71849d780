/*
 * Reconciles the personal programs stored for one side with the programs a device reports when a
 * result arrives. onResult exits when nothing is stored, and wipes the side's programs if its
 * fitting mode differs from the saved status. Otherwise it rescales volumes, matches stored
 * programs to device programs by location and template, deletes the unmatched ones with their
 * preference and IP data, and writes the matched ones back. If nothing matches, the side's
 * programs are deleted, along with all program preferences and IP data.
 */
package com.dornevia.android.sdk.program.repository

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao

class ProgramRepository(
    private val personalProgramDao: PersonalProgramDao,
    private val programPreferenceDao: ProgramPreferencesDao,
    private val ipDataDao: IpDataDao,
    private val serviceStorage: DeviceRepository
) : ResultCallback {
    private fun clearProgramsOnFittingModeChange(
        device: HaDevice,
        programs: List<HaDeviceProgram>
    ): Boolean {
        // With no saved status the device's own mode is used, so the comparison below finds no
        // change.
        val channelMode = serviceStorage.getStatus(device.side) ?: device.fittingMode

        // On a mode change, the preference and IP rows keyed by program name and the side's
        // program records are deleted, and true tells onResult to stop.
        return if ((channelMode == device.fittingMode).not()) {
            deleteProgramsByNames(programs.map { it.programName }.toTypedArray())
            personalProgramDao.deleteProgramsForSide(device.side)
            true
        } else {
            false
        }
    }

    override fun onResult(device: HaDevice?) {
        device ?: return

        // Counting first avoids loading the program list when the side has none.
        val numberOfPrograms = personalProgramDao.countProgramsForSide(device.side)
        if (numberOfPrograms == 0) return

        // The list is queried at most once, and later uses of programs.value reuse that first
        // result.
        val programs = lazy {
            personalProgramDao.getProgramsForSide(device.side)
        }

        if (clearProgramsOnFittingModeChange(device, programs.value)) {
            return
        }

        val updatedPrograms = adjustProgramsForDevice(device, programs.value)

        if (updatedPrograms.isNotEmpty()) {
            val updatedProgramNames = updatedPrograms.map { it.programName }
            // Stored programs whose names are missing from the matched list are split into ids and
            // names for removal; for example, stored A, B and C with A and C matched gives only
            // B's id and name.
            val (removePersonalProgramIds, removeProgramNames) = programs.value
                    .asSequence()
                    .filterNot { added -> updatedProgramNames.contains(added.programName) }
                    .map { it.databaseId to it.programName }
                    .unzip()

            // Links go by database id and preference and IP rows by name before the matched
            // programs are written back.
            personalProgramDao.deleteProgramsAndLinks(device.side, removePersonalProgramIds.toIntArray())
            deleteProgramsByNames(removeProgramNames.toTypedArray())

            personalProgramDao.updatePersonalPrograms(device.side, updatedPrograms)
        } else {
            // No stored program matched, so the side's programs are removed and clearStoredData
            // empties every preference and IP row, not just this side's.
            personalProgramDao.deleteProgramsForSide(device.side)
            clearStoredData()
        }
    }

    private fun adjustProgramsForDevice(
        device: HaDevice,
        programs: List<HaDeviceProgram>
    ): List<HaDeviceProgram> {
        val updatedPrograms = ArrayList<HaDeviceProgram>()
        // This is true only when a saved config exists and its volume-4 setting differs from the
        // device's; without a saved config nothing is rescaled.
        val volume4Updated = serviceStorage.loadSettings(device.side)?.let {
            it.getVolume(4) != device.config.getVolume(4)
        } ?: false

        // The preset is adjusted in place before matching, so presets that are returned unchanged
        // carry the rescaled volume.
        programs.forEach { preset ->
            applySideAdjustment(device, volume4Updated, preset)

            val programKey = preset.programKey
            // Focus programs are kept as they are, without being matched against device programs.
            if (HaDeviceProgram.isFocusProgramKey(programKey)) {
                updatedPrograms.add(preset)
            } else {
                updatedPrograms.addAll(findMatchingPrograms(device, preset))
            }
        }
        return updatedPrograms
    }

    /**
     * One stored program can yield several results, one per device program with the same location
     * and template; an equal key returns the stored object itself, and a different key returns a
     * copy that carries the device's key.
     */
    private fun findMatchingPrograms(
        device: HaDevice,
        program: HaDeviceProgram
    ) = device.programs
        .mapNotNull { deviceProgram ->
            when {
                program.programKey == deviceProgram.programKey &&
                        program.location == deviceProgram.location &&
                        program.templateProgram == deviceProgram.templateProgram -> program

                program.location == deviceProgram.location &&
                        program.templateProgram == deviceProgram.templateProgram -> program.copyWith(programKey = deviceProgram.programKey)

                else -> null
            }
        }

    private fun applySideAdjustment(
        device: HaDevice,
        volume4Updated: Boolean,
        program: HaDeviceProgram
    ) {
        // This runs only when the volume-4 setting changed and the program uses VC mode 4.
        if (volume4Updated && program.progVcMode == 4) {
            val volume4Steps = device.config.getVolume(4)
            program.volumeSteps = volume4Steps
            // Rescale the stored volume to the device's current number of steps
            when (volume4Steps) {
                3 -> {
                    program.withVolume4(program.volume4 / 3)
                }

                9 -> {
                    program.withVolume4(program.volume4 * 4)
                }
            }
        }
    }

    /**
     * Both deleteAll calls clear every row in these tables, whatever the side.
     */
    private fun clearStoredData() {
        programPreferenceDao.deleteAll()
        ipDataDao.deleteAll()
    }

    /**
     * Preference and IP rows are removed where their derived keys match the given program names.
     */
    private fun deleteProgramsByNames(removeProgramNames: Array<String>) {
        programPreferenceDao.deleteByDerivedKeys(removeProgramNames)
        ipDataDao.deleteByDerivedKeys(removeProgramNames)
    }
}
