/*
 * Stores program records in the HaDeviceProgram table and the links that tie a record to a Side in
 * the ProgramWithSide table, where a link's programId points at a program's id. The constructor
 * prepares insert and update adapters plus reusable update and delete statements; each
 * single-statement write below binds its values, opens its own transaction, runs, and ends that
 * transaction in a finally block. The multi-step operations inherited from PersonalProgramDao are
 * overridden only to wrap the base logic in one outer transaction, so any of this class's writes
 * reached from there join it and commit or roll back together. Reads run a query, look up column
 * indexes by name, and rebuild HaDeviceProgram or ProgramWithSide objects. On the way back, stored
 * integers and strings become enums, arrays and flags again through the same converter instances
 * the write path used.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.connection2.TemplateType;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete store behind PersonalProgramDao: the abstract single-statement operations are
 * implemented here with raw SQL, and the composite ones defined in the base class are overridden
 * only to add an enclosing transaction. All state is final and set during construction, so a
 * single instance can serve every call for the lifetime of its RoomDatabase.
 */
public final class ProgramDao extends PersonalProgramDao {
    /**
     * Every transaction, compiled statement and query in this class goes through this one
     * database. Because its transactions nest, a write made while an outer transaction is open
     * joins that transaction instead of committing on its own.
     */
    private final RoomDatabase database;

    /**
     * Writes one HaDeviceProgram row with all 24 columns. It is used only by insertProgram, which
     * relies on it to report the row id that SQLite ends up using.
     */
    private final EntityInsertionAdapter<HaDeviceProgram> insertProgramAdapter;

    /**
     * Turns a program's TemplateType into the integer stored in the programType column with
     * fromDeviceType, and turns it back with toDeviceType when rows are read. Insert, both updates
     * and every read use this same instance, so a change to its mapping changes what existing rows
     * decode to.
     */
    private final DeviceTypeConverter programTypeConverter = new DeviceTypeConverter();

    /**
     * Serialises the int[] values of the volume and finetuning columns to a string on write and
     * parses them back on read. When it yields null on the write side, the column gets SQL NULL
     * instead of a string.
     */
    private final IntArrayConverter intArrayConverter = new IntArrayConverter();

    /**
     * Serialises the byte[] held in wupsLearning to a string column and back. It is the only byte
     * array the program row stores, and its null results are handled the same way as the int array
     * converter's.
     */
    private final ByteArrayConverter byteArrayConverter = new ByteArrayConverter();

    /**
     * Maps PersonalProgramType to and from the integer in the personalProgramType column. Writes
     * call fromPersonalProgramType and reads call toPersonalProgramType, so the two must stay
     * inverse for a round trip to return the same type.
     */
    private final PersonalProgramTypeConverter personalProgramTypeConverter = new PersonalProgramTypeConverter();

    /**
     * Writes ProgramWithSide link rows. Its REPLACE conflict rule differs from the ABORT rule of
     * the program insert adapter, so a clashing link overwrites the old one instead of failing.
     */
    private final EntityInsertionAdapter<ProgramWithSide> insertProgramWithSideAdapter;

    /**
     * Converts Side to the integer stored in ProgramWithSide.side and back. Every method taking a
     * Side runs it through fromSide before binding; getProgramWithSide is the exception and
     * expects the already converted integer from its caller.
     */
    private final SideConverter sideConverter = new SideConverter();

    /**
     * Full-row update that silently skips a row whose new values would break a constraint. Only
     * updatePrograms uses it, so a batch update can partly succeed.
     */
    private final EntityDeletionOrUpdateAdapter<HaDeviceProgram> updateProgramAdapter;

    /**
     * Full-row update that throws when a constraint is broken, so the enclosing transaction rolls
     * back. Only updateProgramRecord uses it.
     */
    private final EntityDeletionOrUpdateAdapter<HaDeviceProgram> updateProgramOrAbortAdapter;

    /**
     * Reusable statement that overwrites usageCount for every program row carrying a given
     * programKey.
     */
    private final SharedSQLiteStatement updateUsageCountStatement;

    /**
     * Reusable statement that removes every program row with a given programKey; link rows are
     * left in place.
     */
    private final SharedSQLiteStatement deleteProgramByKeyStatement;

    /**
     * Reusable statement that removes every link row with a given programKey, whatever its side.
     */
    private final SharedSQLiteStatement deleteSidesByKeyStatement;

    /**
     * Reusable statement that removes every link row for one side, leaving the program rows
     * themselves untouched.
     */
    private final SharedSQLiteStatement deleteSidesBySideStatement;

    /**
     * Reusable statement that removes program rows, chosen by programKey, for keys that have a
     * link on one side; the links themselves stay.
     */
    private final SharedSQLiteStatement deleteProgramsBySideStatement;

