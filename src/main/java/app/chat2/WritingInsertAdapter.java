/*
 * Supplies the insert statement for WritingModel rows and binds all eight fields of a record to
 * it. WritingInsertTask acquires, binds, executes and releases this statement inside a
 * transaction.
 */
package app.chat2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WritingInsertAdapter extends EntityInsertionAdapter<WritingModel> {
    public WritingInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // On a constraint violation, OR ABORT makes executeInsert throw instead of replacing or
        // skipping the row.
        return "INSERT OR ABORT INTO `WritingModel` (`id`,`question`,`answer`,`createdAt`,`type`,`length`,`tone`,`tech`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 8 follow the column list in the INSERT text.
     */
    public void bind(SupportSQLiteStatement statement, WritingModel writing) {
        statement.bindString(1, writing.id);
        statement.bindString(2, writing.question);
        statement.bindString(3, writing.answer);
        statement.bindLong(4, writing.createdAt);
        statement.bindLong(5, writing.type);
        statement.bindString(6, writing.length);
        statement.bindString(7, writing.tone);
        statement.bindString(8, writing.tech);
    }
}
