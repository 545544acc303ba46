/*
 * Supplies the delete statement for WritingModel rows. bind fills its single placeholder with the
 * record's id, so the other fields play no part in choosing the row.
 */
package app.chat2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WritingDeleteAdapter extends EntityDeletionOrUpdateAdapter<WritingModel> {
    public WritingDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `WritingModel` WHERE `id` = ?";
    }

    public void bind(SupportSQLiteStatement statement, WritingModel writing) {
        statement.bindString(1, writing.id);
    }
}
