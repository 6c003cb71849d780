/*
 * Room DAO for personal hearing programs, stored as HaDeviceProgram rows, each linked to a side
 * and device through ProgramWithSide rows that refer to the program by id and key. Side-specific
 * reads join the two tables and group by programKey, so they return one row per key. The open
 * methods run several raw queries in one transaction. For example, they delete program rows before
 * the links that their subqueries join on, and they assign a new id from the current maximum
 * before inserting.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/** Log tag of the personal program store. */
const val PP_PROVIDER_TAG = "PersonalPrograms"

@Dao
abstract class PersonalProgramDao {

    /**
     * Returns the number of rows updated, matched by primary key; with IGNORE, a constraint
     * conflict skips that row instead of failing the whole call.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updatePrograms(personalPrograms: List<HaDeviceProgram>): Int

    open fun updatePersonalPrograms(
        side: Side,
        personalProgramList: List<HaDeviceProgram>,
        deviceId: String = ""
    ) {
        // The list is written only if it is non-empty and every entry has a personal program key;
        // one entry without a key rejects the whole list.
        if (personalProgramList.isNotEmpty() && personalProgramList.all { it.hasPersonalProgramKey() }) {

            updatePrograms(personalProgramList).also { updatedRows ->
                Log.d(PP_PROVIDER_TAG, "Updated rows: $updatedRows")
            }
        }
    }

    @Transaction
    open fun addPersonalProgram(
        side: Side,
        personalProgram: HaDeviceProgram,
        deviceId: String = ""
    ) {
        // A program without a personal program key is neither stored nor linked to a side.
        if (personalProgram.hasPersonalProgramKey().not()) return
        // The new id is one more than the highest stored id, so a highest id of 7 gives 8; the
        // @Transaction keeps this read and the insert together.
        personalProgram.databaseId = getMaxProgramId() + 1

        // insertProgram returns the new row id, which becomes the link's programId so that the
        // side-join queries find the program.
        insertProgram(personalProgram).also { programId ->
            //link program with side
            ProgramWithSide(
                programId = programId,
                programKey = personalProgram.programKey,
                side = side,
                deviceId = deviceId
            ).also { insertProgramWithSide(it) }
        }
    }

    @Insert
    abstract fun insertProgram(program: HaDeviceProgram): Long

    /**
     * Removes every program row and every side link with this key, on both sides, in one
     * transaction.
     */
    @Transaction
    open fun deleteProgram(programKey: Int) {
        deleteProgramByKey(programKey)
        deleteSideLinksByKey(programKey)
    }

    /**
     * Program rows must go first, because their delete selects keys through the side links;
     * deleting the links first would leave those rows in place. Since it matches by programKey,
     * rows with the same key that are linked only to the other side are deleted too.
     */
    @Transaction
    open fun deleteProgramsForSide(side: Side) {
        deleteProgramRowsForSide(side)
        deleteSideLinksForSide(side)
    }

    /**
     * Throws IllegalStateException with the given message if no link exists for this side and key,
     * or if no stored row has the linked id and key. The listed fields are taken from the argument
     * and written onto the stored record, and the updated row count is only logged.
     */
    @Transaction
    open fun updateProgram(side: Side, program: HaDeviceProgram) {
        val programWithSide = checkNotNull(getProgramWithSide(side.ordinal, program.programKey)) {
            "Unable to update program ${program.programKey}"
        }
        val existingProgramRecord = checkNotNull(getProgramByIdAndKey(programWithSide.programId, programWithSide.programKey)) {
            "Unable find previously saved program for side $side to update program ${program.programKey}"
        }
        updateProgramRecord(existingProgramRecord.copyChecked(
            location = program.location,
            icon = program.icon,
            basedOnProgramKey = program.basedOnProgramKey,
            programTemplate = program.programTemplate,
            isLongKey = program.isLongKey,
            isStreamingProgram = program.isStreamingProgram,
            smartSpeakA = program.smartSpeakA,
            smartSpeakB = program.smartSpeakB,
            progVcMode = program.progVcMode,
            micOn = program.micOn,
            volume = program.volume,
            mute = program.mute,
            ppStack = program.ppStack,
            finetuning = program.finetuning,
            volumeSteps = program.volumeSteps,
            soundInVolumeSteps = program.soundInVolumeSteps,
            wupsLearning = program.wupsLearning,
            creationTimeStamp = program.creationTimeStamp,
            usageCount = program.usageCount,
            personalProgramType = program.personalProgramType,
            isUnmuteOnVolumeChange = program.isUnmuteOnVolumeChange,
            volumeNeutralStep = program.volumeNeutralStep,
            tvStreamId = program.tvStreamId
        )
        ).also { updateResult ->
            Log.d(
                    PP_PROVIDER_TAG,
                    "Update operation for program($side, ${program.programKey}) finished with $updateResult rows updated"
            )
        }
    }

