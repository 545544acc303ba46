package app.chat2;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.task.a0_2;
import v1.b_2;
import v1.f_2;

public final class ConversationInsertTask implements Callable<Unit> {
    public final ConversationModel conversation;

    public final ConversationDaoImpl dao;

    public ConversationInsertTask(ConversationDaoImpl dao, ConversationModel conversation) {
        this.dao = dao;
        this.conversation = conversation;
    }

    /**
     * Runs the single insert in a transaction, started on the writable handle by L or
     * beginTransaction depending on s0.
     */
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
            // Insert the conversation into the database
            ConversationInsertionAdapter insertionAdapter = dao.insertionAdapter;
            ConversationModel chatRecord = conversation;
            f_2 statement = insertionAdapter.a();

            try {
                insertionAdapter.bind(statement, chatRecord);
                statement.D0();
            } finally {
                // Runs even when bind or execution throws.
                insertionAdapter.d(statement);
            }
            writableDb = db.f().S();
            // Reached only if the insert did not throw. An exception skips this and goes straight
            // to the outer finally.
            writableDb.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.j();
        }
    }
}
