/*
 * Runs one ConversationModel insert as a Callable for CoroutinesRoom. It opens a transaction on
 * the DAO's database, binds the model into the DAO's shared insertion statement and executes it.
 * The transaction is marked successful only after the insert returns, so any exception leaves
 * endTransaction to roll back.
 */
package app.chat2;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationInsertTask implements Callable<Unit> {
    public final ConversationModel conversation;

    public final ConversationDaoImpl dao;

    public ConversationInsertTask(ConversationDaoImpl dao, ConversationModel conversation) {
        this.dao = dao;
        this.conversation = conversation;
    }

    /**
     * Runs the single insert in a transaction.
     */
    public Unit call() throws Exception {
        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            // Insert the conversation into the database
            ConversationInsertionAdapter insertionAdapter = dao.insertionAdapter;
            SupportSQLiteStatement statement = insertionAdapter.acquire();

            try {
                insertionAdapter.bind(statement, conversation);
                statement.executeInsert();
            } finally {
                // Releasing in finally hands the statement back to the adapter even when binding
                // or the insert throws.
                insertionAdapter.release(statement);
            }
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