    /**
     * Deletes the program rows with these ids and every side link pointing at them, on any side.
     */
    @Transaction
    open fun deleteProgramsAndLinks(ids: IntArray) {
        deleteProgramsById(ids)
        deleteSideLinks(ids)
    }

    /**
     * Deletes only those listed programs that are linked to this side, then this side's links to
     * those ids; the order matters because the program delete joins on the links.
     */
    @Transaction
    open fun deleteProgramsAndLinks(side: Side, ids: IntArray) {
        deleteProgramsForSideByIds(side, ids)
        deleteSideLinks(side, ids)
    }

    /**
     * Removes every program and every side link.
     */
    @Transaction
    open fun clear() {
        // Collects the id of every stored program row, then deletes those rows and the side links
        // that refer to those ids.
        deleteProgramsAndLinks(getAllPrograms().map { it.databaseId }.toIntArray())
    }

    /**
     * Both id and key must match, so a row found by id alone but holding another key is not
     * returned.
     */
    @Query("SELECT * FROM HaDeviceProgram WHERE id == :programId AND programKey == :programKey")
    abstract fun getProgramByIdAndKey(programId: Long, programKey: Int): HaDeviceProgram?

    @Query(
        "SELECT * FROM HaDeviceProgram " +
                "INNER JOIN ProgramWithSide " +
                "ON HaDeviceProgram.id==ProgramWithSide.programId " +
                "WHERE (ProgramWithSide.side == :side AND ProgramWithSide.programKey==:programKey) " +
                "GROUP BY HaDeviceProgram.programKey " +
                "LIMIT 1"
    )
    /**
     * Returns at most one row, because GROUP BY programKey and LIMIT 1 collapse several linked
     * rows with this key. A null side compares as unknown in SQL, so it matches nothing and null
     * is returned.
     */
    abstract fun getProgramForSide(side: Side?, programKey: Int): HaDeviceProgram?

    @Query("SELECT * FROM ProgramWithSide WHERE side == :side AND programKey == :programKey")
    abstract fun getProgramWithSide(side: Int, programKey: Int): ProgramWithSide?

    @Query("SELECT * FROM HaDeviceProgram ORDER BY programKey")
    abstract fun getAllPrograms(): List<HaDeviceProgram>

    /**
     * REPLACE overwrites an existing link that conflicts on a unique constraint instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProgramWithSide(program: ProgramWithSide)

    /**
     * Reads the highest id by sorting in descending order and taking the first row.
     */
    @Query("SELECT id FROM HaDeviceProgram ORDER BY id DESC LIMIT 1")
    abstract fun getMaxProgramId(): Int

    @Update
    abstract fun updateProgramRecord(program: HaDeviceProgram):Int

    /**
     * Removes only this side's links to the given program ids.
     */
    @Query("DELETE FROM ProgramWithSide WHERE side == :side AND programId IN (:ids)")
    abstract fun deleteSideLinks(side: Side, ids: IntArray):Int

    /**
     * Removes links to these program ids on every side.
     */
    @Query("DELETE FROM ProgramWithSide WHERE programId IN (:ids)")
    abstract fun deleteSideLinks(ids: IntArray):Int

