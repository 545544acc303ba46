/*
 * Implements each suspend WritingDao method by handing a Callable and the caller's continuation to
 * CoroutinesRoom.execute. Insert and delete pass true as the transaction flag and reuse the two
 * adapters created in the constructor. The three reads pass false, acquire a RoomSQLiteQuery, bind
 * any arguments, and pass a fresh CancellationSignal. The query callables close the cursor and
 * release the statement when they finish.
 */
package app.chat2;

import android.os.CancellationSignal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Reads and writes WritingModel rows: inserts and deletes run in WritingInsertTask and
 * WritingDeleteTask, lists are mapped by WritingsQuery and WritingsByTypeQuery.
 */
public final class WritingDaoImpl implements WritingDao {
    public final RoomDatabase database;

    public final WritingInsertAdapter insertionAdapter;

    public final WritingDeleteAdapter deletionAdapter;

    /**
     * The adapters are built once here and shared by every insert and delete task through these
     * public fields.
     */
    public WritingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new WritingInsertAdapter(__db);
        this.deletionAdapter = new WritingDeleteAdapter(__db);
    }

    @Override
    public Object insert(final WritingModel writing, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new WritingInsertTask(this, writing), continuation);
    }

    @Override
    public Object delete(final WritingModel writing, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new WritingDeleteTask(this, writing), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<WritingModel>> continuation) {
        // Newest rows come first; the second argument is the placeholder count, so nothing is
        // bound here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WritingModel ORDER BY createdAt DESC", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new WritingsQuery(this, _statement), continuation);
    }

    @Override
    public Object getByType(final int type, final Continuation<? super List<WritingModel>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WritingModel WHERE type = ? ORDER BY createdAt DESC", 1);
        // The int type is widened and bound to placeholder 1.
        _statement.bindLong(1, type);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new WritingsByTypeQuery(this, _statement), continuation);
    }

    @Override
    public Object getById(final String id, final Continuation<? super WritingModel> continuation) {
        // The same ordering rules as getAll do not apply here; the result depends only on the
        // matching id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WritingModel WHERE id = ?", 1);
        _statement.bindString(1, id);
        final WritingsQuery _query = new WritingsQuery(this, _statement);
        // Reuses WritingsQuery's row mapping and returns the first row. When no row has this id,
        // get(0) on the empty ArrayList throws IndexOutOfBoundsException.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), () -> _query.call().get(0), continuation);
    }
}
