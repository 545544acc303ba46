/*
 * Inserts one WritingModel for CoroutinesRoom within a transaction on the DAO's database. It binds
 * the record through the DAO's insertionAdapter and returns the row id from executeInsert.
 */
package app.chat2;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WritingInsertTask implements Callable<Long> {
    public final WritingModel record;

    public final WritingDaoImpl dao;

    public WritingInsertTask(WritingDaoImpl dao, WritingModel record) {
        this.dao = dao;
        this.record = record;
    }

    public Long call() throws Exception {
        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            // Insert the record into the database
            WritingInsertAdapter insertionAdapter = dao.insertionAdapter;
            SupportSQLiteStatement statement = insertionAdapter.acquire();

            long id;
            try {
                insertionAdapter.bind(statement, record);
                id = statement.executeInsert();
            } finally {
                // Released in finally so the adapter gets its statement back even when bind or the
                // insert throws; setTransactionSuccessful is reached only after both succeed.
                insertionAdapter.release(statement);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}
