package app.chat2;

import java.util.concurrent.Callable;

import app.task.a0_2;
import v1.b_2;
import v1.f_2;

public final class MessageInsertTask implements Callable<Long> {
    public final MessageModel message;

    public final MessageDaoImpl dao;

    public MessageInsertTask(MessageDaoImpl dao, MessageModel message) {
        this.dao = dao;
        this.message = message;
    }

    /**
     * Inserts one message in a transaction and returns the long produced by executing the
     * statement.
     */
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
            MessageInsertionAdapter insertionAdapter = dao.insertionAdapter;
            MessageModel chatRecord = message;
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
            // Reached only when the insert did not throw. Under OR ABORT a conflict throws and
            // skips this, so nothing is marked successful.
            writableDb.setTransactionSuccessful();
            return id;
        } finally {
            db.j();
        }
    }
}
