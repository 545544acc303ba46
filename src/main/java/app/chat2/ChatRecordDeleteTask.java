package app.chat2;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.task.a0_2;
import v1.b_2;
import v1.f_2;

/**
 * Deletes one WritingModel inside a transaction. The result of executing the statement is
 * discarded and Unit is returned.
 */
public final class ChatRecordDeleteTask implements Callable<Unit> {
    public final WritingModel record;

    public final WritingDaoImpl dao;

    public ChatRecordDeleteTask(WritingDaoImpl dao, WritingModel record) {
        this.dao = dao;
        this.record = record;
    }

    public Unit call() throws Exception {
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
            // Delete the record from the database
            WritingDeleteAdapter deletionAdapter = dao.deletionAdapter;
            WritingModel chatRecord = record;
            f_2 statement = deletionAdapter.a();

            try {
                deletionAdapter.bind(statement, chatRecord);
                statement.q();
            } finally {
                // Runs even when bind or execution throws.
                deletionAdapter.d(statement);
            }
            writableDb = db.f().S();
            // Marked successful only after the delete finished without throwing. Otherwise only
            // the outer finally runs.
            writableDb.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.j();
        }
    }
}
