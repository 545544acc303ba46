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
 * Reads and writes Conversation rows through the database handle it is given. Inserts go through a
 * single insertion adapter built once per DAO.
 */
public final class ConversationDaoImpl implements ConversationDao {
    public final a0_2 database;

    public final ConversationInsertionAdapter insertionAdapter;

    public ConversationDaoImpl(a0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new ConversationInsertionAdapter(__db);
    }

    @Override
    public Object insert(final ConversationModel conversation,
                             final ConversationInsertContinuation continuation) {
        // The insert itself runs inside ConversationInsertTask, which wraps it in its own
        // transaction.
        ConversationInsertTask task = new ConversationInsertTask(this, conversation);
        return r1.e.b(database, task, continuation);
    }

    @Override
    public Object getConversations(final String author,
            final Continuation<? super List<ConversationModel>> continuation) {
        // One placeholder, bound at index 1 below. Rows come back newest first by createdAt.
        final c0_2 _statement = c0_2.e(1, "SELECT * FROM Conversation WHERE author = ? ORDER BY createdAt DESC");
        int _argIndex = 1;
        // Under SQL rules `author = ?` is never true when compared with NULL, so a null author
        // returns no rows.
        if (author == null) {
            _statement.h0(_argIndex);
        } else {
            _statement.m(_argIndex, author);
        }
        // Each call gets its own cancellation signal.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return r1.e.a(database, _cancellationSignal, new Callable<List<ConversationModel>>() {
            @Override
            public List<ConversationModel> call() throws Exception {
                final Cursor _cursor = b_2.a(database, _statement);
                try {
                    // Columns are found by name, so this mapping does not depend on the column
                    // order of the table.
                    final int _cursorIndexOfId = a_2.a("id", _cursor);
                    final int _cursorIndexOfTitle = a_2.a("title", _cursor);
                    final int _cursorIndexOfCreatedAt = a_2.a("createdAt", _cursor);
                    final int _cursorIndexOfAuthor = a_2.a("author", _cursor);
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
                        // createdAt has no null check because the model takes a primitive long.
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
                    // Closed in finally so an exception while mapping rows still closes the
                    // cursor.
                    _cursor.close();
                    _statement.t();
                }
            }
        }, continuation);
    }
}
