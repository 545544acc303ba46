package app.chat2;

import java.util.concurrent.Callable;

import app.task.a0_2;
import v1.b_2;
import v1.f_2;

/**
 * Inserts one WritingModel inside a transaction and returns the long produced by executing the
 * statement.
 */
public final class ChatRecordInsertTask implements Callable<Long> {
    public final WritingModel record;

    public final WritingDaoImpl dao;

    public ChatRecordInsertTask(WritingDaoImpl dao, WritingModel record) {
        this.dao = dao;
        this.record = record;
    }

    public Long call() throws Exception {
        a0_2 db = dao.database;
        db.a();
        db.a();
        b_2 writableDb = db.f().S();
        db.e.d(writableDb);
        if (writableDb.s0()) {
            writableDb.L();
        } else {
            writableDb.beginTransaction();
        }

        try {
            // Insert the record into the database
            WritingInsertAdapter insertionAdapter = dao.insertionAdapter;
            WritingModel chatRecord = record;
            f_2 statement = insertionAdapter.a();

            long id;
            try {
                insertionAdapter.bind(statement, chatRecord);
                id = statement.D0();
            } finally {
                // Runs even when bind or execution throws.
                insertionAdapter.d(statement);
            }
            writableDb = db.f().S();
            // Reached only if the insert did not throw. An exception skips this and goes straight
            // to the outer finally.
            writableDb.setTransactionSuccessful();
            return id;
        } finally {
            db.j();
        }
    }
}
