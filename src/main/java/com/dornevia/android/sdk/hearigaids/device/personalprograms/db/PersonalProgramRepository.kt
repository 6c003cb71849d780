/*
 * Implements ProgramStore by forwarding calls to PersonalProgramDao. When dependent programs are
 * deleted, it also clears their entries in the program preferences and IP data stores by derived
 * key. Reads and writes are made per side, but removal and usage counts act on a program key
 * across both sides.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

class PersonalProgramRepository(
    private val personalProgramDao: PersonalProgramDao,
    private val programPreferencesDao: ProgramPreferencesDao,
    private val ipDataDao: IpDataDao
) : ProgramStore {

    override fun setUsageCount(program: HaDeviceProgram, usageCount: Int) {
        personalProgramDao.setUsageCount(program.programKey, usageCount)
    }

    override fun saveProgram(side: Side, personalProgram: HaDeviceProgram) {
        personalProgramDao.addPersonalProgram(side, personalProgram)
    }

    override fun getPrograms(side: Side, ppStack: Int): List<HaDeviceProgram> {
        // -1 selects the programs of every ppStack
        return if (ppStack == -1) {
            personalProgramDao.getProgramsForSide(side)
        } else {
            personalProgramDao.getProgramsForPpStack(side, ppStack)
        }
    }

    override fun updateProgram(side: Side, program: HaDeviceProgram) {
        personalProgramDao.updateProgram(side, program)
    }

    /**
     * The side is not passed on, so every row and link with this key is removed on both sides.
     */
    override fun removeProgram(side: Side, programKey: Int) {
        personalProgramDao.deleteProgram(programKey)
    }

    override fun deleteDependentPrograms(programKey: Int) {
        val programList = personalProgramDao.getDependentPrograms(programKey)
        // Nothing is deleted or cleared when no program is based on this key; otherwise the rows
        // and links go first, then the cache entries under each program's derivedKey.
        if (programList.isNotEmpty()) {
            val ids = programList.map { it.databaseId }.toIntArray()
            val programKeys = programList.map { it.derivedKey }.toTypedArray()
            personalProgramDao.deleteProgramsAndLinks(ids)
            clearCaches(programKeys)
        }
    }

    override fun updateWupsLearning(side: Side, program: HaDeviceProgram) {
        setProgramBytes(side, program.programKey, program.wupsLearning)
    }

    override fun getProgram(side: Side, programKey: Int): HaDeviceProgram? {
        return personalProgramDao.getProgramForSide(side, programKey)
    }

    /**
     * Only the wupsLearning bytes change, but the whole stored row for this side and key is
     * rewritten; a missing row, or one without a personal program key, is skipped.
     */
    private fun setProgramBytes(side: Side, programKey: Int, wupsLearning: ByteArray) {
        personalProgramDao.getProgramForSide(side, programKey)?.run {
            takeIf { hasPersonalProgramKey() }?.run {
                this.wupsLearning = wupsLearning
                personalProgramDao.updateProgramRecord(this)
            }
        }
    }

    private fun clearCaches(programKeys: Array<String>) {
        programPreferencesDao.deleteByDerivedKeys(programKeys)
        ipDataDao.deleteByDerivedKeys(programKeys)
    }
}
