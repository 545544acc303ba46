/*
 * Holds a DELETE statement that removes one MessageModel row by id, binding only the id into its
 * single placeholder.
 */
package app.chat2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDeletionAdapter extends EntityDeletionOrUpdateAdapter<MessageModel> {
    public MessageDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `MessageModel` WHERE `id` = ?";
    }

    public void bind(SupportSQLiteStatement statement, MessageModel message) {
        // Only id is bound, so the model's other fields do not affect which row is deleted.
        statement.bindString(1, message.id);
    }
}
