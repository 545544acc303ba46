/*
 * Implements MessageDao. insert wraps the model in a MessageInsertTask that CoroutinesRoom runs as
 * a transaction, and it yields the new row id. getMessages reads every message of one conversation
 * through an inner Callable and maps each row to a MessageModel. The insertionAdapter field is
 * shared with MessageInsertTask, which reads it back through this object to compile and bind its
 * INSERT. The query statement is acquired on the caller's thread and released inside the callable
 * once the cursor is closed.
 */
package app.chat2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MessageDaoImpl implements MessageDao {
    public final RoomDatabase database;

    public final MessageInsertionAdapter insertionAdapter;

    public MessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new MessageInsertionAdapter(__db);
        // The deletion adapter is created but not kept
        new MessageDeletionAdapter(__db);
    }

    @Override
    public Object insert(final MessageModel message, final Continuation<? super Long> continuation) {
        MessageInsertTask task = new MessageInsertTask(this, message);
        // Resolves to the value MessageInsertTask.call returns, which is the row id from
        // executeInsert.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public Object getMessages(final String conversationId,
            final Continuation<? super List<MessageModel>> continuation) {
        // Rows are ordered by the id column, descending, not by createdAt, so the order follows
        // however SQLite compares the stored ids.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageModel WHERE conversationId = ? ORDER BY id DESC", 1);
        int _argIndex = 1;
        // A null conversationId binds NULL, which never matches under =, so this case returns an
        // empty list.
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when the SELECT * result lacks a named column,
                    // so a renamed column fails here instead of mapping the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // Presized to the row count; no rows gives an empty list.
                    final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageModel _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpQuestion;
                        if (_cursor.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null;
                        } else {
                            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        }
                        final String _tmpAnswer;
                        if (_cursor.isNull(_cursorIndexOfAnswer)) {
                            _tmpAnswer = null;
                        } else {
                            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                        }
                        final long _tmpCreatedAt;
                        // createdAt has no null check since it is read as a long.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _item = new MessageModel(_tmpId,_tmpConversationId,_tmpQuestion,_tmpAnswer,_tmpCreatedAt);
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
