/*
 * Deletes one WritingModel row for CoroutinesRoom. Inside a transaction it binds the record into
 * the DAO's deletionAdapter statement and runs it, committing only if that succeeds.
 */
package app.chat2;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WritingDeleteTask implements Callable<Unit> {
    public final WritingModel record;

    public final WritingDaoImpl dao;

    public WritingDeleteTask(WritingDaoImpl dao, WritingModel record) {
        this.dao = dao;
        this.record = record;
    }

    public Unit call() throws Exception {
        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            // Delete the record from the database
            WritingDeleteAdapter deletionAdapter = dao.deletionAdapter;
            SupportSQLiteStatement statement = deletionAdapter.acquire();

            try {
                deletionAdapter.bind(statement, record);
                // The affected row count returned here is dropped, so deleting a row that does not
                // exist still completes normally.
                statement.executeUpdateDelete();
            } finally {
                deletionAdapter.release(statement);
            }
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
