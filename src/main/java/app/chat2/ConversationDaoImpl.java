/*
 * Implements ConversationDao for Room. insert hands a ConversationInsertTask to CoroutinesRoom, so
 * the write runs inside a transaction. getConversations binds an author filter, runs the SELECT
 * through an inner Callable and maps each row to a ConversationModel. The insertionAdapter built
 * in the constructor is the one ConversationInsertTask reads back through this object to compile
 * and bind its INSERT. Both methods return whatever CoroutinesRoom.execute returns, which from
 * Kotlin may be a suspension marker rather than the finished result.
 */
package app.chat2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ConversationDaoImpl implements ConversationDao {
    public final RoomDatabase database;

    /**
     * Built once per DAO and shared with ConversationInsertTask, which lets Room reuse the
     * compiled INSERT statement across calls.
     */
    public final ConversationInsertionAdapter insertionAdapter;

    public ConversationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new ConversationInsertionAdapter(__db);
    }

    @Override
    public Object insert(final ConversationModel conversation,
                             final Continuation<? super Unit> continuation) {
        ConversationInsertTask task = new ConversationInsertTask(this, conversation);
        // The true flag asks Room to run the task as a transaction on its transaction executor.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public Object getConversations(final String author,
            final Continuation<? super List<ConversationModel>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Conversation WHERE author = ? ORDER BY createdAt DESC", 1);
        int _argIndex = 1;
        // A null author binds NULL, and since author = NULL is never true in SQL, this case
        // returns an empty list rather than rows whose author is null.
        if (author == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, author);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ConversationModel>>() {
            @Override
            public List<ConversationModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    // Presized to the row count, so a query with no rows yields an empty list, not
                    // null.
                    final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConversationModel _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpCreatedAt;
                        // createdAt is read with no null check because it is held as a long.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpAuthor;
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        _item = new ConversationModel(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpAuthor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