    @Query(
        "SELECT * FROM HaDeviceProgram " +
                " INNER JOIN ProgramWithSide " +
                "ON HaDeviceProgram.id==ProgramWithSide.programId " +
                "WHERE " +
                "(ProgramWithSide.side == :side AND " +
                "HaDeviceProgram.ppStack == :ppStack" +
                ") " +
                "GROUP BY HaDeviceProgram.programKey " +
                "ORDER BY HaDeviceProgram.programKey"
    )
    /**
     * One row per programKey linked to this side with the given ppStack, sorted by key.
     */
    abstract fun getProgramsForPpStack(side: Side, ppStack: Int): List<HaDeviceProgram>

    /**
     * Deletes every row with this key, whatever its side; the side links are removed separately by
     * deleteSideLinksByKey.
     */
    @Query("DELETE FROM HaDeviceProgram WHERE programKey == :programKey")
    abstract fun deleteProgramByKey(programKey: Int)

    /**
     * Sets the count on every row with this key, on both sides.
     */
    @Query("UPDATE HaDeviceProgram SET usageCount = :usageCount WHERE programKey == :programKey")
    abstract fun setUsageCount(programKey: Int, usageCount: Int)

    @Query(
        "DELETE FROM HaDeviceProgram WHERE " +
                "HaDeviceProgram.programKey IN (" +
                "SELECT HaDeviceProgram.programKey " +
                "FROM HaDeviceProgram " +
                "INNER JOIN ProgramWithSide " +
                "ON HaDeviceProgram.id==ProgramWithSide.programId " +
                "WHERE (side == :side) " +
                ")"
    )
    /**
     * The subquery picks every key linked to this side, and then all rows with those keys are
     * deleted.
     */
    abstract fun deleteProgramRowsForSide(side: Side)

    @Query(
        "DELETE FROM HaDeviceProgram WHERE " +
                "HaDeviceProgram.id IN (" +
                "SELECT HaDeviceProgram.id " +
                "FROM HaDeviceProgram " +
                "INNER JOIN ProgramWithSide " +
                "ON HaDeviceProgram.id==ProgramWithSide.programId " +
                "WHERE (side == :side) " +
                "AND HaDeviceProgram.id IN (:ids)" +
                ")"
    )
    /**
     * Deletes only ids that are both in the list and linked to this side, and returns the number
     * of deleted rows.
     */
    abstract fun deleteProgramsForSideByIds(
        side: Side,
        ids: IntArray
    ):Int

    @Query("DELETE FROM HaDeviceProgram WHERE id IN (:ids)")
    abstract fun deleteProgramsById(ids: IntArray):Int

    @Query("DELETE FROM ProgramWithSide WHERE programKey == :programKey")
    abstract fun deleteSideLinksByKey(programKey: Int)

    @Query("DELETE FROM ProgramWithSide WHERE (side == :side)")
    abstract fun deleteSideLinksForSide(side: Side)

    /**
     * Finds programs on any side whose basedOnProgramKey equals the given key.
     */
    @Query("SELECT * FROM HaDeviceProgram WHERE basedOnProgramKey == :basedOnProgramKey")
    abstract fun getDependentPrograms(basedOnProgramKey: Int): List<HaDeviceProgram>

    @Query(
        "SELECT * FROM HaDeviceProgram " +
                "INNER JOIN ProgramWithSide " +
                "ON HaDeviceProgram.id==ProgramWithSide.programId " +
                "WHERE (ProgramWithSide.side == :side) " +
                "GROUP BY HaDeviceProgram.programKey " +
                "ORDER BY HaDeviceProgram.programKey"
    )
    abstract fun getProgramsForSide(side: Side): List<HaDeviceProgram>

    /**
     * Counts link rows, not distinct programs, so two links for one key on this side count twice;
     * COUNT skips null keys.
     */
    @Query("SELECT COUNT(programKey) FROM ProgramWithSide WHERE side == :side")
    abstract fun countProgramsForSide(side: Side): Int
}