    /**
     * Only creates the adapters and statement holders; no SQL runs here. Each createQuery text is
     * compiled the first time Room acquires the statement, so a malformed query would surface on
     * first use rather than at construction.
     */
    public ProgramDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertProgramAdapter = new EntityInsertionAdapter<HaDeviceProgram>(__db) {
            @Override
            public String createQuery() {
                // The 24 columns here must stay in the same order as the bind indexes below.
                // nullif turns a bound id of 0 into NULL so SQLite chooses the row id itself, and
                // OR ABORT makes a constraint conflict throw instead of replacing an existing row.
                return "INSERT OR ABORT INTO `HaDeviceProgram` (`id`,`programKey`,`location`,`icon`,`basedOnProgramKey`,`programTemplate`,`programType`,`longKey`,`streamingProgram`,`smartSpeakA`,`smartSpeakB`,`progVcMode`,`micOn`,`volume`,`mute`,`ppStack`,`finetuning`,`volumeSteps`,`soundInVolumeSteps`,`wupsLearning`,`creationTimeStamp`,`usageCount`,`personalProgramType`,`derivedKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final HaDeviceProgram entity) {
                // A program whose databaseId is 0 is treated as new: nullif maps the 0 to NULL and
                // insertAndReturnId reports the id SQLite picked. A nonzero id such as 7 is stored
                // as given.
                statement.bindLong(1, entity.getDatabaseId());
                statement.bindLong(2, entity.getProgramKey());
                statement.bindLong(3, entity.getLocation());
                statement.bindLong(4, entity.getIcon());
                statement.bindLong(5, entity.getBasedOnProgramKey());
                statement.bindLong(6, entity.getProgramTemplate());
                // programType holds the converter's integer, not the TemplateType itself; reads
                // decode it with toDeviceType.
                statement.bindLong(7, programTypeConverter.fromDeviceType(entity.getProgramType()));
                final int _tmp;
                // Flags are stored as 1 for true and 0 for false; readers accept any nonzero value
                // as true.
                _tmp = entity.isLongKey() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isStreamingProgram() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, entity.getSmartSpeakA());
                statement.bindLong(11, entity.getSmartSpeakB());
                statement.bindLong(12, entity.getProgVcMode());
                statement.bindLong(13, entity.getMicOn());
                // Index 14 is volume. If the converter returns null, SQL NULL is bound, and on
                // read a NULL column is handed back to toIntArray as null.
                final String _tmp_2 = intArrayConverter.fromIntArray(entity.getVolume());
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_2);
                }
                statement.bindLong(15, entity.getMute());
                statement.bindLong(16, entity.getPpStack());
                // Index 17 is finetuning, handled with the same null rule as volume.
                final String _tmp_3 = intArrayConverter.fromIntArray(entity.getFinetuning());
                if (_tmp_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_3);
                }
                statement.bindLong(18, entity.getVolumeSteps());
                statement.bindLong(19, entity.getSoundInVolumeSteps());
                // Index 20 is wupsLearning, stored as the string form produced by bytesToString,
                // or NULL when that is null.
                final String _tmp_4 = byteArrayConverter.bytesToString(entity.getWupsLearning());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                // The timestamp is bound as a full long; readers use getLong for it, so values
                // beyond the int range survive a round trip.
                statement.bindLong(21, entity.getCreationTimeStamp());
                statement.bindLong(22, entity.getUsageCount());
                // personalProgramType is stored as the converter's integer code and decoded with
                // toPersonalProgramType on read.
                statement.bindLong(23, personalProgramTypeConverter.fromPersonalProgramType(entity.getPersonalProgramType()));
                // derivedKey is the only nullable plain string in the row: null becomes SQL NULL,
                // and readers check isNull before calling getString.
                if (entity.getDerivedKey() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDerivedKey());
                }
            }
        };
        this.insertProgramWithSideAdapter = new EntityInsertionAdapter<ProgramWithSide>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a link that clashes with an existing row on a unique key or the
                // primary key deletes that row and inserts this one. As with programs, an id of 0
                // becomes NULL so SQLite assigns one.
                return "INSERT OR REPLACE INTO `ProgramWithSide` (`id`,`programId`,`programKey`,`side`,`deviceId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final ProgramWithSide entity) {
                // A link id of 0 asks SQLite for a new id; a nonzero id reuses that row, replacing
                // it if present.
                statement.bindLong(1, entity.getId());
                // programId is the value every join in this class compares with
                // HaDeviceProgram.id, so a link only reaches its program if this matches the
                // program's database id.
                statement.bindLong(2, entity.getProgramId());
                // The key is also copied into the link, which lets the key-based deletes,
                // countProgramsForSide and getProgramWithSide filter links without joining the
                // program table.
                statement.bindLong(3, entity.getProgramKey());
                // The side is stored as its converted integer, the same form the side queries
                // bind.
                statement.bindLong(4, sideConverter.fromSide(entity.getSide()));
                // deviceId may be null, in which case the column is bound as SQL NULL.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDeviceId());
                }
            }
        };
        this.updateProgramAdapter = new EntityDeletionOrUpdateAdapter<HaDeviceProgram>(__db) {
            @Override
            public String createQuery() {
                // Matches the row by id, given as the 25th parameter. OR IGNORE skips a row whose
                // update would break a uniqueness or similar constraint without raising an error,
                // and a skipped row is not counted in the returned total.
                return "UPDATE OR IGNORE `HaDeviceProgram` SET `id` = ?,`programKey` = ?,`location` = ?,`icon` = ?,`basedOnProgramKey` = ?,`programTemplate` = ?,`programType` = ?,`longKey` = ?,`streamingProgram` = ?,`smartSpeakA` = ?,`smartSpeakB` = ?,`progVcMode` = ?,`micOn` = ?,`volume` = ?,`mute` = ?,`ppStack` = ?,`finetuning` = ?,`volumeSteps` = ?,`soundInVolumeSteps` = ?,`wupsLearning` = ?,`creationTimeStamp` = ?,`usageCount` = ?,`personalProgramType` = ?,`derivedKey` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final HaDeviceProgram entity) {
                // Parameter 1 sets id to the same value used in the WHERE clause, so the row keeps
                // its id.
                statement.bindLong(1, entity.getDatabaseId());
                statement.bindLong(2, entity.getProgramKey());
                statement.bindLong(3, entity.getLocation());
                statement.bindLong(4, entity.getIcon());
                statement.bindLong(5, entity.getBasedOnProgramKey());
                statement.bindLong(6, entity.getProgramTemplate());
                statement.bindLong(7, programTypeConverter.fromDeviceType(entity.getProgramType()));
                final int _tmp;
                _tmp = entity.isLongKey() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isStreamingProgram() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, entity.getSmartSpeakA());
                statement.bindLong(11, entity.getSmartSpeakB());
                statement.bindLong(12, entity.getProgVcMode());
                statement.bindLong(13, entity.getMicOn());
                final String _tmp_2 = intArrayConverter.fromIntArray(entity.getVolume());
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_2);
                }
                statement.bindLong(15, entity.getMute());
                statement.bindLong(16, entity.getPpStack());
                final String _tmp_3 = intArrayConverter.fromIntArray(entity.getFinetuning());
                if (_tmp_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_3);
                }
                statement.bindLong(18, entity.getVolumeSteps());
                statement.bindLong(19, entity.getSoundInVolumeSteps());
                final String _tmp_4 = byteArrayConverter.bytesToString(entity.getWupsLearning());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                statement.bindLong(21, entity.getCreationTimeStamp());
                statement.bindLong(22, entity.getUsageCount());
                statement.bindLong(23, personalProgramTypeConverter.fromPersonalProgramType(entity.getPersonalProgramType()));
                if (entity.getDerivedKey() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDerivedKey());
                }
                // The entity's own databaseId selects the row to update. A program whose id is 0,
                // or whose id is not in the table, matches nothing and adds 0 to the count.
                statement.bindLong(25, entity.getDatabaseId());
            }
        };
        this.updateProgramOrAbortAdapter = new EntityDeletionOrUpdateAdapter<HaDeviceProgram>(__db) {
            @Override
            public String createQuery() {
                // Same column list and WHERE clause as the IGNORE variant; only the conflict rule
                // differs. Here a constraint failure aborts the statement and throws, which skips
                // setTransactionSuccessful in the caller.
                return "UPDATE OR ABORT `HaDeviceProgram` SET `id` = ?,`programKey` = ?,`location` = ?,`icon` = ?,`basedOnProgramKey` = ?,`programTemplate` = ?,`programType` = ?,`longKey` = ?,`streamingProgram` = ?,`smartSpeakA` = ?,`smartSpeakB` = ?,`progVcMode` = ?,`micOn` = ?,`volume` = ?,`mute` = ?,`ppStack` = ?,`finetuning` = ?,`volumeSteps` = ?,`soundInVolumeSteps` = ?,`wupsLearning` = ?,`creationTimeStamp` = ?,`usageCount` = ?,`personalProgramType` = ?,`derivedKey` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final HaDeviceProgram entity) {
                statement.bindLong(1, entity.getDatabaseId());
                statement.bindLong(2, entity.getProgramKey());
                statement.bindLong(3, entity.getLocation());
                statement.bindLong(4, entity.getIcon());
                statement.bindLong(5, entity.getBasedOnProgramKey());
                statement.bindLong(6, entity.getProgramTemplate());
                statement.bindLong(7, programTypeConverter.fromDeviceType(entity.getProgramType()));
                final int _tmp;
                _tmp = entity.isLongKey() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isStreamingProgram() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, entity.getSmartSpeakA());
                statement.bindLong(11, entity.getSmartSpeakB());
                statement.bindLong(12, entity.getProgVcMode());
                statement.bindLong(13, entity.getMicOn());
                final String _tmp_2 = intArrayConverter.fromIntArray(entity.getVolume());
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_2);
                }
                statement.bindLong(15, entity.getMute());
                statement.bindLong(16, entity.getPpStack());
                final String _tmp_3 = intArrayConverter.fromIntArray(entity.getFinetuning());
                if (_tmp_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_3);
                }
                statement.bindLong(18, entity.getVolumeSteps());
                statement.bindLong(19, entity.getSoundInVolumeSteps());
                final String _tmp_4 = byteArrayConverter.bytesToString(entity.getWupsLearning());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                statement.bindLong(21, entity.getCreationTimeStamp());
                statement.bindLong(22, entity.getUsageCount());
                statement.bindLong(23, personalProgramTypeConverter.fromPersonalProgramType(entity.getPersonalProgramType()));
                if (entity.getDerivedKey() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDerivedKey());
                }
                // The bind order matches the insert adapter for indexes 1 to 24 with the id
                // appended as 25; adding a column means changing all three adapters and every
                // reader in step.
                statement.bindLong(25, entity.getDatabaseId());
            }
        };
        this.updateUsageCountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by programKey, not id, so every row with that key gets the same count.
                // For example, if two rows carry key 3, setUsageCount(3, 10) sets usageCount to 10
                // on both.
                final String _query = "UPDATE HaDeviceProgram SET usageCount = ? WHERE programKey == ?";
                return _query;
            }
        };
        this.deleteProgramByKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every program row with the key. The links pointing at those rows are
                // removed separately by the statement that deletes by key from ProgramWithSide.
                final String _query = "DELETE FROM HaDeviceProgram WHERE programKey == ?";
                return _query;
            }
        };
        this.deleteSidesByKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears all links for a key across both sides; the program rows stay.
                final String _query = "DELETE FROM ProgramWithSide WHERE programKey == ?";
                return _query;
            }
        };
        this.deleteSidesBySideStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears all links for one side, leaving program rows that no link on that side
                // reaches any more.
                final String _query = "DELETE FROM ProgramWithSide WHERE (side == ?)";
                return _query;
            }
        };
        this.deleteProgramsBySideStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery first collects the programKey of every program linked to the side,
                // then the outer DELETE removes every program row whose key is in that set.
                // Matching by key means a row with the same key that is linked only to another
                // side is removed as well. The link rows are not touched.
                final String _query = "DELETE FROM HaDeviceProgram WHERE HaDeviceProgram.programKey IN (SELECT HaDeviceProgram.programKey FROM HaDeviceProgram INNER JOIN ProgramWithSide ON HaDeviceProgram.id==ProgramWithSide.programId WHERE (side == ?) )";
                return _query;
            }
        };
    }

    /**
     * Writes the count for every row with the key and reports nothing back, so the caller cannot
     * tell whether any row matched.
     */
    @Override
    public void setUsageCount(final int programKey, final int value) {
        // Room's guard that this blocking call is not made from inside a coroutine-based
        // transaction; it throws instead of running the statement.
        this.database.assertNotSuspendingTransaction();
        // The statement is shared between calls, so it must be handed back with release; that
        // happens in the finally block even when the update throws.
        final SupportSQLiteStatement _stmt = updateUsageCountStatement.acquire();
        // Index 1 is the new count and index 2 the key, following the order of the placeholders in
        // the UPDATE text.
        _stmt.bindLong(1, value);
        _stmt.bindLong(2, programKey);
        // The transaction starts only after binding, so a binding failure leaves no transaction
        // open.
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, but it is discarded here
            // because the method returns void.
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what makes the change commit. If the update
            // throws, this line is skipped and endTransaction rolls the transaction back, or marks
            // an enclosing transaction to roll back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release happens after the transaction has ended, so the statement is not reused
            // while this transaction is still open.
            updateUsageCountStatement.release(_stmt);
        }
    }

    /**
     * Updates every program in the list by its database id inside one transaction and returns how
     * many rows actually changed. Because the IGNORE rule is used, a constraint clash or an
     * unknown id lowers the total rather than failing the batch.
     */
    @Override
    public int updatePrograms(final List<HaDeviceProgram> programs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int total = 0;
            // handleMultiple binds and runs the update once per list element and sums the
            // changed-row counts. For example, for three programs where one has an id not present
            // in the table, the result is 1 + 1 + 0 = 2.
            total += updateProgramAdapter.handleMultiple(programs);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates one program by its database id. It returns 1 when the row exists and 0 when no row
     * has that id; a constraint conflict throws and rolls the change back.
     */
    @Override
    public int updateProgramRecord(final HaDeviceProgram program) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int total = 0;
            // handle runs the ABORT variant once; an exception from it propagates after the
            // finally block ends the transaction.
            total += updateProgramOrAbortAdapter.handle(program);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes all program rows with the key in one transaction; no count is returned.
     */
    @Override
    public void deleteProgramByKey(final int programKey) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteProgramByKeyStatement.acquire();
        _stmt.bindLong(1, programKey);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteProgramByKeyStatement.release(_stmt);
        }
    }

    /**
     * Removes all link rows for the key on both sides; the program rows themselves remain.
     */
    @Override
    public void deleteSideLinksByKey(final int programKey) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteSidesByKeyStatement.acquire();
        _stmt.bindLong(1, programKey);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSidesByKeyStatement.release(_stmt);
        }
    }

    /**
     * Removes every link row of the side, converting it with sideConverter before binding.
     */
    @Override
    public void deleteSideLinksForSide(final Side side) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteSidesBySideStatement.acquire();
        // The Side enum is converted to its stored integer; binding anything else would match no
        // rows.
        _stmt.bindLong(1, sideConverter.fromSide(side));
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSidesBySideStatement.release(_stmt);
        }
    }

    /**
     * Removes program rows reached through links on the side, matched by programKey as the
     * statement describes. It does not remove the links, so those are deleted separately if they
     * should go too.
     */
    @Override
    public void deleteProgramRowsForSide(final Side side) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteProgramsBySideStatement.acquire();
        _stmt.bindLong(1, sideConverter.fromSide(side));
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteProgramsBySideStatement.release(_stmt);
        }
    }

    /**
     * Inserts one program and returns the id it was stored under: the id SQLite assigned when
     * databaseId was 0, otherwise the id given. A conflict under the ABORT rule throws instead of
     * returning.
     */
    @Override
    public long insertProgram(final HaDeviceProgram program) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result;
            // insertAndReturnId returns the row id of the inserted row; callers use it as the
            // programId of the links they create.
            _result = insertProgramAdapter.insertAndReturnId(program);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Adds or replaces one link row; any existing row that clashes on a key is deleted first by
     * SQLite.
     */
    @Override
    public void insertProgramWithSide(final ProgramWithSide progWithSide) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertProgramWithSideAdapter.insert(progWithSide);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void addPersonalProgram(final Side side, final HaDeviceProgram program, final String deviceId) {
        // The base method's calls to this class's write methods each begin and end their own
        // transaction, and these nest inside this one, so nothing becomes visible until the outer
        // endTransaction. If the base method throws, success is never marked and every step it
        // made is rolled back.
        database.beginTransaction();
        try {
            super.addPersonalProgram(side, program, deviceId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same wrapping as addPersonalProgram: the whole update sequence commits together or not at
     * all.
     */
    @Override
    public void updateProgram(final Side side, final HaDeviceProgram program) {
        database.beginTransaction();
        try {
            // Any exception from the base update sequence skips the success mark below, so the
            // outer endTransaction rolls back whatever part of the sequence had already run.
            super.updateProgram(side, program);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the base class's deletion for a key in one transaction, so removing program rows and
     * their links either completes entirely or leaves the tables unchanged.
     */
    @Override
    public void deleteProgram(final int programKey) {
        database.beginTransaction();
        try {
            // A failure inside the base deletion leaves the transaction unmarked, so the rows it
            // had already removed are restored on endTransaction.
            super.deleteProgram(programKey);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the base class's removal of a side's programs in one transaction, so the program and
     * link deletions it performs commit together.
     */
    @Override
    public void deleteProgramsForSide(final Side side) {
        database.beginTransaction();
        try {
            super.deleteProgramsForSide(side);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the base class's deletion by database ids in one transaction; the base logic decides
     * what is removed, this override only adds atomicity.
     */
    @Override
    public void deleteProgramsAndLinks(final int[] programIds) {
        database.beginTransaction();
        try {
            super.deleteProgramsAndLinks(programIds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same wrapping for the side-restricted deletion by ids, so a partial failure restores both
     * tables.
     */
    @Override
    public void deleteProgramsAndLinks(final Side side, final int[] programIds) {
        database.beginTransaction();
        try {
            super.deleteProgramsAndLinks(side, programIds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes program rows whose id is in the array and returns how many were removed. The SQL is
     * built per call because the number of placeholders depends on the array length.
     */
    @Override
    public int deleteProgramsById(final int[] programsId) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For programsId {4, 9, 12} the finished text is "DELETE FROM HaDeviceProgram WHERE id IN
        // (?,?,?)". An empty array produces "id IN ()", which SQLite accepts and which matches no
        // rows, so 0 is returned.
        _stringBuilder.append("DELETE FROM HaDeviceProgram WHERE id IN (");
        final int _inputSize = programsId.length;
        // appendPlaceholders writes one "?" per element, separated by commas, so the placeholder
        // count always equals the array length bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call rather than taken from a shared holder, because the
        // statement text changes with the array length.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1, and the ids are bound in array order; a duplicate id
        // just binds the same value twice and still deletes one row.
        for (int _item : programsId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            int _result;
            // The returned count is how many rows matched; ids that are not in the table
            // contribute nothing.
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteProgramsForSideByIds(final Side side, final int[] elementsId) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The subquery joins programs to their links, keeps rows whose link has the given side,
        // and selects their ids; the outer DELETE removes those ids. The id list is applied twice
        // in effect, once in the subquery filter that follows.
        _stringBuilder.append("DELETE FROM HaDeviceProgram WHERE HaDeviceProgram.id IN (SELECT HaDeviceProgram.id FROM HaDeviceProgram INNER JOIN ProgramWithSide ON HaDeviceProgram.id==ProgramWithSide.programId WHERE (side == ");
        _stringBuilder.append("?");
        _stringBuilder.append(") AND HaDeviceProgram.id IN (");
        final int _inputSize = elementsId.length;
        // For elementsId {4, 7} the final text ends with "(side == ?) AND HaDeviceProgram.id IN
        // (?,?))", giving three placeholders in total.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The side takes placeholder 1 because it appears first in the text; the ids therefore
        // start at 2. For side S and ids {4, 7} the bindings are 1 = code of S, 2 = 4, 3 = 7.
        _stmt.bindLong(_argIndex, sideConverter.fromSide(side));
        _argIndex = 2;
        for (int _item : elementsId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            int _result;
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteSideLinks(final int[] elementsId) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches on programId, which holds the program's database id, not its programKey.
        _stringBuilder.append("DELETE FROM ProgramWithSide WHERE programId IN (");
        final int _inputSize = elementsId.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound from placeholder 1 onward in array order.
        for (int _item : elementsId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            int _result;
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteSideLinks(final Side side, final int[] elementsId) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ProgramWithSide WHERE side == ");
        _stringBuilder.append("?");
        // For elementsId {2, 5} the text reads "DELETE FROM ProgramWithSide WHERE side == ? AND
        // programId IN (?,?)".
        _stringBuilder.append(" AND programId IN (");
        final int _inputSize = elementsId.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The side code takes placeholder 1; ids follow from 2, matching their position in the
        // text.
        _stmt.bindLong(_argIndex, sideConverter.fromSide(side));
        _argIndex = 2;
        for (int _item : elementsId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            int _result;
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<HaDeviceProgram> getDependentPrograms(final int basedOnKey) {
        final String _sql = "SELECT * FROM HaDeviceProgram WHERE basedOnProgramKey == ?";
        // The query object comes from Room's pool sized for one argument, so it must be released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, basedOnKey);
        // The guard runs before the query so a misuse fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal; the cursor
        // is read directly and closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column makes
            // getColumnIndexOrThrow throw instead of returning a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            // The list is sized to the row count up front, and rows are appended in the order the
            // cursor returns them.
            final List<HaDeviceProgram> _result = new ArrayList<HaDeviceProgram>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HaDeviceProgram _item;
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                // The stored integer is turned back into a TemplateType with the same converter
                // used when writing.
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                // Any nonzero stored value reads as true, so a flag written as 1 comes back as
                // true.
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                // A NULL volume column passes null to toIntArray rather than calling getString on
                // a NULL value.
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                // wupsLearning goes through stringToBytes, the reverse of bytesToString on the
                // write path; a NULL column passes null to it.
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                // getLong matches the long bound at insert, so large timestamps are not truncated.
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                // The stored integer is mapped back to a PersonalProgramType by the same converter
                // instance used on insert and update.
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                // The constructor arguments follow the column order of the insert adapter; several
                // neighbours are plain ints, so a swapped pair would compile and silently store
                // values in the wrong fields.
                _item = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when a conversion throws
            // partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HaDeviceProgram> getProgramsForPpStack(final Side side, final int ppStack) {
        // The join keeps only programs with a link whose side matches. GROUP BY programKey
        // collapses rows sharing a key into one; for the other columns of such a group SQLite
        // takes values from one of its rows, and this code does not choose which.
        final String _sql = "SELECT * FROM HaDeviceProgram  INNER JOIN ProgramWithSide ON HaDeviceProgram.id==ProgramWithSide.programId WHERE (ProgramWithSide.side == ? AND HaDeviceProgram.ppStack == ?) GROUP BY HaDeviceProgram.programKey ORDER BY HaDeviceProgram.programKey";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 is the side code and placeholder 2 the ppStack value, in the order they
        // appear in the WHERE clause.
        _statement.bindLong(_argIndex, sideConverter.fromSide(side));
        _argIndex = 2;
        _statement.bindLong(_argIndex, ppStack);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // SELECT * over the join returns columns from both tables, and both have id and
            // programKey; the index found by name here is the one the fields below are read from.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final List<HaDeviceProgram> _result = new ArrayList<HaDeviceProgram>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HaDeviceProgram _item;
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                final int _tmpDatabaseId1;
                _tmpDatabaseId1 = _cursor.getInt(_cursorIndexOfId1);
                final int _tmpProgramKey1;
                _tmpProgramKey1 = _cursor.getInt(_cursorIndexOfProgramKey1);
                // Only the program columns are passed on; the link row's own columns are not part
                // of the returned object.
                _item = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HaDeviceProgram> getProgramsForSide(final Side side) {
        // Returns every program linked to the side, one per programKey, ordered by key; with no
        // links for that side the list is empty.
        final String _sql = "SELECT * FROM HaDeviceProgram INNER JOIN ProgramWithSide ON HaDeviceProgram.id==ProgramWithSide.programId WHERE (ProgramWithSide.side == ?) GROUP BY HaDeviceProgram.programKey ORDER BY HaDeviceProgram.programKey";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The side is converted before binding, so it is compared with the integer stored in
        // ProgramWithSide.side.
        _statement.bindLong(_argIndex, sideConverter.fromSide(side));
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            // Rows arrive already ordered by programKey, so the list keeps ascending key order.
            final List<HaDeviceProgram> _result = new ArrayList<HaDeviceProgram>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HaDeviceProgram _item;
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                final int _tmpDatabaseId1;
                _tmpDatabaseId1 = _cursor.getInt(_cursorIndexOfId1);
                final int _tmpProgramKey1;
                _tmpProgramKey1 = _cursor.getInt(_cursorIndexOfProgramKey1);
                // The object is built only from the program columns, in the same argument order as
                // the other readers.
                _item = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HaDeviceProgram getProgramForSide(final Side side, final int key) {
        // The key is compared with the copy held in the link row rather than the program's own
        // column; GROUP BY and LIMIT 1 reduce the result to at most one row.
        final String _sql = "SELECT * FROM HaDeviceProgram INNER JOIN ProgramWithSide ON HaDeviceProgram.id==ProgramWithSide.programId WHERE (ProgramWithSide.side == ? AND ProgramWithSide.programKey==?) GROUP BY HaDeviceProgram.programKey LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 is the converted side and placeholder 2 the key.
        _statement.bindLong(_argIndex, sideConverter.fromSide(side));
        _argIndex = 2;
        _statement.bindLong(_argIndex, key);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final HaDeviceProgram _result;
            // moveToFirst returns false for an empty result, which is the only path that yields
            // null.
            if (_cursor.moveToFirst()) {
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                final int _tmpDatabaseId1;
                _tmpDatabaseId1 = _cursor.getInt(_cursorIndexOfId1);
                final int _tmpProgramKey1;
                _tmpProgramKey1 = _cursor.getInt(_cursorIndexOfProgramKey1);
                _result = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countProgramsForSide(final Side side) {
        // COUNT(programKey) skips rows whose programKey is NULL. For example, if side S has three
        // link rows and two of them share key 5, the result is 3, not 2.
        final String _sql = "SELECT COUNT(programKey) FROM ProgramWithSide WHERE side == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sideConverter.fromSide(side));
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // An aggregate query returns one row even when no link matches, giving 0; the else
            // branch also maps an empty cursor to 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMaxProgramId() {
        // Sorting by id descending and keeping one row yields the maximum. For rows with ids 3, 9
        // and 5 the result is 9.
        final String _sql = "SELECT id FROM HaDeviceProgram ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The single selected column is at index 0, read with getInt.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HaDeviceProgram> getAllPrograms() {
        // Each column is listed and aliased to its own name, so exactly one column per name exists
        // and the index lookups below cannot hit a duplicate.
        final String _sql = "SELECT `HaDeviceProgram`.`id` AS `id`, `HaDeviceProgram`.`programKey` AS `programKey`, `HaDeviceProgram`.`location` AS `location`, `HaDeviceProgram`.`icon` AS `icon`, `HaDeviceProgram`.`basedOnProgramKey` AS `basedOnProgramKey`, `HaDeviceProgram`.`programTemplate` AS `programTemplate`, `HaDeviceProgram`.`programType` AS `programType`, `HaDeviceProgram`.`longKey` AS `longKey`, `HaDeviceProgram`.`streamingProgram` AS `streamingProgram`, `HaDeviceProgram`.`smartSpeakA` AS `smartSpeakA`, `HaDeviceProgram`.`smartSpeakB` AS `smartSpeakB`, `HaDeviceProgram`.`progVcMode` AS `progVcMode`, `HaDeviceProgram`.`micOn` AS `micOn`, `HaDeviceProgram`.`volume` AS `volume`, `HaDeviceProgram`.`mute` AS `mute`, `HaDeviceProgram`.`ppStack` AS `ppStack`, `HaDeviceProgram`.`finetuning` AS `finetuning`, `HaDeviceProgram`.`volumeSteps` AS `volumeSteps`, `HaDeviceProgram`.`soundInVolumeSteps` AS `soundInVolumeSteps`, `HaDeviceProgram`.`wupsLearning` AS `wupsLearning`, `HaDeviceProgram`.`creationTimeStamp` AS `creationTimeStamp`, `HaDeviceProgram`.`usageCount` AS `usageCount`, `HaDeviceProgram`.`personalProgramType` AS `personalProgramType`, `HaDeviceProgram`.`derivedKey` AS `derivedKey` FROM HaDeviceProgram ORDER BY programKey";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            final List<HaDeviceProgram> _result = new ArrayList<HaDeviceProgram>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HaDeviceProgram _item;
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                // Built with the same argument order as every other reader in this class.
                _item = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HaDeviceProgram getProgramByIdAndKey(final long rowId, final int programKey) {
        final String _sql = "SELECT * FROM HaDeviceProgram WHERE id == ? AND programKey == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // rowId is a long, so an id returned by insertProgram can be passed in unchanged.
        _statement.bindLong(_argIndex, rowId);
        _argIndex = 2;
        // Placeholder 2 is the key; both conditions must hold for the row to be found.
        _statement.bindLong(_argIndex, programKey);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfBasedOnProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "basedOnProgramKey");
            final int _cursorIndexOfProgramTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "programTemplate");
            final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            final int _cursorIndexOfIsLongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "longKey");
            final int _cursorIndexOfIsStreamingProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "streamingProgram");
            final int _cursorIndexOfSmartSpeakA = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakA");
            final int _cursorIndexOfSmartSpeakB = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSpeakB");
            final int _cursorIndexOfProgVcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progVcMode");
            final int _cursorIndexOfMicOn = CursorUtil.getColumnIndexOrThrow(_cursor, "micOn");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfPpStack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppStack");
            final int _cursorIndexOfFinetuning = CursorUtil.getColumnIndexOrThrow(_cursor, "finetuning");
            final int _cursorIndexOfVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeSteps");
            final int _cursorIndexOfSoundInVolumeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "soundInVolumeSteps");
            final int _cursorIndexOfWupsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "wupsLearning");
            final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeStamp");
            final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
            final int _cursorIndexOfPersonalProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "personalProgramType");
            final int _cursorIndexOfDerivedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedKey");
            final HaDeviceProgram _result;
            // Only the first row is read; with id matched exactly, at most one row is expected.
            if (_cursor.moveToFirst()) {
                final int _tmpDatabaseId;
                _tmpDatabaseId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                final int _tmpIcon;
                _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                final int _tmpBasedOnProgramKey;
                _tmpBasedOnProgramKey = _cursor.getInt(_cursorIndexOfBasedOnProgramKey);
                final int _tmpProgramTemplate;
                _tmpProgramTemplate = _cursor.getInt(_cursorIndexOfProgramTemplate);
                final TemplateType _tmpProgramType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProgramType);
                _tmpProgramType = programTypeConverter.toDeviceType(_tmp);
                final boolean _tmpIsLongKey;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLongKey);
                _tmpIsLongKey = _tmp_1 != 0;
                final boolean _tmpIsStreamingProgram;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsStreamingProgram);
                _tmpIsStreamingProgram = _tmp_2 != 0;
                final int _tmpSmartSpeakA;
                _tmpSmartSpeakA = _cursor.getInt(_cursorIndexOfSmartSpeakA);
                final int _tmpSmartSpeakB;
                _tmpSmartSpeakB = _cursor.getInt(_cursorIndexOfSmartSpeakB);
                final int _tmpProgVcMode;
                _tmpProgVcMode = _cursor.getInt(_cursorIndexOfProgVcMode);
                final int _tmpMicOn;
                _tmpMicOn = _cursor.getInt(_cursorIndexOfMicOn);
                final int[] _tmpVolume;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVolume);
                }
                _tmpVolume = intArrayConverter.toIntArray(_tmp_3);
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpPpStack;
                _tmpPpStack = _cursor.getInt(_cursorIndexOfPpStack);
                final int[] _tmpFinetuning;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFinetuning)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFinetuning);
                }
                _tmpFinetuning = intArrayConverter.toIntArray(_tmp_4);
                final int _tmpVolumeSteps;
                _tmpVolumeSteps = _cursor.getInt(_cursorIndexOfVolumeSteps);
                final int _tmpSoundInVolumeSteps;
                _tmpSoundInVolumeSteps = _cursor.getInt(_cursorIndexOfSoundInVolumeSteps);
                final byte[] _tmpWupsLearning;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfWupsLearning)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWupsLearning);
                }
                _tmpWupsLearning = byteArrayConverter.stringToBytes(_tmp_5);
                final long _tmpCreationTimeStamp;
                _tmpCreationTimeStamp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
                final int _tmpUsageCount;
                _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
                final PersonalProgramType _tmpPersonalProgramType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPersonalProgramType);
                _tmpPersonalProgramType = personalProgramTypeConverter.toPersonalProgramType(_tmp_6);
                final String _tmpDerivedKey;
                if (_cursor.isNull(_cursorIndexOfDerivedKey)) {
                    _tmpDerivedKey = null;
                } else {
                    _tmpDerivedKey = _cursor.getString(_cursorIndexOfDerivedKey);
                }
                _result = new HaDeviceProgram(_tmpDatabaseId, _tmpProgramKey, _tmpLocation, _tmpIcon, _tmpBasedOnProgramKey, _tmpProgramTemplate, _tmpProgramType, _tmpIsLongKey, _tmpIsStreamingProgram, _tmpSmartSpeakA, _tmpSmartSpeakB, _tmpProgVcMode, _tmpMicOn, _tmpVolume, _tmpMute, _tmpPpStack, _tmpFinetuning, _tmpVolumeSteps, _tmpSoundInVolumeSteps, _tmpWupsLearning, _tmpCreationTimeStamp, _tmpUsageCount, _tmpPersonalProgramType, _tmpDerivedKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ProgramWithSide getProgramWithSide(final int side, final int programKey) {
        final String _sql = "SELECT * FROM ProgramWithSide WHERE side == ? AND programKey == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Bound as given, without conversion, which is why the parameter is an int rather than a
        // Side.
        _statement.bindLong(_argIndex, side);
        _argIndex = 2;
        _statement.bindLong(_argIndex, programKey);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final ProgramWithSide _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpProgramId;
                // programId is read as a long to match the type the link constructor takes.
                _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                final int _tmpProgramKey;
                _tmpProgramKey = _cursor.getInt(_cursorIndexOfProgramKey);
                final Side _tmpSide;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSide);
                // The stored side integer is turned back into a Side by the same converter used
                // when the link was written.
                _tmpSide = sideConverter.toSide(_tmp);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                // The link object gets its id, program id, key, side and possibly null deviceId,
                // in the column order of the insert adapter.
                _result = new ProgramWithSide(_tmpId, _tmpProgramId, _tmpProgramKey, _tmpSide, _tmpDeviceId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Room asks for converter classes that must be supplied from outside; the empty list means
     * none, since every converter used here is created by this class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
