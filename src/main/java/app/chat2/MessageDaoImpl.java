package app.chat2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.task.a0_2;
import app.task.c0_2;
import t1.a_2;
import t1.b_2;

/**
 * Reads and inserts MessageModel rows, querying one conversation at a time.
 */
public final class MessageDaoImpl implements MessageDao {
    public final a0_2 database;

    public final MessageInsertionAdapter insertionAdapter;

    public MessageDaoImpl(a0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new MessageInsertionAdapter(__db);
        // The deletion adapter is created but not kept
        new MessageDeletionAdapter(__db);
    }

    @Override
    public Object insert(final MessageModel message, final MessageInsertContinuation continuation) {
        // The insert runs in MessageInsertTask, which wraps it in a transaction and yields the
        // long returned by executing the statement.
        MessageInsertTask task = new MessageInsertTask(this, message);
        return r1.e.b(database, task, continuation);
    }

    @Override
    public Object getMessages(final String conversationId,
            final Continuation<? super List<MessageModel>> continuation) {
        // Rows are ordered by id, not createdAt, so newest-first holds only if ids sort in
        // creation order. If id is stored as text, DESC puts "9" ahead of "10".
        final c0_2 _statement = c0_2.e(1, "SELECT * FROM MessageModel WHERE conversationId = ? ORDER BY id DESC");
        int _argIndex = 1;
        // `conversationId = ?` is never true against NULL, so a null conversationId returns no
        // rows.
        if (conversationId == null) {
            _statement.h0(_argIndex);
        } else {
            _statement.m(_argIndex, conversationId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return r1.e.a(database, _cancellationSignal, new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                final Cursor _cursor = b_2.a(database, _statement);
                try {
                    // Columns are found by name, so the column order of the table does not matter
                    // here.
                    final int _cursorIndexOfId = a_2.a("id", _cursor);
                    final int _cursorIndexOfConversationId = a_2.a("conversationId", _cursor);
                    final int _cursorIndexOfQuestion = a_2.a("question", _cursor);
                    final int _cursorIndexOfAnswer = a_2.a("answer", _cursor);
                    final int _cursorIndexOfCreatedAt = a_2.a("createdAt", _cursor);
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
                        // createdAt is read without a null check because the model takes a
                        // primitive long.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // Argument order must match the MessageModel constructor: id,
                        // conversationId, question, answer, createdAt.
                        _item = new MessageModel(_tmpId,_tmpConversationId,_tmpQuestion,_tmpAnswer,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failure while mapping rows still closes the cursor.
                    _cursor.close();
                    _statement.t();
                }
            }
        }, continuation);
    }
}
