/*
 * Runs one MessageModel insert for CoroutinesRoom inside a transaction on the DAO's database. It
 * uses the DAO's shared insertion adapter and returns the row id that executeInsert reports.
 */
package app.chat2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageInsertTask implements Callable<Long> {
    public final MessageModel message;

    public final MessageDaoImpl dao;

    public MessageInsertTask(MessageDaoImpl dao, MessageModel message) {
        this.dao = dao;
        this.message = message;
    }

    public Long call() throws Exception {
        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            MessageInsertionAdapter insertionAdapter = dao.insertionAdapter;
            SupportSQLiteStatement statement = insertionAdapter.acquire();

            long id;
            try {
                insertionAdapter.bind(statement, message);
                // Under INSERT OR ABORT a constraint conflict throws here, so
                // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
                id = statement.executeInsert();
            } finally {
                insertionAdapter.release(statement);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}
